/*
 * Supplies share content for a user profile: it parses the user from the share payload, fetches
 * share info from ShareService for a channel, and posts the result as a ShareActionEvent on the
 * default EventBus. bindData should run first, since every request sends userBean.userId.
 * addPnPicture inflates two copies of the picture view; getPnPictureShareInfo draws a QR bitmap
 * into the background copy, captures it as an image and adds its local link to the share model
 * before posting. A JUMP_TO_PICTURE result is cached for addPnPicture, and every subscription sits
 * in one CompositeDisposable that clear empties.
 */
package com.miridor.share.provider

import android.content.Context
import android.graphics.BitmapFactory
import android.view.LayoutInflater
import android.view.ViewGroup

import com.alibaba.fastjson.JSONObject
import com.miridor.android.R
import com.miridor.lib.domain.UserBean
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
import com.miridor.share.view.UserShareScrollView

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.util.ArrayList

import org.greenrobot.eventbus.EventBus

class UserShareProvider : BasicShareProvider() {

    /**
     * Starts as an empty UserBean, so a request made before bindData sends that empty bean's
     * userId.
     */
    private var userBean = UserBean()
    /**
     * Set only by getShareInfo for JUMP_TO_PICTURE; addPnPicture reuses it to skip a second
     * request.
     */
    private var commonShareInfoBean: CommonShareInfoBean? = null

    /**
     * Must be inflated by addPnPicture before getPnPictureShareInfo runs, or the lateinit access
     * throws.
     */
    lateinit var userBackgroundShareScrollView: UserShareScrollView
    private lateinit var userShareScrollView: UserShareScrollView

    /**
     * Holds every request and nested subscription so that clear cancels them together.
     */
    private val mCompositeDisposable = CompositeDisposable()

    override fun bindData(shareData: ShareData) {
        // Malformed payloads are logged and replaced by an empty UserBean instead of failing the
        // bind.
        userBean = try {
            JSONObject.parseObject(shareData.data.toString(), UserBean::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
            UserBean()
        }
    }

    override fun getShareInfo(context: Context?, channel: ShareChannel) {
        // The false flag separates this plain share click from the picture share click recorded
        // with true.
        FeedShareEventRecorder.clickEventRecord(channel, false)

        val shareService = OkHttpUtil.createService(ShareService::class.java)
        // Passes 0 as the last argument, where the picture paths pass 1.
        mCompositeDisposable.add(shareService.getUserShareInfo(userBean.userId, channel.value, 0)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers
                        .mainThread())
                .subscribe({
                    // Only picture-jump results are cached, so later channels do not overwrite the
                    // bean addPnPicture draws.
                    if (channel == ShareChannel.JUMP_TO_PICTURE) {
                        commonShareInfoBean = it
                    }
                    val shareActionEvent = ShareActionEvent()
                    shareActionEvent.channel = channel
                    shareActionEvent.shareModel = it as ShareModel
                    EventBus.getDefault().post(shareActionEvent)
                }, {
                    // On any failure no event is posted; the user sees a short centered toast.
                    it.printStackTrace()
                    PnToastUtils.showCenterShort("请检查您的网络连接")
                }))
    }

