/*
 * Shares a topic, optionally together with a feed post. Both beans go into a TopicShareModel,
 * which fastjson converts to a JSONObject inside ShareData tagged TOPIC. showShare then requests
 * storage read and write permissions. It opens ShareBottomActivity only when they are granted and
 * otherwise shows a toast asking for the permission.
 */
package com.miridor.share.navigator

import android.content.Context

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.gun0912.tedpermission.PermissionListener
import com.obdelia.azeroth.utils.ActivityUtils
import com.obdelia.azeroth.utils.ToastUtils
import com.miridor.lib.helpers.PermissionManager
import com.miridor.lib.model.FeedBean
import com.miridor.lib.model.TopicBean
import com.miridor.share.bean.ShareData
import com.miridor.share.bean.ShareItemType
import com.miridor.share.layout.ShareBottomActivity
import com.miridor.share.model.TopicShareModel

/**
 * 话题分享
 */
class TopicShareNavigator {
    companion object {
        /**
         * Either argument may be null and is stored in the model as given, with no check here.
         */
        fun share(context: Context, topicBean: TopicBean?, feedBean: FeedBean?) {
            val shareData = ShareData()
            shareData.dataType = ShareItemType.TOPIC.value
            shareData.data = JSON.toJSON(TopicShareModel().also {
                it.topicBean = topicBean
                it.feedBean = feedBean
            }) as JSONObject
            showShare(context, shareData)
        }

        /**
         * Granting opens the share screen on the activity resolved from the context. A denial only
         * shows the storage-permission toast and opens no screen.
         */
        private fun showShare(context: Context, shareData: ShareData) {
            PermissionManager(context).apply {
                setPermissionListener(object : PermissionListener {
                    override fun onPermissionGranted() {
                        ShareBottomActivity.startAction(
                            ActivityUtils.findActivity(context),
                            shareData
                        )
                    }

                    override fun onPermissionDenied(arrayList: ArrayList<String>) {
                        ToastUtils.showShort("请打开存储权限")
                    }
                })
            }.setPermissions("android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.READ_EXTERNAL_STORAGE").check()

        }
    }
}
