/*
 * Saves the status-bar notification settings as one JSON string under a single preferences key and
 * rebuilds a config from that string. Only ring, badge, folding, colour and small icon id are
 * written and read, so both methods must list the same fields.
 */
package com.miridor.chat.nim

import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.obdelia.azeroth.utils.SPUtils
import com.netease.nimlib.sdk.StatusBarNotificationConfig

/**
 * 用户的云信设置（通知栏配置），存在 SP 里
 */
object UserPreferences {
    private const val KEY_STATUS_BAR_NOTIFICATION_CONFIG = "KEY_STATUS_BAR_NOTIFICATION_CONFIG"

    /**
     * The saved config, or null when none was saved. The entrance activity is not kept: callers take it
     * from the defaults.
     */
    fun getStatusConfig(): StatusBarNotificationConfig? {
        val json = SPUtils.getInstance().getString(KEY_STATUS_BAR_NOTIFICATION_CONFIG)
        if (TextUtils.isEmpty(json)) {
            return null
        }
        // Unreadable JSON is logged and yields null, just as when nothing was saved.
        return try {
            val saved = JSON.parseObject(json)
            StatusBarNotificationConfig().apply {
                // getBooleanValue and getIntValue give false and 0 for a missing field, so a
                // config saved with fewer fields still loads.
                ring = saved.getBooleanValue("ring")
                showBadge = saved.getBooleanValue("showBadge")
                notificationFolded = saved.getBooleanValue("notificationFolded")
                notificationColor = saved.getIntValue("notificationColor")
                notificationSmallIconId = saved.getIntValue("notificationSmallIconId")
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    fun setStatusConfig(config: StatusBarNotificationConfig) {
        val json = com.alibaba.fastjson.JSONObject()
        json["ring"] = config.ring
        json["showBadge"] = config.showBadge
        json["notificationFolded"] = config.notificationFolded
        json["notificationColor"] = config.notificationColor
        json["notificationSmallIconId"] = config.notificationSmallIconId
        SPUtils.getInstance().put(KEY_STATUS_BAR_NOTIFICATION_CONFIG, json.toJSONString())
    }
}
