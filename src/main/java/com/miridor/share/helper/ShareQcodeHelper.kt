/*
 * Prepares share content in three ways: it tags a URL with a channel query parameter chosen from
 * the share channel and card flag, renders a ScrollView's content into a bitmap, and encodes URLs
 * into QR code bitmaps. The URL methods do plain synchronous string work. The bitmap methods each
 * return a cold Observable, so nothing is drawn or encoded until it is subscribed. Each of them
 * emits at most one bitmap and then completes.
 */
package com.miridor.share.helper

import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.text.TextUtils
import android.view.ViewGroup
import android.widget.ScrollView

import com.miridor.share.bean.ShareChannel

import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import android.graphics.Canvas
import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder
import com.obdelia.azeroth.utils.ConvertUtils

import kotlin.text.Regex

class ShareQcodeHelper {
    companion object {
        /**
         * Picks one channel tag per channel, with a separate card variant for each of the five
         * social channels. JUMP_TO_PICTURE and SAVE_TO_LOCAL share one tag and ignore isCard. For
         * example, QQ with isCard false on a URL whose only query is id=1 gets
         * channel=discover_share_qq appended after it.
         */
        fun addChannelWithEnum(oldUrl: String, channel: ShareChannel, isCard: Boolean): String {

            return when (channel) {
                ShareChannel.WX -> {
                    if (isCard) {
                        addChannel(oldUrl, "discover_share_card_wechat")
                    } else {
                        addChannel(oldUrl, "discover_share_wechat")
                    }
                }
                ShareChannel.WXQ -> {
                    if (isCard) {
                        addChannel(oldUrl, "discover_share_card_moments")
                    } else {
                        addChannel(oldUrl, "discover_share_moments")
                    }
                }
                ShareChannel.WEIBO -> {
                    if (isCard) {
                        addChannel(oldUrl, "discover_share_card_weibo")
                    } else {
                        addChannel(oldUrl, "discover_share_weibo")
                    }
                }
                ShareChannel.QQ -> {
                    if (isCard) {
                        addChannel(oldUrl, "discover_share_card_qq")
                    } else {
                        addChannel(oldUrl, "discover_share_qq")
                    }
                }
                ShareChannel.QZONE -> {
                    if (isCard) {
                        addChannel(oldUrl, "discover_share_card_qzone")
                    } else {
                        addChannel(oldUrl, "discover_share_qzone")
                    }
                }
                ShareChannel.JUMP_TO_PICTURE -> {
                    addChannel(oldUrl, "discover_share_card_save")
                }
                ShareChannel.SAVE_TO_LOCAL -> {
                    addChannel(oldUrl, "discover_share_card_save")
                }
            }
        }

        private fun addChannel(oldUrl: String, oldParam: String): String {
            return changeParam(
                    oldUrl,
                    "channel",
                    oldParam
            )
        }

        /**
         * Adds the key only when the URL lacks it or has it empty, so a channel already set
         * upstream wins. In that case the original URL string comes back unchanged, without being
         * re-serialized through Uri.
         */
        private fun changeParam(oldUrl: String, oldKey: String, oldParam: String): String {
            var newUrl = oldUrl
            val newUri = Uri.parse(newUrl).buildUpon()
            if (TextUtils.isEmpty(Uri.parse(newUrl).getQueryParameter(oldKey))) {
                newUri.appendQueryParameter(oldKey, oldParam)
                newUrl = newUri.build().toString()
            }

            return newUrl
        }

        private fun replaceAccessTokenReg(url: String, paramName: String, paramValue: String): String {
            val pattern = "($paramName=[^&]*)"
            return Regex(pattern).replace(url, "$paramName=$paramValue")
        }

        /**
         * Draws the ScrollView's first child into an RGB_565 bitmap at its full measured size, not
         * just the visible part, so the image has no alpha channel. Subscribing on the main thread
         * keeps the view drawing on the UI thread. With no observeOn, the bitmap is delivered on
         * that thread too.
         */
        fun getSharePictureImg(scrollView: ScrollView?): Observable<android.graphics.Bitmap> {
            val observable: Observable<android.graphics.Bitmap> =
                    Observable.create(ObservableOnSubscribe<android.graphics.Bitmap> { emitter ->
                        try {
                            // 取ScrollView的内容的宽高
                            val child = scrollView?.getChildAt(0) as ViewGroup
                            val bitmap = Bitmap.createBitmap(
                                    child.measuredWidth,
                                    child.measuredHeight,
                                    Bitmap.Config.RGB_565
                            )
                            val canvas = Canvas(bitmap)
                            child.draw(canvas)
                            emitter.onNext(bitmap)
                            emitter.onComplete()
                        } catch (e: Exception) {
                            // A null scrollView, a first child that is missing or not a ViewGroup,
                            // or a zero measured size all land here. In each case the subscriber
                            // only sees completion, with no bitmap and no error.
                            e.printStackTrace()
                            emitter.onComplete()
                        }
                    })
                            .subscribeOn(AndroidSchedulers.mainThread())

            return observable
        }

        /**
         * size is in dp and is converted to pixels before encoding. Encoding runs on an io thread,
         * and the result is delivered on the main thread. If the encoder returns null, the
         * subscriber gets completion without a bitmap.
         */
        fun getQcodeBitmapByUrl(url: String, size: Int): Observable<Bitmap> {
            val observable: Observable<Bitmap> =
                    Observable.create(ObservableOnSubscribe<Bitmap> { emitter ->
                        val qcodeBitmap: Bitmap? = QRCodeEncoder.syncEncodeQRCode(
                                url,
                                ConvertUtils.dp2px(size),
                                Color.BLACK
                        )
                        if (qcodeBitmap != null) emitter.onNext(qcodeBitmap)
                        emitter.onComplete()
                    })
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())

            return observable
        }

        /**
         * Has the same threading and empty-on-null behavior as getQcodeBitmapByUrl, and also
         * passes logo to the encoder.
         */
        fun getQcodeBitmapByUrlWithLogo(url: String, size: Int, logo: Bitmap): Observable<Bitmap> {
            val observable: Observable<Bitmap> =
                    Observable.create(ObservableOnSubscribe<Bitmap> { emitter ->
                        val qcodeBitmap: Bitmap? = QRCodeEncoder.syncEncodeQRCode(
                                url,
                                ConvertUtils.dp2px(size),
                                Color.BLACK,
                                logo
                        )
                        if (qcodeBitmap != null) emitter.onNext(qcodeBitmap)
                        emitter.onComplete()
                    })
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())

            return observable
        }

        /**
         * Sets size to a default of 200 dp.
         */
        fun getQcodeBitmapByUrl(url: String): Observable<Bitmap> {
            return getQcodeBitmapByUrl(url, 200)
        }
    }
}
