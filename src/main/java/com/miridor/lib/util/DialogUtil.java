package com.miridor.lib.util;

import android.content.Context;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

public class DialogUtil {

    /**
     * A confirm dialog's builder; an empty title leaves the dialog without a title bar.
     */
    public static AlertDialog.Builder dialogBuilder(Context context, String title, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setMessage(message);
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        return builder;
    }
}
