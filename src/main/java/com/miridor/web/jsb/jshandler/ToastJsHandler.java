/*
 * Shows a short toast with the page's message, either at once or after a delay in milliseconds. An
 * empty message shows nothing.
 */
package com.miridor.web.jsb.jshandler;

import android.os.Handler;
import android.text.TextUtils;

import com.obdelia.azeroth.utils.ToastUtils;

public class ToastJsHandler extends BaseJsHandler {
    public static final String TOAST = "toast";

    @Override
    public void exec() {
        final String message = jsBean().argsJson.getString("message");
        final int delay = jsBean().argsJson.getIntValue("delay");
        if(!TextUtils.isEmpty(message)) {
            // A missing delay reads as 0, which shows the toast immediately.
            if(delay <= 0) {
                ToastUtils.showShort(message);
            } else {
                // new Handler() binds to the calling thread's Looper, so this path needs exec to
                // run on a thread that has one.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showShort(message);
                    }
                }, delay);
            }
        }
    }
}
