/*
 * Builds an activity share card. It shows the signed-in user's avatar and name from
 * AccountService, the activity's poster, short name, time range and venue, and a QR code.
 * onFinishInflate caches the child views, so the view must be inflated from a layout containing
 * those ids. bindData must only be called after that, because it dereferences the cached views
 * with !!. Like the community card, it takes every touch itself.
 */
package com.miridor.share.view

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView

import com.bumptech.glide.request.RequestOptions
import com.obdelia.chat.R
import com.miridor.lib.account.AccountService
import com.miridor.lib.model.ActivityBean
import com.miridor.main.GlideApp
import com.miridor.share.common.CommonShareQCodeView

import de.hdodenhof.circleimageview.CircleImageView

class DetailShareScrollView : ScrollView {
    /**
     * Filled in onFinishInflate; null until then.
     */
    private var ivAvatar: CircleImageView? = null
    private var ivPoster: ImageView? = null
    private var tvName: TextView? = null
    private var tvDate: TextView? = null
    private var tvVenue: TextView? = null
    private var qCodeView: CommonShareQCodeView? = null
    private var tvUserName: TextView? = null


    fun bindData(activityBean: ActivityBean, url: String) {
        // With no profile, the avatar falls back to user_default and the user name text is left
        // unchanged. If the avatar load fails, the same drawable is shown.
        if (AccountService.getInstance().profile() != null) {
            GlideApp.with(context).load(AccountService.getInstance().profile().avatar).apply(RequestOptions().error(R.drawable.user_default)).into(ivAvatar!!)
            tvUserName!!.text = AccountService.getInstance().profile().userName
        } else {
            ivAvatar!!.setImageResource(R.drawable.user_default)
        }
        GlideApp.with(context).asBitmap().load(activityBean.poster).into(ivPoster!!)
        tvName!!.text = activityBean.shortname
        tvDate!!.text = activityBean.timeRange
        // A null venue makes the !! throw; the exception is caught and printed, and the venue text
        // is left unchanged.
        try {
            tvVenue!!.text = activityBean.venue!!.name
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Binds the QR view with the given url and 80.
        qCodeView!!.bindData(url, 80)
    }

    constructor(context: Context) : super(context, null)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    fun setQcodeImageBitmap(bitmap: Bitmap) {
        qCodeView?.ivQrcode?.setImageBitmap(bitmap)
    }

    /**
     * Returning true routes every touch to this ScrollView, so children never receive touches.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return true
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        ivAvatar = findViewById(R.id.iv_avatar)
        ivPoster = findViewById(R.id.iv_poster)
        tvName = findViewById(com.miridor.share.R.id.tv_name)
        tvDate = findViewById(R.id.tv_date)
        tvVenue = findViewById(R.id.tv_venue)
        tvUserName = findViewById(R.id.tv_user_name)
        qCodeView = findViewById(R.id.qcode_view)
    }
}
