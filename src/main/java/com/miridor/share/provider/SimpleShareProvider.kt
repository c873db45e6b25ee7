/*
 * Shares a ready-made ShareModel without any network call: bindData parses the payload, and
 * getShareInfo posts it on EventBus with the chosen channel. Only no-picture channels are offered
 * for the normal list, and the picture methods and clear do nothing.
 */
package com.miridor.share.provider

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import com.alibaba.fastjson.JSONObject
import com.miridor.lib.model.ShareModel
import com.miridor.share.bean.ShareChannel
import com.miridor.share.bean.ShareData
import com.miridor.share.event.ShareActionEvent
import com.miridor.share.helper.ShareChannelFactory

import org.greenrobot.eventbus.EventBus

class SimpleShareProvider : BasicShareProvider() {
    private var shareModel = ShareModel()

    override fun bindData(shareData: ShareData) {
        // An unparseable payload falls back to an empty ShareModel, which getShareInfo then posts
        // as it is.
        shareModel = try {
            JSONObject.parseObject(shareData.data.toString(), ShareModel::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
            ShareModel()
        }
    }

    override fun provideShareChannels(): ArrayList<ShareChannel> {
        return ShareChannelFactory.provideNoPictureShareChannels()
    }

    override fun providePictureShareChannels(): ArrayList<ShareChannel> {
        return ShareChannelFactory.provideDefaultPictureShareChannels()
    }

    /**
     * The same shareModel instance is posted for every channel, and context is not read.
     */
    override fun getShareInfo(context: Context?, channel: ShareChannel) {
        val event = ShareActionEvent()
        event.channel = channel
        event.shareModel = shareModel
        EventBus.getDefault().post(event)
    }

    override fun getPnPictureShareInfo(context: Context?, channel: ShareChannel) {

    }

    override fun addPnPicture(inflater: LayoutInflater, viewGroup: ViewGroup?, backgroundViewGroup: ViewGroup?) {

    }

    override fun clear() {

    }
}
