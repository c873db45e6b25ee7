/*
 * Drives sharing of a feed item: bindData parses the share payload into a FeedShareModel, and the
 * channel lists, share requests and picture layout all read that model afterward. Text shares
 * fetch share info from ShareService and post a ShareActionEvent on EventBus. Picture shares first
 * render a QR code into an off-screen copy of the share view, capture that view as an image, and
 * attach the image link before posting. addPnPicture must run before getPnPictureShareInfo,
 * because it initializes the lateinit background view that the picture path draws into. Every
 * request is held in one CompositeDisposable, which clear cancels.
 */
package com.miridor.share.provider

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.view.LayoutInflater
import android.view.ViewGroup

import com.alibaba.fastjson.JSONObject
import com.obdelia.azeroth.utils.toPx
import com.miridor.android.R
import com.miridor.feed.FeedHelper
import com.miridor.lib.enums.FeedType
import com.miridor.lib.model.CommonShareInfoBean
import com.miridor.lib.model.ShareModel
import com.miridor.lib.network.OkHttpUtil
import com.miridor.lib.services.ShareService
import com.miridor.lib.util.PnToastUtils
import com.miridor.share.bean.ShareChannel
import com.miridor.share.bean.ShareData
import com.miridor.share.event.ShareActionEvent
import com.miridor.share.helper.FeedShareEventRecorder
import com.miridor.share.helper.ImgObserverUtils
import com.miridor.share.helper.ShareChannelFactory
import com.miridor.share.helper.ShareQcodeHelper
import com.miridor.share.model.FeedShareModel
import com.miridor.share.view.FeedShareScrollView

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import org.greenrobot.eventbus.EventBus

class FeedShareProvider : BasicShareProvider() {
    private var feedShareModel: FeedShareModel = FeedShareModel()
    private val mCompositeDisposable: CompositeDisposable = CompositeDisposable()
    private lateinit var feedShareScrollView: FeedShareScrollView
    private var commonShareInfoBean: CommonShareInfoBean? = null
    private lateinit var feedBackgroundShareScrollView: FeedShareScrollView
    /**
     * Copied from the parsed model in bindData; it picks between the default and the no-picture
     * channel lists.
     */
    private var supportPic = false

    @SuppressLint("CheckResult")
    override fun bindData(shareData: ShareData) {
        // A payload that fastjson cannot parse falls back to an empty FeedShareModel, so the
        // provider keeps a model instead of throwing, and supportPic then comes from that default.
        feedShareModel = try {
            JSONObject.parseObject(shareData.data.toString(), FeedShareModel::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
            FeedShareModel()
        }
        supportPic = feedShareModel.supportPicture
    }

    override fun provideShareChannels(): ArrayList<ShareChannel> {
        return if (supportPic) {
            ShareChannelFactory.provideDefaultShareChannels()
        } else {
            ShareChannelFactory.provideNoPictureShareChannels()
        }
    }

    override fun providePictureShareChannels(): ArrayList<ShareChannel> {
        return ShareChannelFactory.provideDefaultPictureShareChannels()
    }

    /**
     * 获取分享内容，用于分享
     */
    @SuppressLint("CheckResult")
    override fun getShareInfo(context: Context?, channel: ShareChannel) {
        // Records the click with the picture flag false; getPnPictureShareInfo records the same
        // events with true.
        FeedShareEventRecorder.clickEventRecord(channel, false)
        FeedShareEventRecorder.clickEventSensorsDataRecord(channel, false, "FeedShareClick", FeedType.fromValue(feedShareModel.type).key)
        val shareService = OkHttpUtil.createService(ShareService::class.java)
        // The last argument is 0 here and 1 on both picture paths. The request runs on the io
        // scheduler and its result arrives on the main thread, where the event is posted or the
        // toast is shown.
        mCompositeDisposable.add(shareService.getFeedShareInfo(feedShareModel.subjectId,
            feedShareModel.type, channel.value, 0)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer { result ->
                if (channel == ShareChannel.JUMP_TO_PICTURE) {
                    // Cached so that a later addPnPicture can lay out the picture view from this
                    // result without a second request.
                    commonShareInfoBean = result
                }
                val event = ShareActionEvent()
                event.channel = channel
                event.shareModel = result as ShareModel
                sendShareChannelLog(channel, false)
                EventBus.getDefault().post(event)
            }, Consumer {
                it.printStackTrace()
                PnToastUtils.showCenterShort("请检查您的网络连接")
            }))
    }

