// Stand-in for Badoo's WeakHandler (com.badoo.mobile.util.WeakHandler), which is not served: a Handler whose
// queued messages and runnables reach the callback and runnables only through weak references, so a pending
// post doesn't keep a finished screen alive; the WeakHandler itself holds them while it lives.
package com.badoo.mobile.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * Each posted runnable is wrapped in a WeakRunnable that is held strongly only through mRunnables,
 * until it runs or is removed. Messages go straight to ExecHandler, which reaches the callback
 * only weakly while mCallback keeps it alive.
 */
public class WeakHandler {

    private final Handler.Callback mCallback;
    private final ExecHandler mExec;
    private final Map<Runnable, WeakRunnable> mRunnables = new HashMap<>();

    public WeakHandler() {
        this(null);
    }

    public WeakHandler(Handler.Callback callback) {
        mCallback = callback;
        // On a thread without a looper this falls back to the main looper; the library's
        // WeakHandler builds its Handler on the current thread's looper and so throws there.
        Looper looper = Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper();
        mExec = new ExecHandler(looper, callback == null ? null : new WeakReference<>(callback));
    }

    public final boolean post(Runnable r) {
        return mExec.post(wrap(r));
    }

    public final boolean postDelayed(Runnable r, long delayMillis) {
        return mExec.postDelayed(wrap(r), delayMillis);
    }

    public final void removeCallbacks(Runnable r) {
        WeakRunnable runnable;
        synchronized (mRunnables) {
            runnable = mRunnables.remove(r);
        }
        if (runnable != null) {
            mExec.removeCallbacks(runnable);
        }
    }

    public final boolean sendMessage(Message msg) {
        return mExec.sendMessage(msg);
    }

    public final boolean sendEmptyMessage(int what) {
        return mExec.sendEmptyMessage(what);
    }

    public final boolean sendEmptyMessageDelayed(int what, long delayMillis) {
        return mExec.sendEmptyMessageDelayed(what, delayMillis);
    }

    public final boolean sendMessageDelayed(Message msg, long delayMillis) {
        return mExec.sendMessageDelayed(msg, delayMillis);
    }

    public final void removeMessages(int what) {
        mExec.removeMessages(what);
    }

    public final void removeCallbacksAndMessages(Object token) {
        mExec.removeCallbacksAndMessages(token);
        if (token == null) {
            synchronized (mRunnables) {
                mRunnables.clear();
            }
        }
    }

    private WeakRunnable wrap(Runnable r) {
        if (r == null) {
            throw new NullPointerException("Runnable can't be null");
        }
        WeakRunnable runnable = new WeakRunnable(r);
        synchronized (mRunnables) {
            mRunnables.put(r, runnable);
        }
        return runnable;
    }

    private final class WeakRunnable implements Runnable {
        private final WeakReference<Runnable> mDelegate;

        WeakRunnable(Runnable delegate) {
            mDelegate = new WeakReference<>(delegate);
        }

        @Override
        public void run() {
            Runnable delegate = mDelegate.get();
            if (delegate != null) {
                synchronized (mRunnables) {
                    if (mRunnables.get(delegate) == this) {
                        mRunnables.remove(delegate);
                    }
                }
                delegate.run();
            }
        }
    }

    private static final class ExecHandler extends Handler {
        private final WeakReference<Handler.Callback> mCallback;

        ExecHandler(Looper looper, WeakReference<Handler.Callback> callback) {
            super(looper);
            mCallback = callback;
        }

        @Override
        public void handleMessage(Message msg) {
            Handler.Callback callback = mCallback == null ? null : mCallback.get();
            if (callback != null) {
                callback.handleMessage(msg);
            }
        }
    }
}
