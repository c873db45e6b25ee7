/*
 * Handles sharing for an activity detail page. bindData parses the payload into DetailShareModel.
 * Link shares ask the server for share info and post a ShareActionEvent on EventBus. Picture
 * shares need addPnPicture to inflate shareScrollView first; getPnPictureShareInfo then draws a QR
 * code into that view, snapshots it, turns the snapshot into a local link and posts the event.
 * setDetailShareImg draws a header view off-screen and stores its scaled image as mpImageUrl, and
 * clear() cancels the disposables gathered in mCompositeDisposable.
 */
package com.miridor.share.provider

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView

import androidx.fragment.app.FragmentActivity

import com.alibaba.fastjson.JSONObject
import com.obdelia.azeroth.utils.ImageUtils
import com.obdelia.azeroth.utils.LogUtils
import com.miridor.android.R
import com.miridor.lib.enums.FeedType
import com.miridor.lib.model.ActivityBean
import com.miridor.lib.model.CommonShareInfoBean
import com.miridor.lib.model.ShareModel
import com.miridor.lib.network.OkHttpUtil
import com.miridor.lib.services.ShareService
import com.miridor.lib.util.PnToastUtils
import com.miridor.share.ShareShowHeaderView
import com.miridor.share.bean.ShareChannel
import com.miridor.share.bean.ShareData
import com.miridor.share.event.ShareActionEvent
import com.miridor.share.helper.FeedShareEventRecorder
import com.miridor.share.helper.ImgObserverUtils
import com.miridor.share.helper.ShareChannelFactory
import com.miridor.share.helper.ShareQcodeHelper
import com.miridor.share.model.DetailShareModel
import com.miridor.share.view.DetailShareScrollView

import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.ArrayList

import org.greenrobot.eventbus.EventBus

/**
 * Its fields are filled by bindData and read by every later share call, so bindData has to run
 * first.
 */
class DetailShareProvider : BasicShareProvider() {
    /**
     * bindData replaces this, and the picture flows then write shareImageUrl and mpImageUrl into
     * that same instance.
     */
    internal var shareModel: ShareModel = ShareModel()
    /**
     * Stays an empty model when parsing fails, so type, subjectId and supportPicture then keep
     * DetailShareModel's defaults.
     */
    private var detailShareModel = DetailShareModel()
    private var activityBean: ActivityBean? = null
    private var commonShareInfoBean: CommonShareInfoBean? = null
    /**
     * Set only by addPnPicture; the picture flow reads it on success, so addPnPicture must have
     * run by then.
     */
    internal lateinit var shareScrollView: DetailShareScrollView
    /**
     * clear() disposes the subscriptions but keeps the container usable, so a later share can add
     * to it again.
     */
    internal var mCompositeDisposable = CompositeDisposable()

