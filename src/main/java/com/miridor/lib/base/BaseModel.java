package com.miridor.lib.base;

import java.io.Serializable;

/**
 * Base of the beans the server's JSON fills; success is the body's own success flag.
 */
public class BaseModel implements Serializable {
    private boolean success;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
