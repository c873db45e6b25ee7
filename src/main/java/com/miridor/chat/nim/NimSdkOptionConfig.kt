/*
 * Builds the SDKOptions passed to the NIM SDK. It sets the storage root, thumbnail handling, read
 * receipts, async init, notification settings, the app key and the vendor push config. The
 * notification step merges defaults with the config the user saved in UserPreferences and writes
 * the result back. The default object is cached in NimCache. Every getSDKOptions call rebuilds all
 * of this, including a fresh MixPushConfig, and persists the notification config again.
 */
package com.miridor.chat.nim

import android.content.Context
import android.os.Environment
import android.text.TextUtils
import com.miridor.android.R
import com.miridor.main.MainActivity
import com.netease.nimlib.sdk.SDKOptions
import com.netease.nimlib.sdk.StatusBarNotificationConfig
import com.netease.nimlib.sdk.mixpush.MixPushConfig
import com.netease.nimlib.sdk.msg.MessageNotifierCustomization
import com.netease.nimlib.sdk.msg.model.IMMessage
import soltebex.nimuikit.api.wrapper.MessageRevokeTip
import soltebex.nimuikit.api.wrapper.NimUserInfoProvider
import soltebex.nimuikit.business.session.viewholder.MsgViewHolderThumbBase
import java.io.IOException

object NimSdkOptionConfig {

    /**
     * The storage root is the cache dir plus "/nim". For example, a cache dir of /x/cache gives
     * /x/cache/nim.
     */
    fun getSDKOptions(context: Context): SDKOptions {
        val options = SDKOptions()
        //如果将新消息通知提醒托管给 SDK 完成，需要添加以下配置。
        initStatusBarNotificationConfig(options)
        //配置保存图片，文件，log, 音频, 视频等文件的目录
        options.sdkStorageRootPath = getAppCacheDir(context) + "/nim"
        // 配置是否需要预下载附件缩略图
        options.preloadAttach = true
        // 配置附件缩略图的尺寸大小
        options.thumbnailSize = MsgViewHolderThumbBase.getImageMaxEdge()
        // 用户信息提供者
        options.userInfoProvider = NimUserInfoProvider(context)
        // 定制通知栏提醒文案（可选，如果不定制将采用 SDK 默认文案）
        options.messageNotifierCustomization = messageNotifierCustomization
        // 开启会话已读回执
        options.sessionReadAck = true
        // 动图的缩略图增强优化
        options.animatedImageThumbnailEnabled = true
        // 是否启动异步初始化
        options.asyncInitSDK = true
        // 减免 SDK IM 数据内存消耗，控制台开通此功能后才会生效
        options.reducedIM = false
        // 检查清单配置
        options.checkManifestConfig = false
        // 开启群消息已读回执
        options.enableTeamMsgAck = true
        // 决定需要应用层处理的未读数里面需要减去撤回的消息
        // 配置后，SDK会通过接口中的参数判断需要减去的撤回消息，私聊和群聊的消息结构有差异，因此SDK需要应用层通过接口判断是否需要减去该消息
        options.shouldConsiderRevokedMessageUnreadCount = true
        // The app key is assigned only after all other options are set. The push config is
        // attached last.
        configApp(options)
        // 配置第三方推送
        options.mixPushConfig = buildMixPushConfig()
        return options
    }

    /**
     * Prefers the canonical path of the external cache dir. If that dir is null or resolving it
     * throws IOException, it falls back to the external storage root plus "/" plus the package
     * name. Both paths give a non-null string, so the "/nim" append never sees null.
     */
    private fun getAppCacheDir(context: Context): String? {
        var storageRootPath: String? = null
        try {
            // SD卡应用扩展存储区(APP卸载后，该目录下被清除，用户也可以在设置界面中手动清除)，请根据APP的需求，选择合适的存储目录
            if (context.externalCacheDir != null) {
                storageRootPath = context.externalCacheDir!!.canonicalPath
            }
        } catch (e: IOException) {
            // The error is only printed. storageRootPath stays null, which selects the fallback
            // below.
            e.printStackTrace()
        }
        return if (TextUtils.isEmpty(storageRootPath)) {
            // SD卡应用公共存储区(APP卸载后，该目录不会被清除，下载安装APP后，缓存数据依然可以被加载。SDK默认使用此目录)，请根据APP的需求，选择合适的存储目录
            Environment.getExternalStorageDirectory()
                .toString() + "/" + context.packageName
        } else storageRootPath
    }

