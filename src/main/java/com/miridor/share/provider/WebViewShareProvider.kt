/*
 * Turns a web page's share payload into channel-specific share requests. bindData parses the JSON
 * into a ShareBean, works out which channels to offer, and derives one bean per channel.
 * getShareInfo then copies the matching bean into a ShareModel and posts it as a ShareActionEvent
 * on the default EventBus. bindData must run before getShareInfo, because until then every channel
 * bean is null and nothing is posted. Picture and poster sharing is not offered: those hooks do
 * nothing or return an empty list.
 */
package com.miridor.share.provider

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup

import com.alibaba.fastjson.JSONObject
import com.miridor.lib.model.ShareModel
import com.miridor.lib.util.PnToastUtils
import com.miridor.share.ShareBean
import com.miridor.share.bean.ShareChannel
import com.miridor.share.bean.ShareData
import com.miridor.share.event.ShareActionEvent

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.net.URL

import org.greenrobot.eventbus.EventBus

class WebViewShareProvider : BasicShareProvider() {
    /**
     * The three channel beans are filled by generateChannelBean. While one is still null, its
     * share method returns without posting.
     */
    private var wbShareBean: ShareBean? = null
    private var wxShareBean: ShareBean? = null
    private var wxqShareBean: ShareBean? = null

    /**
     * Holds the most recently parsed payload. It starts as an empty ShareBean and is replaced on
     * every bindData.
     */
    private var webViewShareModel=ShareBean()
    private var mCompositeDisposable= CompositeDisposable()

    /**
     * These are the channel names as they appear in the payload's channels list; transformChannel
     * maps them to ShareChannel values.
     */
    private val STR_CHANNEL_WX = "wechatSession"
    private val STR_CHANNEL_WXQ = "wechatTimeline"
    private val STR_CHANNEL_WB = "weibo"

    /**
     * provideShareChannels returns this same list instance, so bindData clears and refills it in
     * place rather than replacing it.
     */
    private var channelList = arrayListOf<ShareChannel>()

