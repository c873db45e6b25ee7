/*
 * Hands out notification channel ids and, on Android O and later, makes sure the matching channel
 * exists before returning the id. A lazily built, synchronized singleton holds three fixed ids.
 * Each getter first runs initChannel, which builds a bean per id and passes each one to
 * createChannel for registration with the NotificationManager. Below Android O no channels are
 * created, and the getters only return the ids.
 */
package com.miridor.lib.notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build

class PnNotificationChannel private constructor() {
    companion object {
        val instance: PnNotificationChannel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            PnNotificationChannel()
        }
    }

    private var mDefaultChannel: NotificationChannelBean? = null
    private var mMessageChannel: NotificationChannelBean? = null
    private var mOtherChannel: NotificationChannelBean? = null
    private var mDefaultChannelId: String = "soltebex"
    private var mMessageChannelId: String = "message"
    private var mOtherChannelId: String = "other"

    fun getDefaultChannel(context: Context): String {
        initChannel(context)
        return mDefaultChannelId
    }

    fun getMessageChannel(context: Context): String {
        initChannel(context)
        return mMessageChannelId
    }

    fun getOtherChannel(context: Context): String {
        initChannel(context)
        return mOtherChannelId
    }

    /**
     * Runs on every getter call, so the three beans are rebuilt each time. Repeat calls do no harm
     * because createChannel skips ids that already exist. Importance is default, high and low for
     * the default, message and other channels.
     */
    private fun initChannel(context: Context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mDefaultChannel =
                NotificationChannelBean(mDefaultChannelId, "普通通知", NotificationManager.IMPORTANCE_DEFAULT)
            mMessageChannel = NotificationChannelBean(mMessageChannelId, "消息通知", NotificationManager.IMPORTANCE_HIGH)
            mOtherChannel = NotificationChannelBean(mOtherChannelId, "其他通知", NotificationManager.IMPORTANCE_LOW)
            mDefaultChannel?.let { createChannel(context, it) }
            mMessageChannel?.let { createChannel(context, it) }
            mOtherChannel?.let { createChannel(context, it) }
        }
    }

    private fun createChannel(context: Context, notificationChannelBean: NotificationChannelBean) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val mChannel = NotificationChannel(
                notificationChannelBean.id, notificationChannelBean.name,
                notificationChannelBean.importance
            )
            val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // An existing channel with this id is left as it is, so later changes to the name or
            // importance here never reach a device where the channel was already created.
            if (notificationManager.getNotificationChannel(notificationChannelBean.id) != null) {
                return
            }
            notificationManager.createNotificationChannel(mChannel)
        }
    }
}
