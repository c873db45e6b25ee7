/*
 * Receives JPush callbacks for registration, alias operations, custom messages, in-app message
 * clicks, and notification arrival and opening. Each override only delegates to
 * JPushMessageService, so every event keeps the SDK's default handling. App logic for an event
 * belongs in the matching override, which must allow for a null context or message as the
 * signatures permit.
 */
package com.miridor.lib.push

import android.content.Context
import cn.jpush.android.api.CustomMessage
import cn.jpush.android.api.JPushMessage
import cn.jpush.android.api.NotificationMessage
import cn.jpush.android.service.JPushMessageService

class PushMessageService : JPushMessageService() {
    override fun onRegister(context: Context?, registrationId: String?) {
        super.onRegister(context, registrationId)
    }

    override fun onAliasOperatorResult(context: Context?, jPushMessage: JPushMessage?) {
        super.onAliasOperatorResult(context, jPushMessage)
    }

    override fun onInAppMessageClick(context: Context?, notificationMessage: NotificationMessage?) {
        super.onInAppMessageClick(context, notificationMessage)
    }

    override fun onMessage(context: Context?, customMessage: CustomMessage?) {
        super.onMessage(context, customMessage)
    }

    override fun onNotifyMessageArrived(context: Context?, notificationMessage: NotificationMessage?) {
        super.onNotifyMessageArrived(context, notificationMessage)
    }

    override fun onNotifyMessageOpened(context: Context?, notificationMessage: NotificationMessage?) {
        super.onNotifyMessageOpened(context, notificationMessage)
    }
}
