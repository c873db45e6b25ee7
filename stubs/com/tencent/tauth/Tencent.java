// Stand-in for the QQ open SDK (com.tencent.tauth; not served). QQ counts as installed when the package
// manager has the QQ app. A share hands its parameters to the QQ app in an ACTION_SEND intent and
// reports onComplete once the intent is sent, or onError when no app takes it.
package com.tencent.tauth;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class Tencent {
    public static final String QQ_PACKAGE = "com.tencent.mobileqq";
    public static final int ERROR_NO_APP = -6;

    private final String appId;

    private Tencent(String appId) {
        this.appId = appId;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    public boolean isQQInstalled(Context context) {
        try {
            context.getPackageManager().getPackageInfo(QQ_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        share(activity, "qq", params, listener);
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        share(activity, "qzone", params, listener);
    }

    private void share(Activity activity, String target, Bundle params, IUiListener listener) {
        Intent intent = new Intent(Intent.ACTION_SEND)
                .setPackage(QQ_PACKAGE)
                .putExtras(params)
                .putExtra("share_target", target)
                .putExtra("app_id", appId);
        try {
            activity.startActivity(intent);
            if (listener != null) {
                listener.onComplete(params);
            }
        } catch (ActivityNotFoundException e) {
            if (listener != null) {
                listener.onError(new UiError(ERROR_NO_APP, "QQ is not installed", e.getMessage()));
            }
        }
    }
}
