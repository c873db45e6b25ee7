// Stand-in for the Fenqile pay SDK (credit payment; vendor SDK, not served). There is no payment
// service: every payment answers unpaid (result code -1) on the main thread. Only a test's own call,
// stubSetPaid(true), makes the next payments answer paid (code 0).
package com.fenqile.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class FqlPaySDK {
    public static final int CODE_PAID = 0;
    public static final int CODE_UNPAID = -1;

    private static volatile boolean paid;
    private static String clientId;

    private FqlPaySDK() {
    }

    /** For tests only: whether the stand-in answers paid. */
    public static void stubSetPaid(boolean answerPaid) {
        paid = answerPaid;
    }

    public static Builder with(Context context) {
        return new Builder();
    }

    public static void doFqlPay(PayRequest request, final PayCallback callback) {
        if (callback == null) {
            return;
        }
        final int code = paid ? CODE_PAID : CODE_UNPAID;
        new Handler(Looper.getMainLooper()).post(() -> {
            callback.onOpenSuccess();
            callback.onPayResult(new PayResult(code));
        });
    }

    public static void clearUserData() {
    }

    public static final class Builder {
        private String clientId;

        public Builder setClientId(String clientId) {
            this.clientId = clientId;
            return this;
        }

        public Builder setDebug(boolean debug) {
            return this;
        }

        public Builder setReadSms(boolean readSms) {
            return this;
        }

        public void init() {
            FqlPaySDK.clientId = clientId;
        }
    }
}
