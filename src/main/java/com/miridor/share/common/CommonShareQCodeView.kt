/*
 * Displays a QR code for a URL, with an optional caption underneath. bindData resizes the image
 * view and sets the caption. It then encodes the code on an IO thread and sets the resulting
 * bitmap on the main thread when it arrives.
 */
package com.miridor.share.common

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder

import com.obdelia.azeroth.utils.ConvertUtils
import com.miridor.android.R

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class CommonShareQCodeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    var ivQrcode: ImageView? = null

    private var tvQrcodeDesc: TextView? = null

    init {
        initView()
    }

    private fun initView() {
        LayoutInflater.from(context).inflate(R.layout.view_share_qrcode, this, true)

        ivQrcode = findViewById(R.id.iv_qrcode)
        tvQrcodeDesc = findViewById(R.id.tv_qrcode_desc)
    }

    fun bindData(url: String, qcodeSize: Int, desc: String = "") {
        // The same converted size is used for the view and for the encoded bitmap, so both have
        // the same pixel size. A view without layout params is not resized.
        ivQrcode?.layoutParams?.height = ConvertUtils.dp2px(qcodeSize)
        ivQrcode?.layoutParams?.width = ConvertUtils.dp2px(qcodeSize)
        ivQrcode?.requestLayout()

        // An empty caption leaves the text the view already shows instead of clearing it.
        if (!TextUtils.isEmpty(desc)) {
            tvQrcodeDesc!!.text = desc
        }

        // Encoding runs off the main thread and passes the app icon, decoded from resources, to
        // the encoder as the logo.
        Observable.create<Bitmap> { emitter ->
            emitter.onNext(
                QRCodeEncoder.syncEncodeQRCode(
                    url,
                    ConvertUtils.dp2px(qcodeSize),
                    Color.BLACK,
                    BitmapFactory.decodeResource(this@CommonShareQCodeView.resources, R.drawable.pn_icon)
                )
            )
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<Bitmap> {
                override fun onSubscribe(d: Disposable) {}

                override fun onNext(t: Bitmap) {
                    ivQrcode!!.setImageBitmap(t)
                }

                // A failed encode is only logged, and the image view keeps its previous content.
                override fun onError(e: Throwable) {
                    Log.e("CommonShareQCodeView", "QR code encoding failed", e)
                }
                override fun onComplete() {}
            })
    }

    /**
     * Same as calling the other overload with an empty caption.
     */
    fun bindData(url: String, qcodeSize: Int) {
        bindData(url, qcodeSize, "")
    }
}