    override fun getPnPictureShareInfo(context: Context?, channel: ShareChannel) {
        // A null context stops here before anything is recorded or requested.
        if (context == null) return
        FeedShareEventRecorder.clickEventRecord(channel, true)

        // Only WEIBO passes true to hideQcode; every other channel passes false.
        if (channel == ShareChannel.WEIBO) {
            userBackgroundShareScrollView.hideQcode(true)
        } else {
            userBackgroundShareScrollView.hideQcode(false)
        }

        // QZONE skips the picture pipeline and shares through the plain getShareInfo path.
        if (channel == ShareChannel.QZONE) {
            getShareInfo(context, channel)
            return
        }

        val shareService = OkHttpUtil.createService(ShareService::class.java)
        // The lambda parameter shadows the commonShareInfoBean field, so this result is never
        // cached.
        mCompositeDisposable.add(shareService.getUserShareInfo(userBean.userId, channel.value, 1).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe({ commonShareInfoBean ->
                    val commonShareInfo = commonShareInfoBean
                    val url = commonShareInfo.url

                    val iconBitmap = BitmapFactory.decodeResource(userBackgroundShareScrollView.resources, R.drawable.pn_icon)
                    // The QR bitmap is built from the returned url with the app icon as its logo.
                    mCompositeDisposable.add(ShareQcodeHelper.getQcodeBitmapByUrlWithLogo(url, 100, iconBitmap)
                            .subscribe({ bitmap ->
                                userBackgroundShareScrollView.setQcodeImageBitmap(bitmap)
                                // The QR code must be set before the capture so the saved picture
                                // includes it.
                                mCompositeDisposable.add(ShareQcodeHelper.getSharePictureImg(userBackgroundShareScrollView).observeOn(AndroidSchedulers.mainThread()).subscribe({ sharePictureBitmap ->
                                    mCompositeDisposable.add(ImgObserverUtils.getLocalLinkWithLocalImage(sharePictureBitmap, context)
                                            .subscribe({ imaUrl ->
                                                commonShareInfo.shareImageUrl = imaUrl
                                                // The event is posted only after the local image
                                                // link is stored in shareImageUrl.
                                                val shareActionEvent = ShareActionEvent()
                                                shareActionEvent.channel = channel
                                                shareActionEvent.shareModel = commonShareInfo as ShareModel
                                                EventBus.getDefault().post(shareActionEvent)
                                            }, { e ->
                                                e.printStackTrace()
                                            }))
                                }, { e ->
                                    e.printStackTrace()
                                }))
                            }, {
                                // Failures in the later capture and link steps are only logged;
                                // only the QR and request steps show a toast.
                                it.printStackTrace()
                                PnToastUtils.showCenterShort("请检查您的网络连接")
                            }))
                },
                {
                    it.printStackTrace()
                    PnToastUtils.showCenterShort("请检查您的网络连接")
                }))
    }

    override fun addPnPicture(inflater: LayoutInflater, viewGroup: ViewGroup?, backgroundViewGroup: ViewGroup?) {
        userShareScrollView = inflater.inflate(R.layout.view_user_share_pn_picture, viewGroup, false) as UserShareScrollView
        userBackgroundShareScrollView = inflater.inflate(R.layout.view_user_share_pn_picture, backgroundViewGroup, false) as UserShareScrollView
        // Clears the inflated margins on the background copy only.
        val marginLayoutParams = userBackgroundShareScrollView.layoutParams as ViewGroup.MarginLayoutParams
        marginLayoutParams.setMargins(0, 0, 0, 0)

        // With a cached bean both views are filled at once; otherwise a JUMP_TO_PICTURE request
        // fills them when it returns.
        if (commonShareInfoBean != null) {
            showPictureView(commonShareInfoBean, viewGroup, userShareScrollView)
            showPictureView(commonShareInfoBean, backgroundViewGroup, userBackgroundShareScrollView)
        } else {
            val shareService = OkHttpUtil.createService(ShareService::class.java)
            mCompositeDisposable.add(shareService.getUserShareInfo(userBean.userId, ShareChannel.JUMP_TO_PICTURE.value, 1)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        showPictureView(it, viewGroup, userShareScrollView)
                        showPictureView(it, backgroundViewGroup, userBackgroundShareScrollView)
                    }, {
                        it.printStackTrace()
                        PnToastUtils.showCenterShort("请检查您的网络连接")
                    })
            )
        }

    }

    private fun showPictureView(commonShareInfoBean: CommonShareInfoBean?, viewGroup: ViewGroup?, userShareScrollView: UserShareScrollView) {
        // A null bean leaves both the container and the view untouched.
        val share = commonShareInfoBean ?: return
        // A null container skips the add, but the view is still bound.
        viewGroup?.addView(userShareScrollView)
        userShareScrollView.bindData(userBean, share.url)
    }

    override fun clear() {
        mCompositeDisposable.clear()
    }

    override fun provideShareChannels(): ArrayList<ShareChannel> {
        return ShareChannelFactory.provideDefaultShareChannels()
    }

    override fun providePictureShareChannels(): ArrayList<ShareChannel> {
        return ShareChannelFactory.provideDefaultPictureShareChannels()
    }
}
