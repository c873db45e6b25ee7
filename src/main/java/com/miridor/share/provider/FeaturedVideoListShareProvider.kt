/*
 * Provides sharing for a featured video list. bindData reads the list id from the share payload
 * JSON. getShareInfo then sends that id, the chosen channel and a fixed type 0 to the share
 * service on an IO thread. On the main thread, the response is posted over EventBus as a
 * ShareActionEvent; failures show a toast instead. All requests go into one CompositeDisposable
 * that clear() empties, and bindData must run before getShareInfo or the id sent is 0.
 */
package com.miridor.share.provider

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import com.alibaba.fastjson.JSONObject
import com.miridor.lib.model.CommonShareInfoBean
import com.miridor.lib.model.ShareModel
import com.miridor.lib.network.OkHttpUtil
import com.miridor.lib.services.ShareService
import com.miridor.lib.util.PnToastUtils
import com.miridor.share.bean.ShareChannel
import com.miridor.share.bean.ShareData
import com.miridor.share.event.ShareActionEvent
import com.miridor.share.helper.FeedShareEventRecorder
import com.miridor.share.helper.ShareChannelFactory
import com.miridor.share.model.FeaturedVideoShareModel

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.util.ArrayList

import org.greenrobot.eventbus.EventBus

/**
 * 视频专题分享
 */
class FeaturedVideoListShareProvider : BasicShareProvider() {
    /**
     * List id sent with every share request; it stays 0 until bindData parses a payload that
     * carries an id.
     */
    private var featuredVideoId = 0

    override fun bindData(shareData: ShareData) {
        val featuredVideoShareModel: FeaturedVideoShareModel
        try {
            featuredVideoShareModel = JSONObject.parseObject(shareData.data.toString(),
                FeaturedVideoShareModel::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
            // 解析失败时使用空模型，id 回落为 0
            this.featuredVideoId = FeaturedVideoShareModel().featuredVideoListId ?: 0
            return
        }
        this.featuredVideoId = featuredVideoShareModel.featuredVideoListId ?: 0
    }

    /**
     * Set only when a JUMP_TO_PICTURE response arrives, so it holds the last picture-channel
     * result.
     */
    private var commonShareInfoBean: CommonShareInfoBean? = null

    private val mCompositeDisposable = CompositeDisposable()

    override fun getShareInfo(context: Context?, channel: ShareChannel) {
        FeedShareEventRecorder.clickEventRecord(channel, false)
        val shareService = OkHttpUtil.createService(ShareService::class.java)
        mCompositeDisposable.add(shareService.getFeaturedVideoListShareInfo(featuredVideoId,
            channel.value, 0)        //type 固定为0
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Every channel still gets the event below; this branch only stores the response
                // as well.
                if (channel == ShareChannel.JUMP_TO_PICTURE) {
                    commonShareInfoBean = it
                }
                val event = ShareActionEvent()
                event.channel = channel
                event.shareModel = it as ShareModel
                EventBus.getDefault()
                    .post(event)
            }, {
                it.printStackTrace()
                // Any error in the stream, not just a network failure, ends here with this toast.
                PnToastUtils.showCenterShort("请检查您的网络连接")
            }))
    }

    /**
     * Left empty, so asking this provider for picture share info does nothing.
     */
    override fun getPnPictureShareInfo(context: Context?, channel: ShareChannel) {
    }

    override fun clear() {
        // Disposes pending requests so no event is posted after the host closes, while the
        // container stays usable for later getShareInfo calls.
        mCompositeDisposable.clear()
    }

    override fun provideShareChannels(): ArrayList<ShareChannel> {
        // Channels offered without a picture.
        return ShareChannelFactory.provideNoPictureShareChannels()
    }

    override fun providePictureShareChannels(): ArrayList<ShareChannel> {
        return ShareChannelFactory.provideDefaultPictureShareChannels()
    }

    /**
     * Adds no view, so no picture preview is shown for this share.
     */
    override fun addPnPicture(inflater: LayoutInflater,
        viewGroup: ViewGroup?,
        backgroundViewGroup: ViewGroup?) {

    }


}
