// Stand-in for the Fenqile pay SDK (not served): see FqlPaySDK.
package com.fenqile.core;

public interface PayCallback {
    void onPayResult(PayResult payResult);

    void onOpenSuccess();
}
