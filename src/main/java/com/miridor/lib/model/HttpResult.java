package com.miridor.lib.model;

import java.io.Serializable;

/**
 * A reply that says whether the call succeeded, with a hint for the user when it did not.
 */
public class HttpResult<T> implements Serializable {
    private boolean success;
    private String errorHint;
    private T data;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getErrorHint() {
        return errorHint;
    }

    public void setErrorHint(String errorHint) {
        this.errorHint = errorHint;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
