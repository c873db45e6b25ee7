/*
 * On any received broadcast, calls WXUtils.registerApp, which creates and registers the shared
 * WeChat API instance if none exists yet.
 */
package com.miridor.sso.wx;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Description: 注册微信 App
 */
public class AppRegister extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        WXUtils.registerApp(context);
    }
}
