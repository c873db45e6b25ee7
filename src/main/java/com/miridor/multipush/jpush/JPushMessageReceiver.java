/*
 * Handles JPush broadcasts by comparing the intent action with each JPush constant in turn. Custom
 * pass-through messages and notification-open events are wrapped in a MixPushMessage tagged with
 * the JPUSH platform and forwarded to the static JPushManager.sMixMessageProvider. Registration,
 * notification-received, rich-push callback and connection-change actions are only logged. All
 * work sits in one try block, so any exception, such as from an intent with no extras, is logged
 * instead of escaping onReceive.
 */
package com.miridor.multipush.jpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.jpush.android.api.JPushInterface;

import com.obdelia.azeroth.utils.LogUtils;
import com.miridor.multipush.core.MixPushConstants;
import com.miridor.multipush.core.MixPushMessage;

public class JPushMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            // Extras may be null. printBundle then returns the text "null", and any branch that
            // reads the bundle throws into the outer catch.
            Bundle bundle = intent.getExtras();
            LogUtils.d(MixPushConstants.JPUSH, "[MyReceiver] onReceive - " + intent.getAction()
                    + ", extras: " + printBundle(bundle));

            // Each test calls equals on the constant rather than on the action, so a null action
            // falls through to the final else and is logged as unhandled.
            if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
                String regId = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
                LogUtils.d(MixPushConstants.JPUSH, "[MyReceiver] 接收Registration Id : " + regId);

            } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
                LogUtils.d(
                        MixPushConstants.JPUSH,
                        "[MyReceiver] 接收到推送下来的自定义消息: "
                                + bundle.getString(JPushInterface.EXTRA_MESSAGE));

                // The content is read from EXTRA_MESSAGE, the same key logged just above, and goes
                // to the provider's pass-through callback.
                String content = bundle.getString(JPushInterface.EXTRA_MESSAGE);
                MixPushMessage message = new MixPushMessage();
                message.setPlatform(MixPushConstants.JPUSH);
                message.setContent(content);
                JPushManager.sMixMessageProvider.onReceivePassThroughMessage(context, message);
            } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
                LogUtils.d(MixPushConstants.JPUSH, "[MyReceiver] 接收到推送下来的通知");
                // Bundle.getInt returns 0 when the notification id key is absent.
                int notifactionId =
                        bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
                LogUtils.d(MixPushConstants.JPUSH,
                        "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);

            } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
                LogUtils.d(MixPushConstants.JPUSH, "[MyReceiver] 用户点击打开了通知");

                // The open payload is read from the intent by its literal key rather than from the
                // extras bundle.
                String content = intent.getStringExtra("cn.jpush.android.EXTRA");
                // When no provider is set, the open event is dropped after the log line.
                if (JPushManager.sMixMessageProvider == null) {
                    return;
                }
                MixPushMessage message = new MixPushMessage();
                message.setPlatform(MixPushConstants.JPUSH);
                message.setContent(content);
                JPushManager.sMixMessageProvider.onNotificationMessageClicked(context, message);

            } else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction())) {
                LogUtils.d(MixPushConstants.JPUSH, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: "
                        + bundle.getString(JPushInterface.EXTRA_EXTRA));

            } else if (JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction())) {
                // Defaults to false when the connection extra is missing.
                boolean connected = intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false);
                LogUtils.d(MixPushConstants.JPUSH, "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
            } else {
                LogUtils.d(MixPushConstants.JPUSH, "[MyReceiver] Unhandled intent - " + intent.getAction());
            }
        } catch (Exception e) {
            // Only the exception's toString is logged; the broadcast is otherwise ignored.
            LogUtils.e(MixPushConstants.JPUSH, e.toString());
        }

    }

    // 打印所有的 intent extra 数据
    private static String printBundle(Bundle bundle) {
        // Each key is read with the getter matching its expected type: the notification id as an
        // int, the connection flag as a boolean and every other key with getString, which yields
        // null for values that are not strings.
        StringBuilder sb = new StringBuilder();
        try {
            for (String key : bundle.keySet()) {
                if (key.equals(JPushInterface.EXTRA_NOTIFICATION_ID)) {
                    sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
                } else if(key.equals(JPushInterface.EXTRA_CONNECTION_CHANGE)) {
                    sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
                }else {
                    sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
                }
            }
        } catch (Exception e) {
            // A null bundle, or any other failure while iterating, yields the literal text "null"
            // instead of a partial dump.
            return "null";
        }
        return sb.toString();
    }

}
