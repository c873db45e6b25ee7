/*
 * Shows a product poster, title and description in one ConstraintLayout. The three child views are
 * looked up once after inflation. bindData then fills each one from a nullable value, falling back
 * to a placeholder color for a missing poster and to empty text for a missing title or
 * description.
 */
package com.miridor.business.activity

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.obdelia.azeroth.SpannyHelper
import com.obdelia.azeroth.utils.LogUtils
import com.miridor.android.R
import com.miridor.lib.span.PnCustomSpan
import com.miridor.main.GlideApp

/**
 * Poster, title and description
 */
class ChooseSkuProductIntro @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var ivPoster: ImageView? = null
    private var tvTitle: TextView? = null
    private var tvDesc: TextView? = null

    /**
     * Child views exist only after inflation, so they are looked up here. Before that the fields
     * are null and the bind calls change nothing.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        findView()
    }

    private fun findView() {
        ivPoster = findViewById(R.id.iv_choose_sku_product_poster)
        tvTitle = findViewById(R.id.tv_choose_sku_product_title)
        tvDesc = findViewById(R.id.tv_choose_sku_product_desc)
    }

    fun bindData(posterUrl: String?, title: String?, desc: String?) {
        bindPoster(posterUrl)
        bindTitle(title)
        bindDesc(desc)
    }

    private fun bindPoster(posterUrl: String?) {
        if (posterUrl.isNullOrEmpty()) {
            LogUtils.e("Poster url should not be null or empty! ")
            // Clearing first cancels any earlier Glide load into this view, so that load cannot
            // later replace the placeholder color.
            ivPoster?.let { GlideApp.with(context).clear(it) }
            ivPoster?.setImageResource(com.miridor.lib.R.color.divider_light)
        } else {
            ivPoster?.let {
                GlideApp.with(context).load(posterUrl).into(it)
            }
        }
    }

    private fun bindTitle(title: String?) {
        tvTitle?.text = SpannyHelper().append(title ?: "", PnCustomSpan())
    }

    private fun bindDesc(desc: String?) {
        tvDesc?.text = desc ?: ""
    }
}
