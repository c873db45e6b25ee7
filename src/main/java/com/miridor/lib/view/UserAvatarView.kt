/*
 * Shows a user's circular avatar with an optional badge image on top, built from view_user_avatar.
 * Border color, width and unit come from XML attributes in init, or later from setBorder. Both
 * routes store them in the three m-fields and call refreshBorder, which applies them to the
 * CircleImageView only when the color is non-zero and the width is positive. bindData loads images
 * with Glide and runs only while the context is not a destroyed or finishing Activity.
 * setScalePercent resizes the badge through its ConstraintLayout.
 */
package com.miridor.lib.view

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.annotation.ColorInt
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.obdelia.azeroth.utils.ConvertUtils
import com.miridor.lib.R
import com.miridor.lib.domain.UserBean
import de.hdodenhof.circleimageview.CircleImageView

/**
 * 用户头像 CustomView
 */
class UserAvatarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /* 可设置的 头像边框 部分参数   */
    private var mStrokeColor: Int = 0
    private var mStrokeWidth: Float = 0f
    private var mIsDpValue = true

    private var mIvAvatar: CircleImageView
    private var mIvBadge: ImageView
    private var mConstraintLayout: ConstraintLayout

    init {

        val attributes = context.obtainStyledAttributes(attrs, R.styleable.UserAvatarView)

        /*    read custom attrs    */
        with(attributes) {
            // A default color of 0 and width of 0 mean no border is applied unless setBorder later
            // supplies both; the width counts as dp unless avatar_is_dp_value is false.
            mStrokeColor = getColor(R.styleable.UserAvatarView_avatar_stroke_color, 0)
            mStrokeWidth = getFloat(R.styleable.UserAvatarView_avatar_stroke_width, 0f)
            mIsDpValue = getBoolean(R.styleable.UserAvatarView_avatar_is_dp_value, true)
            recycle()
        }

        val rootView = LayoutInflater.from(context).inflate(R.layout.view_user_avatar, this, true)
        mIvAvatar = rootView.findViewById(R.id.iv_user_avatar_circle)
        mIvBadge = rootView.findViewById(R.id.iv_user_avatar_badge)
        mConstraintLayout = rootView.findViewById(R.id.cl_user_avatar_badge)

        refreshBorder()
    }

    fun bindData(userBean: UserBean?) {
        if (isValidContextForGlide(context)) {
            // A null user shows the default drawable and hides the badge; a user whose avatar
            // fails to load falls back to the same drawable.
            if (userBean == null) {
                Glide.with(context)
                    .load(R.drawable.user_avatar_default)
                    .into(mIvAvatar)
                mIvBadge.visibility = GONE
            } else {
                Glide.with(context)
                    .load(userBean.avatar)
                    .apply(RequestOptions().error(R.drawable.user_avatar_default))
                    .into(mIvAvatar)
                // The badge is shown only for a non-empty badgeIcon, so binding a user without one
                // hides any badge left from an earlier bind.
                if (!TextUtils.isEmpty(userBean.badgeIcon)) {
                    mIvBadge.visibility = VISIBLE
                    Glide.with(context)
                        .load(userBean.badgeIcon)
                        .into(mIvBadge)
                } else {
                    mIvBadge.visibility = GONE
                }
            }
        }
    }

    /**
     * 设置头像边框
     *
     * @param borderWidth integer value
     * @param isDpValue 是否是dp值
     * @param borderColor 颜色
     */
    fun setBorder(
        borderWidth: Int, isDpValue: Boolean,
        @ColorInt borderColor: Int = ContextCompat.getColor(context, R.color.white)
    ) {
        // Converts the width to Float, e.g. 2 becomes 2.0f, so both overloads share one path.
        setBorder(borderWidth.toFloat(), isDpValue, borderColor)
    }

    /**
     * 设置头像边框
     *
     * @param borderWidth float value
     * @param isDpValue 是否是dp值
     * @param borderColor 颜色
     */
    fun setBorder(
        borderWidth: Float,
        isDpValue: Boolean,
        @ColorInt borderColor: Int = ContextCompat.getColor(context, R.color.white)
    ) {
        // A zero or negative width is ignored, leaving the current border width and color
        // untouched.
        if (borderWidth <= 0) {
            return
        }
        mStrokeColor = borderColor
        mStrokeWidth = borderWidth
        mIsDpValue = isDpValue
        refreshBorder()
    }

    /**
     * 返回 ivAvatar
     */
    fun getIvAvatar(): ImageView {
        return mIvAvatar
    }

    /**
     * 设置 badge 宽高
     */
    fun setScalePercent(widthPercent: Float, heightPercent: Float) {

        val mConstraintSet = ConstraintSet()
        mConstraintSet.clone(mConstraintLayout)
        // Percent values are fractions of the badge's ConstraintLayout, e.g. 0.3f for 30%.
        mConstraintSet.constrainPercentWidth(R.id.iv_user_avatar_badge, widthPercent)
        mConstraintSet.constrainPercentHeight(R.id.iv_user_avatar_badge, heightPercent)

        mConstraintSet.applyTo(mConstraintLayout)
    }

    /* 更新对应参数到 mIvAvatar 上    */
    private fun refreshBorder() {
        if (mStrokeColor == 0 || mStrokeWidth <= 0) {
            return
        }

        // A dp width goes through ConvertUtils.dp2px; a pixel width is truncated, e.g. 2.7f
        // becomes 2.
        mIvAvatar.borderWidth =
            if (mIsDpValue) {
                ConvertUtils.dp2px(mStrokeWidth)
            } else mStrokeWidth.toInt()
        mIvAvatar.borderColor = mStrokeColor
    }

    /**
     * 判断Context是否合法
     *
     * @param context 使用Glide的Context上下文
     * @return
     */
    private fun isValidContextForGlide(context: Context?): Boolean {
        if (context == null) {
            return false
        }
        // Non-Activity contexts are accepted as they are; only an Activity's lifecycle is checked.
        if (context is Activity) {
            if (context.isDestroyed || context.isFinishing) {
                return false
            }
        }
        return true
    }

}
