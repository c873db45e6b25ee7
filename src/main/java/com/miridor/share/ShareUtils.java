package com.miridor.share;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.miridor.lib.base.BaseActivity;

public class ShareUtils {

    /**
     * Holds one handler at a time, and each share call replaces the previous one.
     */
    private static IShareHandler sShareHandler = null;

    public static IShareHandler getShareHandler() {
        return sShareHandler;
    }

    public static void setShareHandler(IShareHandler shareHandler) {
        ShareUtils.sShareHandler = shareHandler;
    }

    public static void share(final Context context, final IShareHandler shareHandler) {

        final Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("soltebex://share"));
        // BaseActivity has its own two-argument startActivity, which is called here with false.
        // Any other context uses the standard call.
        if (context instanceof BaseActivity) {
            ((BaseActivity) context).startActivity(intent, false);
        } else {
            context.startActivity(intent);
        }
        // Set after the launch call, and it overwrites any handler that an earlier share left
        // behind.
        setShareHandler(shareHandler);
    }
}
