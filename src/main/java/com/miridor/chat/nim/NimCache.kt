/*
 * Keeps the NIM account and token in memory and backs both with persistent storage through
 * SPUtils. A getter reloads its value from storage whenever the in-memory copy is null or empty.
 * The setters write both memory and storage, and setAccount also passes the account to NimUIKit.
 * getNimLogInfo builds a LoginInfo only when both values are present. The notification config is
 * held in memory only.
 */
package com.miridor.chat.nim

import android.text.TextUtils
import com.obdelia.azeroth.utils.SPUtils
import com.netease.nimlib.sdk.StatusBarNotificationConfig
import com.netease.nimlib.sdk.auth.LoginInfo
import soltebex.nimuikit.api.NimUIKit

/**
 * 缓存用户信息
 */
object NimCache {
    private const val NIM_ACCOUNT = "nim_account"
    private const val NIM_TOKEN = "nim_token"

    /**
     * 缓存云信id
     */
    private var account: String? = null

    fun getAccount(): String? {
        // An empty string also counts as missing, so an account stored as "" is looked up again on
        // every call.
        if (TextUtils.isEmpty(account)) {
            account = SPUtils.getInstance().getString(NIM_ACCOUNT)
        }
        return account
    }

    fun setAccount(account: String) {
        this.account = account
        NimUIKit.setAccount(account)
        SPUtils.getInstance().put(NIM_ACCOUNT, account)
    }

    /**
     * 云信token
     */
    private var token: String? = null

    fun getToken(): String? {
        if (TextUtils.isEmpty(token)) {
            token = SPUtils.getInstance().getString(NIM_TOKEN)
        }
        return token
    }

    fun setToken(token: String) {
        this.token = token
        SPUtils.getInstance().put(NIM_TOKEN, token)
    }

    fun getNimLogInfo() : LoginInfo? {
        return if (!TextUtils.isEmpty(getAccount()) && !TextUtils.isEmpty(getToken())) {
            // The getAccount() and getToken() calls in the condition fill the fields first, so the
            // constructor reads values that are already loaded.
            LoginInfo(account, token)
        } else {
            null
        }
    }

    /**
     * Only the in-memory account is dropped. The stored value stays, so the next getAccount()
     * reads it back from storage. The token is not touched.
     */
    fun clear() {
        account = null
    }

    /**
     * 通知栏配置
     */
    private var notificationConfig: StatusBarNotificationConfig? = null

    fun setNotificationConfig(notificationConfig: StatusBarNotificationConfig) {
        this.notificationConfig =
            notificationConfig
    }

    fun getNotificationConfig(): StatusBarNotificationConfig? {
        return notificationConfig
    }

}
