/*
 * Fetches per-channel share info for a community post and turns it into ShareActionEvents on the
 * default EventBus, either as a link share or as a rendered picture share. bindData must run
 * first, since every request uses communityBean.id, and addPnPicture must run before
 * getPnPictureShareInfo, which uses the background view that addPnPicture inflates. A picture
 * share chains a network fetch, QR code generation, a snapshot of the background view and saving
 * it as a local image. Every subscription goes into one CompositeDisposable that clear() empties.
 */
package com.miridor.share.provider

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.view.LayoutInflater
import android.view.ViewGroup
import com.alibaba.fastjson.JSONObject
import com.miridor.android.R
import com.miridor.lib.model.CommonShareInfoBean
import com.miridor.lib.model.CommunityBean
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
import com.miridor.share.view.CommunityShareScrollView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus

class CommunityShareProvider:BasicShareProvider() {
    private var communityBean = CommunityBean()
    private lateinit var communityShareScrollView: CommunityShareScrollView
    /**
     * Off-screen copy of the preview that is captured as the shared image; reading it before
     * addPnPicture throws UninitializedPropertyAccessException.
     */
    internal lateinit var communityBackgroundShareScrollView: CommunityShareScrollView
    /**
     * Set only by getShareInfo for JUMP_TO_PICTURE, so addPnPicture can reuse it instead of making
     * a second request.
     */
    private var commonShareInfoBean: CommonShareInfoBean?=null
    private val mCompositeDisposable = CompositeDisposable()

    override fun bindData(shareData: ShareData) {
        // On a parse failure the bean falls back to a fresh CommunityBean, so later requests still
        // run with its default id.
        communityBean =
            try {
                JSONObject.parseObject(shareData.data.toString(), CommunityBean::class.java)
            } catch (e: Exception) {
                e.printStackTrace()
                CommunityBean()
            }
    }

    override fun getShareInfo(context: Context?, channel: ShareChannel) {
        // Passes false here and true in getPnPictureShareInfo, so the two share paths are recorded
        // apart.
        FeedShareEventRecorder.clickEventRecord(channel, false)
        val shareService = OkHttpUtil.createService(ShareService::class.java)
        try {
            // The last argument is 0 here and 1 in the picture and preview requests.
            mCompositeDisposable.add(shareService.getCommunityShareInfo(communityBean.id, channel.value, 0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer<CommonShareInfoBean> { communityShareInfo ->
                    if (channel == ShareChannel.JUMP_TO_PICTURE) {
                        commonShareInfoBean = communityShareInfo
                    }
                    val shareActionEvent = ShareActionEvent()
                    shareActionEvent.channel = channel
                    // The cast requires CommonShareInfoBean to be a ShareModel.
                    shareActionEvent.shareModel = communityShareInfo as ShareModel
                    EventBus.getDefault().post(shareActionEvent)
                }, Consumer<Throwable> { throwable ->
                    throwable.printStackTrace()
                    PnToastUtils.showCenterShort("请检查您的网络连接")
                })
            )
        }catch (e: java.lang.Exception){
            e.printStackTrace()
            PnToastUtils.showCenterShort("请检查您的网络连接")
        }
    }

