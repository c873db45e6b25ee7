package com.miridor.lib.async;

/**
 * A finished task's outcome: a result, or an error message.
 */
public class BasicResponse implements Response {
    private final Object result;
    private final Object error;

    public BasicResponse(Object result, Object error) {
        this.result = result;
        this.error = error;
    }

    @Override
    public Object error() {
        return error;
    }

    @Override
    public Object result() {
        return result;
    }
}