    override fun bindData(shareData: ShareData) {
        // Malformed JSON does not stop binding: the exception is printed and an empty ShareBean is
        // used instead.
        val shareModel = try {
            JSONObject.parseObject(shareData.data.toString(), ShareBean::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
            ShareBean()
        }
        webViewShareModel = shareModel
        channelList.clear()
        channelList.addAll(transformChannel(shareModel.channels))
        // Rebuilds all three channel beans from this payload, replacing any left from an earlier
        // bind.
        generateChannelBean(webViewShareModel)
    }

    override fun addPnPicture(inflater: LayoutInflater, incContainer: ViewGroup?, backgroundLayout: ViewGroup?) {
        //webview 不支持海报分享
    }



    override fun getPnPictureShareInfo(context: Context?, channel: ShareChannel) {

    }

    override fun getShareInfo(context: Context?, channel: ShareChannel) {
        // Only WX, WXQ and WEIBO produce an event; any other channel just shows a centered toast.
        when(channel){
            ShareChannel.WX-> shareWx(wxShareBean)
            ShareChannel.WXQ-> shareWxq(wxqShareBean)
            ShareChannel.WEIBO-> shareWeibo(wbShareBean)
            else-> PnToastUtils.showCenterShort("不支持的渠道")
        }
    }

    override fun provideShareChannels(): ArrayList<ShareChannel> {
        return channelList
    }

    override fun providePictureShareChannels(): ArrayList<ShareChannel> {
        return arrayListOf()
    }

    override fun clear() {
        mCompositeDisposable.clear()
    }

    /**
     * 转化渠道组
     */
    private fun transformChannel(strList:List<String>?): List<ShareChannel> {
        // A null or empty list offers all three channels in the order WX, WXQ, WEIBO. Otherwise
        // the order is kept, unknown names are dropped and duplicates stay. For example,
        // ["weibo","qq","wechatSession"] gives [WEIBO, WX].
        if (strList == null || strList.isEmpty()) {
            return arrayListOf(ShareChannel.WX, ShareChannel.WXQ, ShareChannel.WEIBO)
        }
        return strList.map {
            when(it){
                STR_CHANNEL_WX->ShareChannel.WX
                STR_CHANNEL_WXQ->ShareChannel.WXQ
                STR_CHANNEL_WB->ShareChannel.WEIBO
                else-> null
            }
        }.filterNotNull()
    }


    /**
     * 合并渠道数据
     */
    private fun generateChannelBean(shareBean: ShareBean) {
        // Each channel gets either the base bean or, when its channelConfig entry is present, the
        // result of getMergeShareBean with that entry. Without any channelConfig, all three share
        // the base bean.
        val channelConfig = shareBean.channelConfig
        if (channelConfig == null) {
            wxShareBean = shareBean
            wxqShareBean = shareBean
            wbShareBean = shareBean
        } else {
            if (channelConfig.wechatSession != null) {
                wxShareBean = shareBean.getMergeShareBean(channelConfig.wechatSession!!)
            } else {
                wxShareBean = shareBean
            }
            if (channelConfig.wechatTimeline != null) {
                wxqShareBean = shareBean.getMergeShareBean(channelConfig.wechatTimeline!!)
            } else {
                wxqShareBean = shareBean

            }

            if (channelConfig.weibo != null) {
                wbShareBean = shareBean.getMergeShareBean(channelConfig.weibo!!)
            } else {
                wbShareBean = shareBean
            }
        }
    }

    private fun getBitmapObservable(imgUrl: String): Observable<Bitmap> {
        return Observable.create<Bitmap> {
            try {
                if (!TextUtils.isEmpty(imgUrl)) {
                    val url = URL(imgUrl)
                    val inputStream = url.openStream()
                    val bitmap = BitmapFactory.decodeStream(inputStream)
                    it.onNext(bitmap)
                }
                it.onComplete()
            } catch (e: Exception) {
                it.onError(Throwable(e.message))
            }
        }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    private fun getImgUrl(shareBean: ShareBean): String {
        // Returns bigImageUrl when it is non-empty, and imgUrl otherwise.
        return if (!TextUtils.isEmpty(shareBean.bigImageUrl)) shareBean.bigImageUrl!! else shareBean.imgUrl!!
    }

    private fun shareWx(wxShareBean: ShareBean?) {
        if (wxShareBean == null) return
        val shareModel = ShareModel()
        shareModel.title = wxShareBean.title
        shareModel.desc = wxShareBean.desc
        shareModel.url = wxShareBean.link
        // When shareType is 1, the model gets mpLink (an empty string if it is null) and the image
        // URL from getImgUrl. For any other value, only shareImageUrl is set, and only when
        // bigImageUrl is non-empty.
        if (wxShareBean.shareType == 1) {
            shareModel.mpUrl = wxShareBean.mpLink ?: ""
            shareModel.imageURL = getImgUrl(wxShareBean)

        } else {
            if (!TextUtils.isEmpty(wxShareBean.bigImageUrl)) {
                shareModel.shareImageUrl = wxShareBean.bigImageUrl
            }
        }
        postShareEvent(ShareChannel.WX, shareModel)
    }


    private fun shareWxq(wxqShareBean: ShareBean?) {
        if (wxqShareBean == null) return
        val shareModel = ShareModel()
        shareModel.title = wxqShareBean.title
        shareModel.desc = wxqShareBean.desc
        shareModel.url = wxqShareBean.link
        // The timeline share always gets imageURL, and also gets shareImageUrl when bigImageUrl is
        // non-empty.
        shareModel.imageURL = getImgUrl(wxqShareBean)
        if (!TextUtils.isEmpty(wxqShareBean.bigImageUrl)) {
            shareModel.shareImageUrl = wxqShareBean.bigImageUrl
        }

        postShareEvent(ShareChannel.WXQ, shareModel)
    }

    private fun shareWeibo(wbShareBean: ShareBean?) {
        if (wbShareBean == null) return
        val shareModel = ShareModel()
        // Weibo receives one text that joins title, desc and link with spaces; a null field
        // appears as "null". For example, title "A", desc "B" and link "L" give "A B L".
        shareModel.title = "${wbShareBean.title} ${wbShareBean.desc} ${wbShareBean.link}"
        postShareEvent(ShareChannel.WEIBO, shareModel)
    }

    private fun postShareEvent(channel:ShareChannel, shareModel: ShareModel) {
        val event = ShareActionEvent()
        event.channel = channel
        event.shareModel = shareModel
        // Subscribers to ShareActionEvent carry out the actual share; this method returns right
        // after posting.
        EventBus.getDefault().post(event)
    }





}
