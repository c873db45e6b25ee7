/*
 * Runs background tasks keyed by Request on a bounded thread pool and reports results to
 * RequestHandlers on the main thread. exec either attaches a handler to the TaskBean already in
 * runningTasks or creates a new one, which is registered through a MESSAGE_START notification
 * before the subclass's startTask runs. notifyHandler keeps runningTasks in step with each
 * message: it adds on start and removes on finish, failure or abort. It then posts the message to
 * a main-looper Handler, which calls every handler of the TaskBean on finish or failure. Equal
 * requests therefore share one TaskBean while it is registered.
 */
package com.miridor.lib.async;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.miridor.lib.log.TLog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Service exec时，若请求已存在，只追加Handler
 * */
public abstract class BasicService implements Service {

  private static final String TAG = "TaskBean";

  /**
   * The task is aborted only while in HTTP_REQUIRING and once no handler is left. The abort
   * message is sent once no handler is left, which drops it from runningTasks.
   */
  public void abort(final Request request, final RequestHandler handler,
                    final boolean cancel) {
    TaskBean taskBean = this.getTaskBean(request);
    if (taskBean != null){

      if (taskBean.handlers.contains(handler)){
        taskBean.handlers.remove(handler);
        // In any other state the task is not cancelled here. Once the abort notification removes
        // it from runningTasks, its later results reach no handler, because its list is empty.
        if (taskBean.getState() == TaskBean.TaskState.HTTP_REQUIRING &&
            taskBean.handlers.size() == 0){
          // 取消request
          abortTask(taskBean);
          taskBean.setState(TaskBean.TaskState.IDLE);
        }
      }
      // This runs whether or not the given handler was registered, so a task with an empty handler
      // list is unregistered in any state.
      if (taskBean.handlers.isEmpty()){
        notifyHandler(MESSAGE_ABORT, taskBean);
      }
    }

  }

  @Override
  public Response execSync(Request request) {
    // The synchronous path always returns null in this class.
    return null;
  }

  /**
   * 取消一个请求
   * */
  abstract protected void abortTask(TaskBean task);

  /**
   * 开始一个请求
   * */
  abstract protected void startTask(TaskBean taskBean);

  /**
   * 通过TaskBean处理信息
   * */
  @SuppressWarnings("unchecked")
  public void notifyHandler(int msgId, TaskBean taskBean){
    // This may run on the caller's thread or, through the rejection handler, on whichever thread
    // called execute. Map updates happen at once, while handler callbacks are deferred to the main
    // looper.
    TLog.d(TAG, "update message=" + msgId + " runningSession count=" + runningTasks.size());
    if (msgId == MESSAGE_START){
      runningTasks.put(taskBean.request, taskBean);
    }
    else if (msgId == MESSAGE_FINISHED || msgId == MESSAGE_FAILED || msgId == MESSAGE_ABORT){
      runningTasks.remove(taskBean.request);

      if (msgId == MESSAGE_ABORT){  /** 取消加载，从提交到线程池的任务 */
        Iterator iterator = mThreadPoolQueue.iterator();
        while (iterator.hasNext()){
          /** 有些任务可能已经被提交到线程池了 */
          BaseTask ct = (BaseTask) iterator.next();
          // This is an identity match on the TaskBean instance, and the break removes at most one
          // queued task.
          if (taskBean == ct.taskBean){
            Log.d(TAG, "task=" + taskBean + " no longer exists. runningSession count=" + runningTasks.size());
            iterator.remove();
            break;
          }
        }
      }
    }
    // START and ABORT messages are posted too, but handleMessage acts only on FINISHED and FAILED.
    Message msg = Message.obtain(notifyHandler, msgId, taskBean);
    notifyHandler.sendMessage(msg);
  }

  /**
   * 将一个任务加入线程池处理
   * */
  public void submitTask(BaseTask task) {
    // With 128 tasks queued and maxPoolSize threads busy, DiscardOldestPolicy drops the oldest
    // queued task; its TaskBean is reported as failed, which drops it from runningTasks.
    safeThreadPoolExecutor.execute(task);
  }

  public TaskBean getTaskBean(Request request) {
    return runningTasks.get(request);
  }

  /**
   * These ids serve both as Message.what and as the selector for the runningTasks update in
   * notifyHandler.
   */
  public static final int MESSAGE_START = 1;
  public static final int MESSAGE_FINISHED = 2;
  public static final int MESSAGE_FAILED = 3;

  public static final int MESSAGE_ABORT = 4;
  /**sessions */
  private final ConcurrentHashMap<Request, TaskBean> runningTasks = new ConcurrentHashMap<Request, TaskBean>();