    /**
     * Any parse exception is printed and swallowed, and the fields are then read from an empty
     * model.
     */
    override fun bindData(shareData: ShareData) {
        detailShareModel = try {
            JSONObject.parseObject(shareData.data.toString(), DetailShareModel::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
            DetailShareModel()
        }

        shareModel = detailShareModel.shareModel
        activityBean = detailShareModel.activityBean
    }

    /**
     * Only the link share info is fetched here; no image is produced.
     */
    override fun getShareInfo(context: Context?, channel: ShareChannel) {
        // The false flag marks this as a link click, while the picture flow records true.
        FeedShareEventRecorder.clickEventSensorsDataRecord(channel, false, "ActivityShareClick", null)
        val service = OkHttpUtil.createService<ShareService>(ShareService::class.java)
        // Type "transform" uses the feed endpoint keyed by subjectId; any other type uses the
        // detail endpoint keyed by the activity id, which is 0 when activityBean is null.
        if (detailShareModel.type == "transform") {
            service.getFeedShareInfo(detailShareModel.subjectId, FeedType.TRANSFORM.value, channel.value, 0)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : Observer<CommonShareInfoBean> {

                        override fun onSubscribe(d: Disposable) {
                            mCompositeDisposable.add(d)
                        }

                        override fun onNext(result: CommonShareInfoBean) {
                            // The server's result is posted as the event's model, not the bound
                            // shareModel.
                            shareActionEvent(channel, result as ShareModel?)
                        }

                        override fun onError(e: Throwable) {
                            e.printStackTrace()
                            // On failure only a network toast appears and no event is posted, so
                            // listeners hear nothing.
                            PnToastUtils.showCenterShort("请检查您的网络连接")
                        }

                        override fun onComplete() {

                        }
                    })
        } else {
            // The picture flow calls this same endpoint with 1 as the last argument instead of 0.
            service.getDetailShareInfo(activityBean?.id ?: 0, channel.value, 0)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : Observer<CommonShareInfoBean> {

                        override fun onSubscribe(d: Disposable) {
                            mCompositeDisposable.add(d)
                        }

                        override fun onNext(result: CommonShareInfoBean) {
                            shareActionEvent(channel, result as ShareModel?)
                        }

                        override fun onError(e: Throwable) {
                            e.printStackTrace()
                            PnToastUtils.showCenterShort("请检查您的网络连接")
                        }

                        override fun onComplete() {

                        }
                    })
        }
    }

    /**
     * Wraps the channel and model in an event for whoever handles the share on the EventBus.
     */
    private fun shareActionEvent(channel: ShareChannel, shareModel: ShareModel?) {
        val shareActionEvent = ShareActionEvent()
        shareActionEvent.channel = channel
        shareActionEvent.shareModel = shareModel
        EventBus.getDefault().post(shareActionEvent
        )
    }


    /**
     * Without a context nothing is recorded or requested, because the QR logo needs its resources.
     */
    override fun getPnPictureShareInfo(context: Context?, channel: ShareChannel) {
        if (context == null)
            return

        FeedShareEventRecorder.clickEventSensorsDataRecord(channel, true, "ActivityShareClick", null)
        // QZONE uses the link flow, so one click records two events: first with the picture flag
        // true here, then false inside getShareInfo.
        if (channel === ShareChannel.QZONE) {
            getShareInfo(context, channel)
        } else {
            val service = OkHttpUtil.createService<ShareService>(ShareService::class.java)
            // Always the detail endpoint, even when the type is "transform".
            service.getDetailShareInfo(activityBean?.id ?: 0, channel.value, 1)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : Observer<CommonShareInfoBean> {
                        override fun onSubscribe(d: Disposable) {
                            mCompositeDisposable.add(d)
                        }

                        override fun onNext(result: CommonShareInfoBean) {
                            // A snapshot of the view is taken here. A second one is taken after
                            // the QR code is set, and that second one is what gets shared.
                            ShareQcodeHelper.getSharePictureImg(shareScrollView as ScrollView)
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(object : Observer<Bitmap> {


                                        override fun onError(e: Throwable) {
                                            e.printStackTrace()
                                        }

                                        override fun onComplete() {

                                        }

                                        override fun onSubscribe(d: Disposable) {
                                            mCompositeDisposable.add(d)
                                        }


                                        override fun onNext(t: Bitmap) {
                                            // The QR code encodes the server's share URL at size
                                            // 80 with the app icon as logo. Its disposable joins
                                            // mCompositeDisposable, as do the nested renders and
                                            // the local-link step started inside, so clear()
                                            // cancels them all.
                                            mCompositeDisposable.add(ShareQcodeHelper.getQcodeBitmapByUrlWithLogo(result.url, 80,
                                                    BitmapFactory.decodeResource(context.resources, R.drawable.pn_icon))
                                                    .subscribe({ qRBitmap ->
                                                        shareScrollView.setQcodeImageBitmap(qRBitmap)
                                                        // Snapshotting again after setQcodeImageBitmap makes
                                                        // the shared image contain the QR code.
                                                        mCompositeDisposable.add(ShareQcodeHelper.getSharePictureImg(shareScrollView as ScrollView)
                                                                .observeOn(AndroidSchedulers.mainThread())
                                                                .subscribe({ detailShareBitmap ->
                                                                    mCompositeDisposable.add(ImgObserverUtils.getLocalLinkWithLocalImage(detailShareBitmap, context)
                                                                            .subscribe({ s ->
                                                                                shareModel.shareImageUrl = s
                                                                                val shareActionEvent = ShareActionEvent()
                                                                                shareActionEvent.channel = channel
                                                                                shareActionEvent.shareModel = shareModel
                                                                                EventBus.getDefault().post(shareActionEvent
                                                                                )
                                                                            }) { uploadError -> uploadError.printStackTrace() })
                                                                }) { renderError -> renderError.printStackTrace() })
                                                    }) { throwable ->
                                                        throwable.printStackTrace()
                                                        // Only a QR failure shows the toast; render and
                                                        // upload failures are only printed.
                                                        PnToastUtils.showCenterShort("请检查您的网络连接")
                                                    })
                                        }
                                    })
                        }

                        override fun onError(e: Throwable) {
                            e.printStackTrace()
                            PnToastUtils.showCenterShort("请检查您的网络连接")
                        }

                        override fun onComplete() {

                        }
                    })
        }
    }

    /**
     * Must follow bindData, since it reads activityBean and shareModel.url.
     */
    override fun addPnPicture(inflater: LayoutInflater, viewGroup: ViewGroup?,
                              backgroundViewGroup: ViewGroup?) {
        // Inflated with attachToRoot false, so it is added to viewGroup by hand below, and only
        // when viewGroup is non-null.
        shareScrollView = inflater.inflate(R.layout.view_detal_share_pn_picture, viewGroup, false) as DetailShareScrollView
        // Without an activityBean the view is added but left unbound.
        activityBean?.let {
            shareScrollView.bindData(it, shareModel.url)
        }
        viewGroup?.addView(shareScrollView)
    }

    override fun clear() {
        mCompositeDisposable.clear()
    }

    /**
     * A null activity does nothing; otherwise it reads the same activityBean that bindData stored.
     */
    fun setDetailShareImg(activity: FragmentActivity?) {
        activity?.let {
            getShareShowBitmap(activity, detailShareModel.activityBean)
        }
    }

    /**
     * 画图接口
     */
    private fun getShareShowBitmap(activity: FragmentActivity, activityBean: ActivityBean?) {
        // Inflated with no parent, so it is never shown and has to be measured and laid out by
        // hand before it is drawn.
        val shareShowHeaderView = LayoutInflater.from(activity)
                .inflate(R.layout.view_share_show_header, null) as ShareShowHeaderView
        shareShowHeaderView.setmLoadingListener(object : ShareShowHeaderView.LoadingListener {
            override fun onFinish() {
                val dm = DisplayMetrics()
                val wm = activity.windowManager
                wm.defaultDisplay.getMetrics(dm)
                // Width is forced to 1080 px on every screen; height may grow up to the screen
                // height, e.g. at most 2340 px on a 2340 px tall display.
                val widthSpec = View.MeasureSpec.makeMeasureSpec(1080,
                        View.MeasureSpec.EXACTLY)
                val heightSpec = View.MeasureSpec.makeMeasureSpec(dm.heightPixels, View.MeasureSpec.AT_MOST)
                shareShowHeaderView.measure(widthSpec, heightSpec)
                // RGB_565 keeps no alpha and takes 2 bytes per pixel; a 1080×2000 view takes about
                // 4.3 MB.
                val bitmap = Bitmap.createBitmap(shareShowHeaderView.measuredWidth, shareShowHeaderView.measuredHeight,
                        Bitmap.Config.RGB_565)
                if (bitmap != null) {
                    val canvas = Canvas(bitmap)
                    // Layout has to come after measure and before draw, or the children have no
                    // position in the canvas.
                    shareShowHeaderView.layout(0, 0, shareShowHeaderView.measuredWidth, shareShowHeaderView.measuredHeight)
                    shareShowHeaderView.draw(canvas)
                    // Scaling by 0.6 turns a 1080 px wide capture into 648 px.
                    setShareImg(ImageUtils.scale(bitmap, 0.6f, 0.6f, true), activity)
                }
            }

            override fun onFail() {

            }
        })
        shareShowHeaderView.bindData(activityBean)
    }

    /**
     * This subscription is not added to mCompositeDisposable, so clear() does not stop it. The
     * link it yields becomes mpImageUrl, and errors are only logged.
     */
    private fun setShareImg(bitmap: Bitmap, activity: FragmentActivity) {
        ImgObserverUtils.getLocalLinkWithLocalImage(bitmap, activity)
                .subscribe(object : Observer<String> {

                    override fun onSubscribe(d: Disposable) {
                    }

                    override fun onNext(s: String) {
                        shareModel.mpImageUrl = s
                    }

                    override fun onError(e: Throwable) {
                        LogUtils.e(e)
                    }

                    override fun onComplete() {
                    }
                })
    }

    /**
     * When supportPicture is false, the channel list for models that cannot share a picture is
     * used.
     */
    override fun provideShareChannels(): ArrayList<ShareChannel> {
        return if (detailShareModel.supportPicture) ShareChannelFactory.provideDefaultShareChannels() else ShareChannelFactory.provideNoPictureShareChannels()
    }

    /**
     * Picture channels do not depend on the bound model.
     */
    override fun providePictureShareChannels(): ArrayList<ShareChannel> {
        return ShareChannelFactory.provideDefaultPictureShareChannels()
    }

}
