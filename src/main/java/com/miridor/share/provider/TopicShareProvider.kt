/*
 * Builds the content for sharing a topic. It parses the topic payload into a model, requests share
 * info from the network for the chosen channel, and hands the result to event-bus subscribers as a
 * ShareActionEvent. For picture sharing, addPnPicture must run first, because it creates
 * topicBackgroundShareScrollView. getPnPictureShareInfo later fills that view with a QR code,
 * renders it to an image and saves the image locally before posting the event. Share info fetched
 * for JUMP_TO_PICTURE is cached and reused by addPnPicture, and every subscription goes into one
 * CompositeDisposable that clear() empties.
 */
package com.miridor.share.provider

import android.content.Context
import android.graphics.BitmapFactory
import android.view.LayoutInflater
import android.view.ViewGroup
import com.alibaba.fastjson.JSONObject
import com.miridor.android.R
import com.miridor.lib.model.CommonShareInfoBean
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
import com.miridor.share.model.TopicShareModel
import com.miridor.share.view.TopicShareScrollView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus

class TopicShareProvider : BasicShareProvider() {

    /**
     * Holds an empty model until bindData replaces it; every share request reads the id, type and
     * name from its topicBean.
     */
    private var topicShareModel: TopicShareModel = TopicShareModel()
    /**
     * Collects every subscription, including the ones nested inside callbacks, so one clear()
     * cancels whole chains.
     */
    private val mCompositeDisposable: CompositeDisposable = CompositeDisposable()

    /**
     * Set only when getShareInfo succeeds for JUMP_TO_PICTURE; addPnPicture then uses it instead
     * of making another request.
     */
    private var commonShareInfoBean: CommonShareInfoBean? = null