    override fun getPnPictureShareInfo(context: Context?, channel: ShareChannel) {
        // Without a context the local image can't be saved, so nothing happens.
        if (context == null) return
        FeedShareEventRecorder.clickEventRecord(channel, true)
        // The QR code is hidden only for WEIBO and shown for every other channel, so the view must
        // be updated before the snapshot.
        if (channel == ShareChannel.WEIBO) {
            communityBackgroundShareScrollView.hideQcode(true)
        } else {
            communityBackgroundShareScrollView.hideQcode(false)
        }
        // QZONE takes the link-share path: its event carries the info requested with 0 and no
        // rendered image.
        if (channel == ShareChannel.QZONE) {
            getShareInfo(context, channel)
        } else {
            val shareService = OkHttpUtil.createService(ShareService::class.java)
            mCompositeDisposable.add(shareService.getCommunityShareInfo(communityBean.id, channel.value, 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer<CommonShareInfoBean> { communityShareInfo ->
                    val url = communityShareInfo.url
                    val bitmap =
                        BitmapFactory.decodeResource(communityBackgroundShareScrollView.resources, R.drawable.pn_icon)
                    // The QR bitmap is set into the background view before the snapshot below, so
                    // the captured image contains it.
                    mCompositeDisposable.add(ShareQcodeHelper.getQcodeBitmapByUrlWithLogo(url, 100, bitmap)
                        .subscribe(Consumer<Bitmap> { qcodeBitmap ->
                            communityBackgroundShareScrollView.setQcodeImageBitmap(qcodeBitmap)
                            // Snapshot and save failures are only logged, so no event is posted
                            // and no toast is shown for them.
                            mCompositeDisposable.add(ShareQcodeHelper.getSharePictureImg(communityBackgroundShareScrollView)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(Consumer<Bitmap> { singleImg ->
                                    mCompositeDisposable.add(ImgObserverUtils.getLocalLinkWithLocalImage(singleImg, context)
                                        .subscribe(Consumer<String> { localUrl ->
                                            communityShareInfo.shareImageUrl = localUrl
                                            val shareActionEvent = ShareActionEvent()
                                            shareActionEvent.channel = channel
                                            shareActionEvent.shareModel = communityShareInfo as ShareModel
                                            EventBus.getDefault().post(shareActionEvent)
                                        }, Consumer<Throwable> { throwable ->
                                            throwable.printStackTrace()
                                        }))
                                }, Consumer<Throwable> { throwable ->
                                    throwable.printStackTrace()
                                }))
                        }, Consumer<Throwable> { throwable ->
                            throwable.printStackTrace()
                            PnToastUtils.showCenterShort("请检查您的网络连接")
                        }))
                }, Consumer<Throwable> { throwable ->
                    throwable.printStackTrace()
                    PnToastUtils.showCenterShort("请检查您的网络连接")
                })
            )
        }
    }

    override fun addPnPicture(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?,
        backgroundViewGroup: ViewGroup?
    ) {
        run {
            // The same layout is inflated twice: this copy is the visible preview in viewGroup.
            communityShareScrollView = inflater.inflate(R.layout.view_community_share_pn_picture, viewGroup, false) as CommunityShareScrollView
            // This second copy goes into backgroundViewGroup and is the one captured for picture
            // shares.
            communityBackgroundShareScrollView = inflater.inflate(R.layout.view_community_share_pn_picture, backgroundViewGroup, false) as CommunityShareScrollView
            val params = communityBackgroundShareScrollView.layoutParams as ViewGroup.MarginLayoutParams
            // Margins are zeroed so the captured image has no margin around the content.
            params.setMargins(0, 0, 0, 0)
            // Reuses info cached by an earlier JUMP_TO_PICTURE share; otherwise it fetches with 1
            // and fills both views when the response arrives.
            if (commonShareInfoBean != null) {
                showPictureView(commonShareInfoBean, viewGroup, communityShareScrollView)
                showPictureView(commonShareInfoBean, backgroundViewGroup, communityBackgroundShareScrollView)
            } else {
                val shareService = OkHttpUtil.createService(ShareService::class.java)
                mCompositeDisposable.add(shareService.getCommunityShareInfo(communityBean.id, ShareChannel.JUMP_TO_PICTURE.value, 1)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(Consumer<CommonShareInfoBean> { communityShareInfo ->
                        showPictureView(communityShareInfo, viewGroup, communityShareScrollView)
                        showPictureView(communityShareInfo, backgroundViewGroup, communityBackgroundShareScrollView)
                    }, Consumer<Throwable> { throwable ->
                        throwable.printStackTrace()
                        PnToastUtils.showCenterShort("请检查您的网络连接")
                    })
                )
            }
        }
    }

    override fun clear() {
        // clear(), unlike dispose(), leaves the container usable, so later shares can still add
        // subscriptions.
        mCompositeDisposable.clear()
    }

    private fun showPictureView(communityShareInfo: CommonShareInfoBean?, viewGroup: ViewGroup?, communityShareScrollView: CommunityShareScrollView) {
        // With null info neither view is added or bound; with a null viewGroup the view is bound
        // but not attached.
        if (communityShareInfo == null) return
        viewGroup?.addView(communityShareScrollView)
        communityShareScrollView.bindData(communityBean, communityShareInfo.url)
    }

    override fun provideShareChannels(): ArrayList<ShareChannel> {
        return ShareChannelFactory.provideDefaultShareChannels()
    }

    override fun providePictureShareChannels(): ArrayList<ShareChannel> {
        return ShareChannelFactory.provideDefaultPictureShareChannels()
    }
}
