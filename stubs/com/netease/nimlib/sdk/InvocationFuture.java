// Stand-in for the NetEase NIM IM SDK (com.netease.nimlib.sdk; IM service, not rebuilt, see NIMClient): the answer of a request. The stand-in
// has it at hand when the request returns: setCallback calls the callback at once.
package com.netease.nimlib.sdk;

public class InvocationFuture<T> {
    private final T result;
    private final int code;

    InvocationFuture(T result, int code) {
        this.result = result;
        this.code = code;
    }

    public void setCallback(RequestCallback<T> callback) {
        if (callback == null) {
            return;
        }
        if (code == 200) {
            callback.onSuccess(result);
        } else {
            callback.onFailed(code);
        }
    }
}
