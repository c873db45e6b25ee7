/*
 * Builds a user profile share card. bindData writes the avatar, name, level badge, follow counts
 * and bio from a UserBean into child views found by id. The backdrop is a blurred copy of the
 * avatar, or a default image when there is no avatar. The QR code area is hidden when the URL is
 * empty, and hideQcode and setQcodeImageBitmap change it afterwards.
 */
package com.miridor.share.view

import android.content.Context
import android.graphics.Bitmap
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.obdelia.azeroth.utils.NumUtils
import com.miridor.android.R
import com.miridor.lib.domain.UserBean
import com.miridor.lib.view.UserAvatarView
import com.miridor.share.common.CommonShareQCodeView

import jp.wasabeef.glide.transformations.BlurTransformation

/**
 * 个人分享页面
 */
class UserShareScrollView : ScrollView {

    fun hideQcode(isHide: Boolean) {
        if (isHide) {
            findViewById<CommonShareQCodeView>(R.id.view_qcode).visibility = View.GONE
        } else {
            findViewById<CommonShareQCodeView>(R.id.view_qcode).visibility = View.VISIBLE
        }
    }

    fun bindData(userBean: UserBean, qcodeUrl: String) {

        if (TextUtils.isEmpty(qcodeUrl)) {
            findViewById<CommonShareQCodeView>(R.id.view_qcode).visibility = View.GONE
        } else {
            // The QR view gets 100 as its second argument here, against 80 on the topic card.
            findViewById<CommonShareQCodeView>(R.id.view_qcode).bindData(qcodeUrl, 100, "")
        }

        // The avatar is blurred with radius 25 and sampling 6 to serve as the header backdrop.
        if (!TextUtils.isEmpty(userBean.avatar)) {
            Glide.with(context).load(userBean.avatar).apply(
                RequestOptions.bitmapTransform(
                    BlurTransformation(25, 6)
                )
            )
                .into(findViewById<ImageView>(R.id.iv_user_pn_background))
        } else {
            // Without an avatar, a default backdrop is loaded and the mask over it is hidden.
            Glide.with(context).load(R.drawable.user_share_default_background).into(
                findViewById<ImageView>(R.id.iv_user_pn_background)
            )
            findViewById<ImageView>(R.id.iv_background_mask).visibility = View.GONE
        }

        // The avatar view is bound first, then given a border and a scale percent of 0.325 on both
        // axes.
        findViewById<UserAvatarView>(R.id.iv_avatar).bindData(userBean)
        findViewById<UserAvatarView>(R.id.iv_avatar).setBorder(2, true)
        findViewById<UserAvatarView>(R.id.iv_avatar).setScalePercent(0.325f, 0.325f)
        findViewById<TextView>(R.id.tv_user_name).text = userBean.userName
        findViewById<TextView>(R.id.tv_user_level).text = userBean.levelDesc
        // levelBackground is used directly as a drawable resource id, so it must point to a real
        // resource.
        findViewById<TextView>(R.id.tv_user_level).setBackgroundResource(userBean.levelBackground)
        // Both follow counts go through NumUtils.countFormatByTenThousand instead of being shown
        // raw.
        findViewById<TextView>(R.id.tv_following_count).text = NumUtils.countFormatByTenThousand(userBean.followingNum)
        findViewById<TextView>(R.id.tv_follower_count).text = NumUtils.countFormatByTenThousand(userBean.followerNum)
        findViewById<TextView>(R.id.tv_user_bio).text = userBean.bio
    }

    constructor(context: Context) : this(context, null, 0)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    )

    /**
     * When the QR view has no ivQrcode, the safe call skips the update and the bitmap is dropped.
     */
    fun setQcodeImageBitmap(bitmap: Bitmap) {
        findViewById<CommonShareQCodeView>(R.id.view_qcode).ivQrcode?.setImageBitmap(bitmap)
    }

}
