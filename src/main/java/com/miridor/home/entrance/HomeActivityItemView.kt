/*
 * A clickable, focusable FrameLayout that inflates its own row layout and fills it from an
 * ActivityBean. bindData loads the poster through Glide with a default user drawable on error,
 * sets the name, low price and category tag, and shows a discount badge only when the bean has a
 * tag image.
 */
package com.miridor.home.entrance

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import com.bumptech.glide.request.RequestOptions
import com.coorchice.library.SuperTextView
import com.obdelia.azeroth.utils.StringUtils
import com.miridor.android.R
import com.miridor.lib.model.ActivityBean
import com.miridor.lib.view.PosterImageView
import com.miridor.main.GlideApp

class HomeActivityItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        // attachToRoot is true, so the layout's views become children of this view and the
        // findViewById calls in bindData can reach them.
        LayoutInflater.from(context).inflate(R.layout.item_home_venues_show, this, true)
        isClickable = true
        isFocusable = true
    }

    fun bindData(data: ActivityBean) {

        GlideApp.with(context).load(data.poster)
            .apply(RequestOptions().error(com.obdelia.chat.R.drawable.user_default))
            .into(findViewById<PosterImageView>(R.id.iv_poster))
        findViewById<TextView>(R.id.tv_name).text = data.name
        findViewById<TextView>(R.id.tv_low_price).text = StringUtils.valueOf(data.lowPrice).toString()
        findViewById<SuperTextView>(R.id.tv_tag).text = data.categoryName
        // Both branches set visibility. A reused view whose earlier bean had a badge is hidden
        // again when the new bean's tag image is null or empty.
        if (!TextUtils.isEmpty(data.tagImage)) {
            findViewById<DiscountView>(R.id.wv_discount).visibility = View.VISIBLE
            findViewById<DiscountView>(R.id.wv_discount).setDiscountImage(data.tagImage)
        } else {
            findViewById<DiscountView>(R.id.wv_discount).visibility = View.GONE
        }
    }
}
