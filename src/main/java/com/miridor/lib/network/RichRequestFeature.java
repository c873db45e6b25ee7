/*
 * Turns a callback-style request into a blocking Future. The object is registered as the request's
 * listener, and onSuccess or onError store the outcome under the object's monitor and then wake
 * every waiting thread. Both get overloads go through doGet, which returns a stored response,
 * rethrows a stored error wrapped in ExecutionException, or waits. cancel and isCancelled read the
 * held request, so they report nothing until setRequest has been called.
 */
package com.miridor.lib.network;

import com.android.volley.NetworkResponse;
import com.android.volley.VolleyError;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Waits on a RichRequest: set as its listener, get() blocks until the response or the error
 * arrives.
 */
public class RichRequestFeature implements Future<NetworkResponse>, RequestListener {
    private RichRequest mRequest;
    /**
     * A separate flag, so a success that delivers a null response still counts as done.
     */
    private boolean mResultReceived;
    private NetworkResponse mResult;
    private VolleyError mException;

    public static RichRequestFeature newFuture() {
        return new RichRequestFeature();
    }

    private RichRequestFeature() {
    }

    public void setRequest(RichRequest request) {
        mRequest = request;
    }

    @Override
    public synchronized boolean cancel(boolean mayInterruptIfRunning) {
        if (mRequest == null || isDone()) {
            return false;
        }
        mRequest.cancel();
        return true;
    }

    @Override
    public NetworkResponse get() throws InterruptedException, ExecutionException {
        try {
            return doGet(null);
        } catch (TimeoutException e) {
            throw new AssertionError(e);
        }
    }

    @Override
    public NetworkResponse get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        // Converts the timeout to milliseconds, so 2 SECONDS becomes 2000. A timeout of 0 or less
        // skips the wait and throws TimeoutException if no outcome is stored yet.
        return doGet(TimeUnit.MILLISECONDS.convert(timeout, unit));
    }

    private synchronized NetworkResponse doGet(Long timeoutMs) throws InterruptedException, ExecutionException, TimeoutException {
        if (mException != null) {
            throw new ExecutionException(mException);
        }
        if (mResultReceived) {
            return mResult;
        }
        if (timeoutMs == null) {
            while (!isDone()) {
                wait(0);
            }
        } else if (timeoutMs > 0) {
            // Waits against a fixed deadline and recomputes what is left on each pass, so an early
            // wakeup does not stretch the total wait. For example, a 500 ms timeout woken after
            // 200 ms waits about 300 ms more.
            long end = System.currentTimeMillis() + timeoutMs;
            while (!isDone() && System.currentTimeMillis() < end) {
                wait(end - System.currentTimeMillis());
            }
        }
        // The error is checked before the result flag, so a recorded error wins over everything
        // else.
        if (mException != null) {
            throw new ExecutionException(mException);
        }
        if (!mResultReceived) {
            throw new TimeoutException();
        }
        return mResult;
    }

    @Override
    public boolean isCancelled() {
        // False until setRequest has been called.
        return mRequest != null && mRequest.isCanceled();
    }

    @Override
    public synchronized boolean isDone() {
        return mResultReceived || mException != null || isCancelled();
    }

    @Override
    public synchronized void onSuccess(RichRequest request, NetworkResponse response) {
        // The flag and the result are set inside the monitor before notifyAll, so a thread woken
        // in doGet sees both.
        mResultReceived = true;
        mResult = response;
        notifyAll();
    }

    @Override
    public synchronized void onError(RichRequest request, VolleyError error) {
        mException = error;
        notifyAll();
    }
}
