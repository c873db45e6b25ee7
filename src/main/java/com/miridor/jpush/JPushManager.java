/*
 * Wraps the JPush SDK in static state. init stores the context, turns on debug mode when asked,
 * starts the SDK and registers a custom notification layout under builder id 2. Alias and tag
 * changes are posted as messages to one shared Handler, which calls setAliasAndTags with only an
 * alias or only a tag set. On code 6002 (logged as a timeout), each result callback reposts the
 * value it was handed one minute later if the device is connected. init must run first, because
 * the handler drops every message while sContext is unset.
 */
package com.miridor.jpush;

import android.app.Notification;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import cn.jpush.android.api.CustomPushNotificationBuilder;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import java.util.HashSet;
import java.util.Set;

public class JPushManager {
    private static final String TAG = "JPushManager";
    private static Context sContext;

    public static boolean sDebug;

    // 用于设置保证一定设置成功 alias or tags
    private static final int MSG_SET_ALIAS = 1001;
    private static final int MSG_SET_TAGS = 1002;

    /**
     * Tags build up for the life of the process, and setChannel and setAlphaBetaTag each send the
     * whole set. The message carries this live set, not a copy, so the handler sends whatever it
     * holds when the message is handled.
     */
    private static final Set<String> sTags = new HashSet<>();

    private static TagAliasCallback mAliasCallback = new TagAliasCallback() {
        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            switch (code) {
                case 0:
                    String logs = "Set tag and alias success";
                    Log.i(TAG, logs);
                    break;
                // A retry is scheduled only when connected. Offline, the failure is just logged,
                // and the alias stays unset until setAlias is called again.
                case 6002:
                    logs = "Failed to set alias and tags due to timeout. Try again after 60s.";
                    Log.i(TAG, logs);
                    if (PushUtil.isConnected(sContext)) {
                        // 1000 * 60 is 60,000 ms, which matches the one-minute wait in the log
                        // text.
                        handler.sendMessageDelayed(
                                handler.obtainMessage(JPushManager.MSG_SET_ALIAS, alias), 1000 * 60);
                    } else {
                        Log.i(TAG, "No network");
                    }
                    break;
                default:
                    logs = "Failed with errorCode = " + code;
                    Log.e(TAG, logs);
            }
        }
    };

    private static TagAliasCallback mTagsCallback = new TagAliasCallback() {

        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            switch (code) {
                case 0:
                    String logs = "Set tag and alias success";
                    Log.i(TAG, logs);
                    break;
                case 6002:
                    logs = "Failed to set alias and tags due to timeout. Try again after 60s.";
                    Log.i(TAG, logs);
                    // Same retry rule as the alias callback, but the repost carries the tag set
                    // with MSG_SET_TAGS.
                    if (PushUtil.isConnected(sContext)) {
                        handler.sendMessageDelayed(
                                handler.obtainMessage(JPushManager.MSG_SET_TAGS, tags), 1000 * 60);
                    } else {
                        Log.i(TAG, "No network");
                    }
                    break;
                default:
                    logs = "Failed with errorCode = " + code;
                    Log.e(TAG, logs);
            }
        }
    };

    /**
     * The no-argument Handler is created during class initialization, so it is bound to the Looper
     * of whichever thread first touches JPushManager.
     */
    public static Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Messages that arrive before init are dropped, not deferred.
            if (sContext == null) {
                return;
            }
            if (msg.what == MSG_SET_ALIAS) {
                JPushInterface.setAliasAndTags(sContext, (String) msg.obj, null, mAliasCallback);
            } else if (msg.what == MSG_SET_TAGS) {
                JPushInterface.setAliasAndTags(sContext, null, (Set<String>) msg.obj, mTagsCallback);
            }
        }
    };

    public static void init(Context context, boolean debug) {
        sContext = context;
        // Passing false never clears sDebug, so once it is set it stays true.
        if (debug) {
            sDebug = true;
            JPushInterface.setDebugMode(true);
        }
        JPushInterface.init(context);
        // 使用自定义的下拉样式
        CustomPushNotificationBuilder builder = new CustomPushNotificationBuilder(context,
                R.layout.customer_notitfication_layout, R.id.icon, R.id.title, R.id.text);
        builder.layoutIconDrawable = PushUtil.getIcon(context);
        builder.notificationFlags = Notification.FLAG_AUTO_CANCEL;
        builder.developerArg0 = "developerArg2";
        // Only notifications that ask for builder id 2 get this layout.
        JPushInterface.setPushNotificationBuilder(2, builder);
    }

    public static void setChannel(String channel) {
        sTags.add(channel);
        handler.sendMessage(handler.obtainMessage(MSG_SET_TAGS, sTags));
    }

    public static void setAlias(String userId) {
        handler.sendMessage(handler.obtainMessage(MSG_SET_ALIAS, userId));
    }

    // true 时设置 product 标签，false 时设置 dev 标签
    public static void setAlphaBetaTag(boolean isAlpha) {
        // Both are removed first, so exactly one of "product" or "dev" is in the set after each
        // call.
        sTags.remove("product");
        sTags.remove("dev");
        if (isAlpha) {
            sTags.add("product");
        } else {
            sTags.add("dev");
        }
        handler.sendMessage(handler.obtainMessage(MSG_SET_TAGS, sTags));
    }
}
