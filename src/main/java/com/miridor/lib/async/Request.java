/*
 * Exposes a request's url, and BasicService uses Request objects as the keys of its running tasks.
 */
package com.miridor.lib.async;

/**
 *
 * 请求，请求的key一般就是url
 * */
public interface Request {
  String url();
}
