/*
 * Shows an animated purchase guide only when the detail bean's activity has proxyBuy set. The
 * binding is created in onFinishInflate, so the view must be inflated from XML before bindData is
 * called. bindData stores the bean, switches visibility and, when the view is visible, loads the
 * guide GIF.
 */
package com.miridor.business.activity.detailview

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.miridor.android.R
import com.miridor.android.databinding.ViewShowDetailProxyGuideBinding
import com.miridor.lib.model.ShowDetailBean
import com.miridor.main.GlideApp

class ShowDetailProxyBuyGuideView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    private lateinit var binding: ViewShowDetailProxyGuideBinding

    private var mShowDetailBean: ShowDetailBean? = null

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = ViewShowDetailProxyGuideBinding.bind(this)
    }

    fun bindData(data: ShowDetailBean?) {
        // Null data leaves the current visibility and the stored bean as they were.
        data ?: return
        mShowDetailBean = data

        // A missing activity or a false proxyBuy hides the whole view.
        if (data.activity != null && data.activity!!.proxyBuy) {
            this.visibility = VISIBLE
            displayView()
        } else {
            this.visibility = GONE
        }
    }

    private fun displayView() {
        // The guide is loaded again as a GIF each time bindData makes the view visible.
        GlideApp.with(context)
            .asGif()
            .load(R.drawable.proxy_buy_guide_step_0)
            .into(binding.ivGuideStep0)
    }

}
