/*
 * Maps share item type values to provider class names and creates a provider instance from them on
 * request. The object's init fills the map before the first getProvider call. getProvider looks up
 * the type's class name and builds a new instance by reflection through the no-argument
 * constructor. It falls back to SimpleShareProvider when the type has no registered name.
 */
package com.miridor.share.manager

import android.text.TextUtils
import android.util.SparseArray

import com.miridor.share.bean.ShareItemType
import com.miridor.share.provider.BasicShareProvider
import com.miridor.share.provider.CommunityShareProvider
import com.miridor.share.provider.DetailShareProvider
import com.miridor.share.provider.FeaturedVideoListShareProvider
import com.miridor.share.provider.FeedShareProvider
import com.miridor.share.provider.SimpleShareProvider
import com.miridor.share.provider.StationShareProvider
import com.miridor.share.provider.TopicShareProvider
import com.miridor.share.provider.UserShareProvider
import com.miridor.share.provider.WebViewShareProvider

object ShareProviderManager {

    /**
     * Keys are ShareItemType values and values are class names from Class.name. A second put with
     * the same key overwrites the first, so each type maps to at most one provider.
     */
    private var mShareProviderList = SparseArray<String>()

    init {
        // Runs once, when the object is first accessed. register is also public, and calling it
        // again only re-puts the same entries.
        register()
    }


    /**
     * 根据类型选择出所需的提供者
     * 这个可以做优化，等到提供者多起来之后
     *
     * @param shareItemTypeValue 类型
     * @return 所需的提供者
     */
    fun getProvider(shareItemTypeValue: Int): BasicShareProvider {
        for (i in 0..mShareProviderList.size()) {
            // The lookup goes by key and does not use i, so a registered type returns on the first
            // pass and an unregistered one reaches the fallback. An empty or null name counts as
            // unregistered.
            if (!TextUtils.isEmpty(mShareProviderList.get(shareItemTypeValue))) {
                // A new provider is built on every call; nothing is cached.
                return getBasicShareProvider(mShareProviderList.get(shareItemTypeValue))
            }
        }
        // Example: a type value never put in register ends up here.
        return SimpleShareProvider() // 否则返回 SimpleShareProvider
    }

    /**
     * 把提供者注册进批分享
     */
    fun register() {
        mShareProviderList.put(ShareItemType.SIMPLE.value, SimpleShareProvider::class.java.name) // 简单的分享

        mShareProviderList.put(ShareItemType.FEED.value, FeedShareProvider::class.java.name) // 订单分享

        mShareProviderList.put(ShareItemType.PERSON.value, UserShareProvider::class.java.name) // 用户分享

        mShareProviderList.put(ShareItemType.TOPIC.value, TopicShareProvider::class.java.name) // 话题分享

        mShareProviderList.put(ShareItemType.DETAIL.value, DetailShareProvider::class.java.name) // 详情分享

        mShareProviderList.put(ShareItemType.FEATURED.value, FeaturedVideoListShareProvider::class.java.name) // 精彩视频分享

        mShareProviderList.put(ShareItemType.GROUP.value, CommunityShareProvider::class.java.name) // 圈子分享

        mShareProviderList.put(ShareItemType.WEBVIEW.value, WebViewShareProvider::class.java.name) // webview

        mShareProviderList.put(ShareItemType.STATION.value, StationShareProvider::class.java.name) // 站点分享

    }


    /**
     * 通过类名反射创建提供者实例
     *
     * @param className 类名
     * @return BasicShareProvider 子类
     */
    private fun getBasicShareProvider(className: String): BasicShareProvider {
        // The class must have a public no-argument constructor and extend BasicShareProvider.
        // Otherwise Class.forName, getConstructor or the cast throws, and getProvider does not
        // catch it.
        return Class.forName(className).getConstructor().newInstance() as BasicShareProvider
    }
}
