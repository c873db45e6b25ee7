/*
 * Shows a proxy-buy info header only when the detail bean's activity has proxyBuy set. Its rule
 * button opens ProxyBuyNoticeDialog with the rule text. The binding is created in onFinishInflate,
 * so the view must be inflated before bindData. bindData also keeps the bean that onClick later
 * reads.
 */
package com.miridor.business.activity.detailview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import com.obdelia.azeroth.utils.ActivityUtils
import com.miridor.android.R
import com.miridor.android.databinding.ViewShowDetailHeaderProxyBuyInfoBinding
import com.miridor.lib.model.ShowDetailBean

class ShowDetailProxyBuyInfoView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs), View.OnClickListener {

    private lateinit var binding: ViewShowDetailHeaderProxyBuyInfoBinding

    private var mShowDetailBean: ShowDetailBean? = null

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = ViewShowDetailHeaderProxyBuyInfoBinding.bind(this)
    }

    fun bindData(data: ShowDetailBean?) {
        // Null data leaves the current visibility and the stored bean as they were.
        data ?: return
        mShowDetailBean = data

        if (data.activity != null && data.activity!!.proxyBuy) {
            this.visibility = VISIBLE
            // The click listener is set only when the view is shown.
            binding.btnProxyBuyRule.setOnClickListener(this)
        } else {
            this.visibility = GONE
        }
    }

    override fun onClick(v: View) {
        val id = v.id
        if (id == R.id.btnProxyBuyRule) {
            val activity = ActivityUtils.findActivity(context)
            // The dialog needs the support fragment manager, so nothing opens unless an
            // AppCompatActivity is found and a bean has been bound.
            if (activity is AppCompatActivity && mShowDetailBean != null) {
                // A missing proxyBuyInfo or rule description falls back to an empty string, so the
                // dialog still opens, with no text.
                val proxyBuyRule = mShowDetailBean!!.activity?.proxyBuyInfo?.proxyBuyRuleDesc ?: ""
                ProxyBuyNoticeDialog.newInstance(proxyBuyRule)
                    .show(activity.supportFragmentManager, "ProxyBuyNoticeDialog")
            }
        }
    }

}
