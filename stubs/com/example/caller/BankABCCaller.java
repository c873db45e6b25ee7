// Stand-in for the ABC bank app caller (Agricultural Bank of China pay; vendor jar, not served). It acts
// as the bank app: startBankABC answers at once by opening the caller's callback activity with the
// bank's result in "from_bankabc_param" (STT=..&Msg=..&TokenID=..). The answer is unpaid (STT=9999);
// only a test's own call, stubSetPaid(true), makes it answer paid (STT=0000).
package com.example.caller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public final class BankABCCaller {
    private static volatile boolean paid;

    private BankABCCaller() {
    }

    /** For tests only: whether the stand-in answers paid. */
    public static void stubSetPaid(boolean answerPaid) {
        paid = answerPaid;
    }

    public static boolean isBankABCAvaiable(Context context) {
        return true;
    }

    public static void startBankABC(Activity activity, String appId, String callbackId, String method,
                                    String tokenId) {
        String param = "STT=" + (paid ? "0000" : "9999")
                + "&Msg=" + Uri.encode(paid ? "paid" : "unpaid")
                + "&TokenID=" + Uri.encode(tokenId);
        Intent intent = new Intent();
        intent.setClassName(appId, callbackId);
        intent.putExtra("from_bankabc_param", param);
        activity.startActivity(intent);
    }
}
