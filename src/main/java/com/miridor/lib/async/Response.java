package com.miridor.lib.async;

/**
 *
 * 可能包含2个值，
 * error和result，error 指的是errorMsg
 *
 * */
public interface Response {
  /**
   * The whole response goes to both onRequestFinish and onRequestFailed.
   */
  Object error();
  Object result();
}