    @SuppressLint("CheckResult")
    override fun getPnPictureShareInfo(context: Context?, channel: ShareChannel) {
        if (context == null) {
            return
        }
        FeedShareEventRecorder.clickEventRecord(channel, true)
        FeedShareEventRecorder.clickEventSensorsDataRecord(channel, true, "FeedShareClick", FeedType.fromValue(feedShareModel.type).key)
        // Only WEIBO passes true to hideQcode; every other channel passes false before the image
        // is built.
        if (channel == ShareChannel.WEIBO) {
            feedBackgroundShareScrollView.hideQcode(true)
        } else {
            feedBackgroundShareScrollView.hideQcode(false)
        }

        // QZONE leaves the picture path and is served by the text share request, so no image is
        // rendered for it.
        if (channel == ShareChannel.QZONE) {
            getShareInfo(context, channel)
            return
        }
        val shareService = OkHttpUtil.createService(ShareService::class.java)
        mCompositeDisposable.add(shareService.getFeedShareInfo(
            feedShareModel.subjectId,
            feedShareModel.type,
            channel.value,
            1
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer { result ->
                val qcodeString = result.url
                // The stages run nested. The app icon is decoded as the QR logo, and a QR bitmap
                // of result.url is built at size 80 and set on the background view. The view is
                // then captured as an image, and that image is turned into a local link stored in
                // shareImageUrl before the event is posted. Each inner subscription joins the same
                // CompositeDisposable, so clear stops whichever stage is pending.
                val bitmap = BitmapFactory.decodeResource(feedBackgroundShareScrollView.resources, R.drawable.pn_icon)
                mCompositeDisposable.add(ShareQcodeHelper.getQcodeBitmapByUrlWithLogo(qcodeString, 80, bitmap)
                    .subscribe(Consumer<Bitmap> { it ->
                        feedBackgroundShareScrollView.setQcodeImageBitmap(it)
                        mCompositeDisposable.add(ShareQcodeHelper.getSharePictureImg(feedBackgroundShareScrollView)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(Consumer { singleImg ->
                                mCompositeDisposable.add(ImgObserverUtils.getLocalLinkWithLocalImage(singleImg, context)
                                    .subscribe(Consumer {
                                        result.shareImageUrl = it
                                        val event = ShareActionEvent()
                                        event.channel = channel
                                        event.shareModel = result
                                        sendShareChannelLog(channel, true)
                                        EventBus.getDefault().post(event)
                                    }, Consumer {
                                        // Failures in the capture and link stages only print the
                                        // stack trace; only the request and QR stages show the
                                        // network toast.
                                        it.printStackTrace()
                                    }))
                            }, Consumer {
                                it.printStackTrace()
                            }))
                    }, Consumer {
                        it.printStackTrace()
                        PnToastUtils.showCenterShort("请检查您的网络连接")
                    }))

            }, Consumer {
                it.printStackTrace()
                PnToastUtils.showCenterShort("请检查您的网络连接")
            }))
    }

    override fun addPnPicture(inflater: LayoutInflater, viewGroup: ViewGroup?, backgroundViewGroup: ViewGroup?) {
        // Two copies of the same layout are inflated: this one is shown in viewGroup, and the
        // background copy is the one captured into the shared image.
        feedShareScrollView =
            inflater.inflate(R.layout.view_feed_share_pn_picture, viewGroup, false) as FeedShareScrollView
        // The toPx(170) bottom padding applies only to the visible copy, so the captured copy is
        // laid out without it.
        feedShareScrollView.setPadding(0, 0, 0, toPx(170))
        feedBackgroundShareScrollView = inflater.inflate(
            R.layout.view_feed_share_pn_picture,
            backgroundViewGroup,
            false
        ) as FeedShareScrollView

        // Reuses the info cached by a JUMP_TO_PICTURE text share. Otherwise it fetches the same
        // JUMP_TO_PICTURE info with last argument 1 and fills both copies when it arrives, without
        // caching the result.
        commonShareInfoBean
            ?.run {
                showPictureView(this, viewGroup, feedShareScrollView)
                showPictureView(this, backgroundViewGroup, feedBackgroundShareScrollView)
            }
            ?: run {
                val shareService = OkHttpUtil.createService(ShareService::class.java)
                mCompositeDisposable.add(shareService.getFeedShareInfo(feedShareModel.subjectId,
                    feedShareModel.type, ShareChannel.JUMP_TO_PICTURE.value, 1)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(Consumer<CommonShareInfoBean> {
                        showPictureView(it, viewGroup, feedShareScrollView)
                        showPictureView(it, backgroundViewGroup, feedBackgroundShareScrollView)
                    }, Consumer {
                        it.printStackTrace()
                        PnToastUtils.showCenterShort("请检查您的网络连接")
                    }))
            }

    }

    private fun showPictureView(
        commonShareInfoBean: CommonShareInfoBean?,
        shareContainer: ViewGroup?,
        shareScrollView: FeedShareScrollView
    ) {
        // A null bean adds and binds nothing. A null container skips adding the view, but the view
        // is still bound with feedBean, the bean's headImage as background and its url.
        commonShareInfoBean?.run {
            val shareBackgroundUrl = headImage
            shareContainer?.addView(shareScrollView)
            shareScrollView.bindData(feedShareModel.feedBean, shareBackgroundUrl, this.url)
        }
    }

    fun sendShareChannelLog(channel: ShareChannel, isCard: Boolean) {
        // Logs the model's type and subjectId together with the channel value.
        FeedHelper.sendShareLogInProvider(feedShareModel.type, feedShareModel.subjectId, channel.value)
    }

    override fun clear() {
        // clear, unlike dispose, leaves the container usable, so the provider can start new
        // requests after it.
        mCompositeDisposable.clear()
    }

}
