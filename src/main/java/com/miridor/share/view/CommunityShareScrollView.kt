/*
 * Builds a community share card from a CommunityBean. It shows the name, a description with a
 * styled prefix, the participant count, a head image over a blurred background, and an optional QR
 * code. Child views are looked up by id on every call, so the layout holding those ids must
 * already be inflated inside this view before any method runs. The view takes every touch for
 * itself.
 */
package com.miridor.share.view

import android.content.Context
import android.graphics.Bitmap
import android.text.TextUtils
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.bumptech.glide.request.RequestOptions
import com.obdelia.azeroth.utils.SpannableStringUtils
import com.miridor.android.R
import com.miridor.lib.model.CommunityBean
import com.miridor.main.GlideApp
import com.miridor.share.common.CommonShareQCodeView
import com.makeramen.roundedimageview.RoundedImageView

import jp.wasabeef.glide.transformations.BlurTransformation

class CommunityShareScrollView : ScrollView {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    fun hideQcode(isHide: Boolean) {
        if (isHide) {
            (findViewById<View>(R.id.view_qcode) as CommonShareQCodeView).visibility = View.GONE
        } else {
            (findViewById<View>(R.id.view_qcode) as CommonShareQCodeView).visibility = View.VISIBLE
        }
    }

    /**
     * An empty QcodeUrl hides the QR view. Otherwise the view is bound with the URL, 140 and an
     * empty string.
     */
    fun bindData(communityBean: CommunityBean, QcodeUrl: String) {
        if (TextUtils.isEmpty(QcodeUrl)) {
            (findViewById<View>(R.id.view_qcode) as CommonShareQCodeView).visibility = View.GONE
        } else {
            (findViewById<View>(R.id.view_qcode) as CommonShareQCodeView).bindData(QcodeUrl, 140, "")
        }
        (findViewById<View>(R.id.tv_community_name) as TextView).text = communityBean.name
        // The description is set only when it is non-empty. Only the prefix is built as a bold
        // span colored text_0; desc is appended after it as plain text.
        if (!TextUtils.isEmpty(communityBean.desc)) {
            val builder = SpannableStringUtils.getBuilder("简介：")
                    .setBold()
                    .setForegroundColor(ContextCompat.getColor(context, com.miridor.share.R.color.text_0))
                    .create()
            builder.append(communityBean.desc)
            (findViewById<View>(R.id.tv_content) as TextView).text = builder
        }
        (findViewById<View>(R.id.tv_community_participant_num) as TextView).text = communityBean.participantNum.toString()
        // With an icon, the icon fills the head image and also, blurred with
        // BlurTransformation(25, 6), the background. Without one, a default background is loaded
        // and the mask is hidden.
        if (!TextUtils.isEmpty(communityBean.icon)) {
            GlideApp.with(context).load(communityBean.icon).into(findViewById(R.id.iv_community_head) as RoundedImageView)
            GlideApp.with(context).load(R.drawable.topic_share_head_background).into(findViewById(R.id.iv_community_head_blur) as ImageView)

            GlideApp.with(context).load(communityBean.icon).apply(RequestOptions.bitmapTransform(BlurTransformation(25, 6))).into(findViewById(R.id.iv_background) as ImageView)
        } else {
            GlideApp.with(context).load(R.drawable.topic_share_default_background).into(findViewById(R.id.iv_background) as ImageView)
            (findViewById<View>(R.id.iv_background_mask) as ImageView).visibility = View.GONE
        }
    }

    fun setQcodeImageBitmap(bitmap: Bitmap) {
        val imageView = (findViewById<View>(R.id.view_qcode) as CommonShareQCodeView).ivQrcode
        imageView?.setImageBitmap(bitmap)
    }

    /**
     * Returning true sends every touch to this ScrollView's own onTouchEvent, so no child ever
     * receives one.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return true
    }
}
