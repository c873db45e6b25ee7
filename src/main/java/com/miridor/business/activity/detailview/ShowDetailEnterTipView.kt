/*
 * Shows up to three entry tips for a show in a vertical list, with a button that opens a fuller
 * dialog. bindData reads the tips from the bean's activity enterTip detail. On each call it builds
 * a new adapter and layout manager, and it hides the whole view when there are no tips.
 * setListener makes the show-more button open BusinessMoreDialog with the same bean and log the
 * click.
 */
package com.miridor.business.activity.detailview

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.obdelia.azeroth.utils.ActivityUtils
import com.miridor.android.R
import com.miridor.android.databinding.ViewShowDetailEnterTipBinding
import com.miridor.business.activity.BusinessMoreDialog
import com.miridor.lib.log.PNLogger
import com.miridor.lib.model.ActivityBean
import com.miridor.lib.model.ShowDetailBean
import com.miridor.lib.model.ShowTip
import com.miridor.main.GlideApp

class ShowDetailEnterTipView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    private lateinit var binding: ViewShowDetailEnterTipBinding

    private var mActivityBean: ActivityBean? = null

    override fun onFinishInflate() {
        super.onFinishInflate()

        // binding is only set here, so bindData must be called after inflation has finished.
        binding = ViewShowDetailEnterTipBinding.bind(this)
    }

    private var mEnterTipAdapter: EnterTipAdapter? = null

    private var mLinearLayoutManager: LinearLayoutManager? = null

    fun bindData(showDetail: ShowDetailBean?) {
        // A null bean returns early and leaves the visibility as it was, unlike an empty tip list,
        // which hides the view.
        if (showDetail == null) {
            return
        }
        val detailBeans = showDetail.activity?.enterTip?.detail
        detailBeans?.let {
            // A non-null but empty list hides the view, as a null one does.
            if (it.isNotEmpty()) {
                mEnterTipAdapter = EnterTipAdapter(R.layout.item_enter_tip, detailBeans)
                binding.recyclerView.adapter = mEnterTipAdapter
                mLinearLayoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
                binding.recyclerView.layoutManager = mLinearLayoutManager
                visibility = VISIBLE
                // The listener is replaced on each bind, so the dialog always receives the latest
                // ShowDetailBean.
                setListener(showDetail)
            } else {
                visibility = GONE
            }
        } ?: let { visibility = GONE }
    }

    private fun setListener(showDetail: ShowDetailBean) {
        binding.btnShowMore.setOnClickListener {
            // If no host activity can be found from the context, the tap does nothing.
            val activity = ActivityUtils.findActivity(context) ?: return@setOnClickListener
            val dialog: BusinessMoreDialog = BusinessMoreDialog.newInstance(
                101, showDetail
            )
            dialog.show(activity.fragmentManager, "BusinessMoreDialog")
            PNLogger.clickADetailBuyNotice()
        }

    }

    inner class EnterTipAdapter(layoutResId: Int, data: List<ShowTip.TipDetailBean>) :
        BaseQuickAdapter<ShowTip.TipDetailBean, BaseViewHolder>(layoutResId, data) {
        override fun convert(holder: BaseViewHolder, item: ShowTip.TipDetailBean?) {
            item ?: return
            holder.setText(R.id.tvTipTitle, item.title)
            holder.setText(R.id.tvTipDesc, item.desc)
            // The icon address is built from the tip's type; if loading fails, the ImageView shows
            // the default_bg color.
            GlideApp.with(context).load("https://static.soltebex.com/pn/public/gpxz/${item.type}.png")
                .error(com.miridor.lib.R.color.default_bg)
                .into(holder.getView<ImageView>(R.id.ivTipIcon))
        }

        // Shows at most three tips
        override fun getItemCount(): Int {
            // Only the displayed rows are capped: with five tips the list shows the first three,
            // while the adapter data still holds all five.
            val count = super.getItemCount()
            return if (count > 3) {
                3
            } else {
                count
            }
        }
    }

}