    private lateinit var topicShareScrollView: TopicShareScrollView
    /**
     * Created in addPnPicture; reading it before that call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var topicBackgroundShareScrollView: TopicShareScrollView

    override fun bindData(shareData: ShareData) {
        // Parses the payload's string form; if parsing throws, the provider falls back to an empty
        // model instead of passing the exception on.
        topicShareModel = try {
            JSONObject.parseObject(shareData.data.toString(), TopicShareModel::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
            TopicShareModel()
        }
    }

    override fun getShareInfo(context: Context?, channel: ShareChannel) {
        // The second argument is false here, while getPnPictureShareInfo records the click with
        // true.
        FeedShareEventRecorder.clickEventRecord(channel, false)

        val service = OkHttpUtil.createService(ShareService::class.java)
        try {
            // The last request argument is 0 on this link path, whereas both picture paths pass 1.
            mCompositeDisposable.add(
                    service.getTopicShareInfo(topicShareModel.topicBean!!.id, topicShareModel.topicBean!!.type, topicShareModel.topicBean!!.name, channel.value, 0)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe({ commonShareInfoBean ->
                                if (channel === ShareChannel.JUMP_TO_PICTURE) {
                                    // Only the JUMP_TO_PICTURE result is cached; results for other
                                    // channels are only posted.
                                    this.commonShareInfoBean = commonShareInfoBean
                                }
                                val shareActionEvent = ShareActionEvent()
                                shareActionEvent.channel = channel
                                shareActionEvent.shareModel = commonShareInfoBean
                                EventBus.getDefault().post(shareActionEvent)
                            }) { throwable -> throwable.printStackTrace()
                                PnToastUtils.showCenterShort("请检查您的网络连接") })
        } catch (e: Exception) {
            e.printStackTrace()
            PnToastUtils.showCenterShort("请检查您的网络连接")
        }

    }

    override fun getPnPictureShareInfo(context: Context?, channel: ShareChannel) {
        // With a null context nothing happens: no click is recorded and no event is posted.
        if (context != null) {
            FeedShareEventRecorder.clickEventRecord(channel, true)

            // The QR code is hidden only for WEIBO. This must be set before the view is rendered
            // below, because rendering captures its current state.
            if (channel == ShareChannel.WEIBO) {
                topicBackgroundShareScrollView.hideQcode(true)
            } else {
                topicBackgroundShareScrollView.hideQcode(false)
            }

            if (channel === ShareChannel.QZONE) {
                // QZONE skips picture rendering and takes the link path. That path records a
                // second click event, this time with the flag false.
                getShareInfo(context, channel)
            } else {
                val service = OkHttpUtil.createService(ShareService::class.java)

                // The steps run in order: fetch share info, build a 100-size QR bitmap of its url
                // with the app icon as logo, put it into the background view, render that view to
                // a picture, turn it into a local image path, then post the event.
                mCompositeDisposable.add(
                        service.getTopicShareInfo(topicShareModel.topicBean!!.id, topicShareModel.topicBean!!.type, topicShareModel.topicBean!!.name, channel.value, 1)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe({ shareInfoBean ->
                                    mCompositeDisposable.add(ShareQcodeHelper.getQcodeBitmapByUrlWithLogo(shareInfoBean.url, 100,
                                            BitmapFactory.decodeResource(topicBackgroundShareScrollView.resources, R.drawable.pn_icon))
                                            .subscribe({ qcodeBitmap ->
                                                topicBackgroundShareScrollView.setQcodeImageBitmap(qcodeBitmap)
                                                // Render the background view with the QR code into an image, then share its local copy
                                                mCompositeDisposable.add(ShareQcodeHelper.getSharePictureImg(topicBackgroundShareScrollView)
                                                        .observeOn(AndroidSchedulers.mainThread())
                                                        .subscribe({ s ->
                                                            mCompositeDisposable.add(ImgObserverUtils.getLocalLinkWithLocalImage(s, context).subscribe({ localImgPath ->
                                                                shareInfoBean.shareImageUrl = localImgPath
                                                                // The receiver gets the same share info, but
                                                                // shareImageUrl now points to the locally saved
                                                                // picture.
                                                                val shareActionEvent = ShareActionEvent()
                                                                shareActionEvent.channel = channel
                                                                shareActionEvent.shareModel = shareInfoBean
                                                                EventBus.getDefault().post(shareActionEvent)

                                                            }) { throwable -> throwable.printStackTrace() })
                                                        }) { throwable -> throwable.printStackTrace() })
                                            }) { throwable -> throwable.printStackTrace()
                                                // A toast appears only when the share-info or
                                                // QR-code step fails; render and local-save failures
                                                // are just printed, and no event is posted.
                                                PnToastUtils.showCenterShort("请检查您的网络连接") })
                                }) { throwable -> throwable.printStackTrace()
                                    PnToastUtils.showCenterShort("请检查您的网络连接") })


            }

        }
    }

    override fun addPnPicture(inflater: LayoutInflater, viewGroup: ViewGroup?, backgroundViewGroup: ViewGroup?) {

        // Inflates the same layout twice: one copy for the visible container and a second copy for
        // backgroundViewGroup, which is the one rendered to an image.
        topicShareScrollView = inflater.inflate(R.layout.view_topic_share_pn_picture, viewGroup, false) as TopicShareScrollView

        topicBackgroundShareScrollView = inflater.inflate(R.layout.view_topic_share_pn_picture, backgroundViewGroup, false) as TopicShareScrollView
        val layoutParams = topicBackgroundShareScrollView.layoutParams as ViewGroup.MarginLayoutParams
        // Only the background copy loses its margins; the visible copy keeps the margins from the
        // layout.
        layoutParams.setMargins(0,0,0,0)
        // Without cached info, fetches the share info for JUMP_TO_PICTURE with the picture flag 1,
        // then fills both views from that single response.
        if (commonShareInfoBean != null) {
            showPictureView(commonShareInfoBean, viewGroup, topicShareScrollView)
            showPictureView(commonShareInfoBean, backgroundViewGroup, topicBackgroundShareScrollView)
        } else {
            val service = OkHttpUtil.createService(ShareService::class.java)
            mCompositeDisposable.add(
                    service.getTopicShareInfo(topicShareModel.topicBean!!.id, topicShareModel.topicBean!!.type, topicShareModel.topicBean!!.name, ShareChannel.JUMP_TO_PICTURE.value, 1)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe({ shareInfoBean ->
                                showPictureView(shareInfoBean, viewGroup, topicShareScrollView)
                                showPictureView(shareInfoBean, backgroundViewGroup, topicBackgroundShareScrollView)
                            }) { throwable -> throwable.printStackTrace()
                                PnToastUtils.showCenterShort("请检查您的网络连接") })


        }

    }

    /**
     * With null info the view is neither attached nor bound; otherwise it is added to the
     * container first and then bound with the topic model and the share url.
     */
    private fun showPictureView(shareInfoBean: CommonShareInfoBean?, viewGroup: ViewGroup?, topicShareScrollView: TopicShareScrollView) {
        if (shareInfoBean != null) {
            viewGroup?.addView(topicShareScrollView)
            topicShareScrollView.bindData(topicShareModel, shareInfoBean.url)
        }
    }

    override fun clear() {
        // Cancels any chain still in progress, so its callbacks never reach the views; the
        // container can still be reused afterwards.
        mCompositeDisposable.clear()
    }

    /**
     * Channels for plain link sharing; the picture channel list comes from a separate factory
     * method below.
     */
    override fun provideShareChannels(): ArrayList<ShareChannel> {
        return ShareChannelFactory.provideNoPictureShareChannels()
    }

    override fun providePictureShareChannels(): ArrayList<ShareChannel> {
        return ShareChannelFactory.provideDefaultPictureShareChannels()
    }
}
