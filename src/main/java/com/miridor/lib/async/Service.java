package com.miridor.lib.async;

/**
 *
 *
 * 执行一个后台任务并返回结果给Handler的抽象接口
 * */
public interface Service<T extends Request, R extends Response> {

  /** 执行一个异步请求，可能需要注册收回请求待返回结果
   * @param request 请求参数
   * @param handler 请求结果回调Handler
   * */
  public void exec(final T request, RequestHandler<T, R> handler);

  /** 执行一个同步请求
   * @param request 请求参数
   * */
  @SuppressWarnings("unchecked")
  public R execSync(final T request);

  /** 取消一个正在执行请求，如果返回结果已经返回，请求不能被取消
   * @param request 取消的请求
   * @param handler 取消的请求原有的Handler
   * @param stopDownload : true, 表示如果有下载任务，需要停止下载
   * */
  public void abort(final T request, final RequestHandler<T, R> handler,
                    final boolean stopDownload);

}
