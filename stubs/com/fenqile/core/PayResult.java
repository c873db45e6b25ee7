// Stand-in for the Fenqile pay SDK (not served): see FqlPaySDK.
package com.fenqile.core;

public class PayResult {
    private final int code;

    public PayResult(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
