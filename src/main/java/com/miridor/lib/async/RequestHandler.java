package com.miridor.lib.async;

/**
 *
 * 请求Handler，在提交一个请求的时候，需要制定此请求的host
 * 这样才能处理来自服务端返回的Response
 *
 * */
public interface RequestHandler<T extends Request, R extends Response> {

  /** 请求成功 */
  void onRequestFinish(T request, R response);

  /** 请求错误 */
  void onRequestFailed(T request, R response);
}
