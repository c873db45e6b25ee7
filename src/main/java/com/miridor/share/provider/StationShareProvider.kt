/*
 * Parses the share payload into a ShareModel and, when a channel is picked, posts an event on the
 * default EventBus that carries that model and the channel. bindData has to run before
 * getShareInfo, or the event carries a default ShareModel. Both normal and picture shares offer
 * the same list from ShareChannelFactory.provideWXShareChannels. clear, getPnPictureShareInfo and
 * addPnPicture do nothing.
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

class StationShareProvider : BasicShareProvider() {
    private var shareModel: ShareModel = ShareModel()

    override fun clear() {
    }

    override fun bindData(shareData: ShareData) {
        // If parsing throws or yields null so that !! fails, the error is printed and a fresh
        // default ShareModel replaces any earlier one.
        shareModel = try {
            JSONObject.parseObject(shareData.data.toString(), ShareModel::class.java)!!
        } catch (e: Exception) {
            e.printStackTrace()
            ShareModel()
        }
    }

    override fun provideShareChannels(): ArrayList<ShareChannel> {
        return ShareChannelFactory.provideWXShareChannels()
    }

    override fun providePictureShareChannels(): ArrayList<ShareChannel> {
        return ShareChannelFactory.provideWXShareChannels()
    }

    override fun getShareInfo(context: Context?, channel: ShareChannel) {
        val bean = ShareActionEvent()

        bean.channel = channel

        bean.shareModel = shareModel
        // Subscribers to ShareActionEvent get the model from the latest bindData call along with
        // the chosen channel.
        EventBus.getDefault().post(bean)
    }

    override fun getPnPictureShareInfo(context: Context?, channel: ShareChannel) {
    }

    /**
     * 分享拼图的图片，根据业务
     */
    override fun addPnPicture(inflater: LayoutInflater, viewGroup: ViewGroup?, backgroundViewGroup: ViewGroup?) {
    }
}
