// Stand-in for the Alipay SDK's PayTask (com.alipay.sdk:alipaysdk-android is served, but it pays through the
// Alipay app or Alipay's H5 cashier, which can't be had here; a payment stand-in answers unpaid). pay()
// answers at once in the SDK's result format: resultStatus 6001 (the user left the payment) by default;
// only a test's own call, stubSetPaid(true), makes it answer 9000 (paid).
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
    private static volatile boolean paid;

    public PayTask(Activity activity) {
    }

    /** For tests only: whether the stand-in answers paid. */
    public static void stubSetPaid(boolean answerPaid) {
        paid = answerPaid;
    }

    public String pay(String orderInfo, boolean isShowPayLoading) {
        return paid
                ? "resultStatus={9000};memo={};result={" + orderInfo + "}"
                : "resultStatus={6001};memo={user cancelled};result={}";
    }
}