  /** 用于通知调用Service的用户 */
  @SuppressWarnings("unchecked")
  private final Handler notifyHandler = new Handler(Looper.getMainLooper()) {
    @Override
    public void handleMessage(Message msg){

      if (!(msg.obj instanceof TaskBean))
        return;
      final TaskBean task = (TaskBean) msg.obj;

      switch (msg.what) {
        case MESSAGE_FINISHED:
          // Every handler registered when the message is handled receives the same request and the
          // response stored on the task. A handler added twice is called twice.
          for (RequestHandler handler : task.handlers) {
            handler.onRequestFinish(task.request, task.response);
          }
          break;

        case MESSAGE_FAILED:
          for (RequestHandler handler : task.handlers) {
            handler.onRequestFailed(task.request, task.response);
          }
          break;
      }
    }
  };
  /**
   * The capacity of 128 bounds pending work. The pool grows past corePoolSize only once this queue
   * is full, and beyond maxPoolSize the rejection handler below takes over.
   */
  private final LinkedBlockingQueue<Runnable> mThreadPoolQueue = new LinkedBlockingQueue<>(128);
  /** 线程池 */
  private final ThreadPoolExecutor safeThreadPoolExecutor;

  /** 初始化 */
  public BasicService(int corePoolSize, int maxPoolSize) {
    // Threads above corePoolSize end after 1 second idle.
    safeThreadPoolExecutor = new ThreadPoolExecutor(
            corePoolSize, //核心线程池的数量，同时能够执行的线程数量
            maxPoolSize, //最大线程池数量，其实当LinkedBlockingQueue满了的时候才会用到
            1,  //存活时间
            TimeUnit.SECONDS,
            mThreadPoolQueue,
            new ThreadPoolExecutor.DiscardOldestPolicy() {
              @Override
              public void rejectedExecution(Runnable r, ThreadPoolExecutor e) {
                // After shutdown the rejected task is silently dropped. Otherwise the head of the
                // queue, which is the oldest pending task, is evicted and r is retried, which can
                // re-enter this handler if the queue fills again.
                if (!e.isShutdown()) {
                  Runnable oldest = e.getQueue().poll();
                  // Evicted runnables that are not a BaseTask get no failure notification.
                  if (oldest instanceof BaseTask) {
                    notifyHandler(MESSAGE_FAILED, ((BaseTask) oldest).taskBean);
                  }
                  e.execute(r);
                }
              }
            }
    );
  }

  /**
   * 提交一个请求，并注册一个Handler，监听请求
   * */
  public void exec(final Request request, final RequestHandler handler) {
    // The lookup uses the Request's equals and hashCode, so an equal request attaches here instead
    // of starting a second task.
    TaskBean taskBean = runningTasks.get(request);
    if (taskBean != null){
      TLog.d(TAG, "The request already exists");
      taskBean.handlers.add(handler);
    }
    else{
      taskBean = new TaskBean(request, handler);
      // START is sent before startTask, so the TaskBean is already registered when the task
      // begins, and a later exec for an equal request joins it.
      this.notifyHandler(MESSAGE_START, taskBean);
      startTask(taskBean);
    }
  }

  /** 任务Bean,一个请求相当于一个task */
  public static class TaskBean {
    public Request request;
    public Response response;
    /**
     * The state is null until setState is first called, and both abort and toString may see that
     * null.
     */
    private TaskState state;
    public int requestBytes;
    public long time;
    /**
     * This list accepts duplicates, with one entry per exec call or addRequestHandler call.
     */
    public List<RequestHandler> handlers = new ArrayList<>();

    public TaskBean(Request request, RequestHandler handler) {
      this.request = request;
      handlers.add(handler);
    }

    public TaskState getState() {
      return state;
    }

    public void setState(TaskState state) {
      TLog.d(TAG, "session state:" + this.state + " -> " + state);
      this.state = state;
    }

    public void addRequestHandler(RequestHandler handler) {
      handlers.add(handler);
    }

    /** 当前任务状态 */
    public enum TaskState {
      IDLE,
      CACHE_CHECKING,
      HTTP_REQUIRING,
      DECODING,
      FINISHED
    }

    @Override
    public String toString() {
      return "TaskBean: request=" + request + " state=" + this.getState();
    }

  }

  public static abstract class BaseTask implements Runnable {

    /**
     * This back-reference lets notifyHandler find a queued task by its TaskBean and lets the
     * rejection handler report an evicted one.
     */
    public final TaskBean taskBean;

    public BaseTask(TaskBean taskBean) {
      this.taskBean = taskBean;
    }
  }

}