    private fun configApp(options: SDKOptions) {
        if (!TextUtils.isEmpty("YOUR_NIM_APP_KEY")) {
            options.appKey = "YOUR_NIM_APP_KEY"
        }
    }

    /**
     * Must run before options are returned, because it both persists the chosen config and assigns
     * it to the options.
     */
    private fun initStatusBarNotificationConfig(options: SDKOptions) {
        // load 用户的 StatusBarNotificationConfig 设置项
        var config = NimSdkOptionConfig.loadStatusBarNotificationConfig()
        // When a saved config exists, it keeps the user's own settings. It takes entrance, folding
        // and color from the fresh defaults. Color is never set in the defaults, so it comes from
        // a new StatusBarNotificationConfig.
        val userConfig: com.netease.nimlib.sdk.StatusBarNotificationConfig? = UserPreferences.getStatusConfig()
        if (userConfig != null) {
            // 新增的选项如果之前没有，需要加进来
            userConfig.notificationEntrance = config.notificationEntrance
            userConfig.notificationFolded = config.notificationFolded
            userConfig.notificationColor = config.notificationColor
            config = userConfig
        }
        // 持久化生效
        UserPreferences.setStatusConfig(config)
        // 更新配置项
        options.statusBarNotificationConfig = config
    }

    /**
     * Defaults: open MainActivity on tap, app launcher icon, no ring, folded notifications and a
     * count badge.
     */
    private fun loadStatusBarNotificationConfig(): StatusBarNotificationConfig {
        val config = StatusBarNotificationConfig()
        // 点击通知需要跳转到的界面
        config.notificationEntrance = MainActivity::class.java
        // 通知栏图标
        config.notificationSmallIconId = R.mipmap.ic_app_launcher
        // 关闭通知铃声
        config.ring = false
        // 通知栏是否可以折叠
        config.notificationFolded = true
        // 多条通知消息时是否提示有多少条
        config.showBadge = true
        // NimCache receives this default object, not the merged user config that
        // initStatusBarNotificationConfig may choose.
        NimCache.setNotificationConfig(config)
        return config
    }

    // 配置推送
    private fun buildMixPushConfig(): MixPushConfig {
        // The hw entry gets only a certificate name. The xm and mz entries also get an app id and
        // key.
        val pushConfig = MixPushConfig()

        // 小米推送
        pushConfig.xmAppId = "YOUR_XM_APP_ID"
        pushConfig.xmAppKey = "YOUR_XM_APP_KEY"
        pushConfig.xmCertificateName = "MI_PUSH"
        // 华为推送
        pushConfig.hwCertificateName = "HW_PUSH"
        // 魅族推送
        pushConfig.mzAppId = "YOUR_MZ_APP_ID"
        pushConfig.mzAppKey = "YOUR_MZ_APP_KEY"
        pushConfig.mzCertificateName = "MZ_PUSH"
        return pushConfig
    }

    /**
     * Initialized when the object is first loaded, so it is ready before getSDKOptions reads it.
     * Content and ticker return null. Only the revoke tip is built, by MessageRevokeTip, from the
     * revoked message and the revoking account.
     */
    private val messageNotifierCustomization: MessageNotifierCustomization = object : MessageNotifierCustomization {
        override fun makeNotifyContent(nick: String, message: IMMessage): String? {
            return null
        }

        override fun makeTicker(nick: String, message: IMMessage): String? {
            return null
        }

        override fun makeRevokeMsgTip(revokeAccount: String, item: IMMessage): String {
            return MessageRevokeTip.getRevokeTipContent(item, revokeAccount)
        }
    }
}
