/*
 * Adapter for the travel product list. Every row inflates one container layout that holds both a
 * product view and a bottom-button view. convert shows one of the two according to the row's type,
 * hides the other and hands the shown view its wrapper bean.
 */
package com.miridor.business.activity.detailview.travel

import android.view.View
import com.chad.library.adapter.base.BaseViewHolder
import com.miridor.adapter.AbstractPnLoadingQuickAdapter
import com.miridor.android.R
import com.miridor.lib.model.ProductBottomItemWithStateWrapperBean
import com.miridor.lib.model.ProductWithDisplayWrapperBean
import com.miridor.lib.model.ProductWithMultiTypeBean

class ShowDetailTravelChooseProductAdapter(data: MutableList<ProductWithMultiTypeBean>) :
        AbstractPnLoadingQuickAdapter<ProductWithMultiTypeBean, BaseViewHolder>(
                R.layout.view_show_detail_travel_container,
                data
        ) {

    override fun convert(helper: BaseViewHolder?, item: ProductWithMultiTypeBean?) {
        helper?.let {
            // Rows with any other type, or a null item, bind nothing, so their views keep whatever
            // state the recycled row last had.
            when (item?.type) {
                ProductWithMultiTypeBean.TYPE_CONTENT ->
                    handleContent(helper, item.productWithDisplayWrapperBean)
                ProductWithMultiTypeBean.TYPE_BOTTOM_BUTTON ->
                    handleBottom(helper, item.productBottomItemWithStateWrapperBean)
            }
        }
    }

    private fun handleContent(helper: BaseViewHolder, item: ProductWithDisplayWrapperBean?) {
        val contentView = helper.getView<ShowDetailTravelProductItem>(R.id.view_content)
        val bottomView = helper.getView<ShowDetailTravelBottomItem>(R.id.view_bottom)

        // Both visibilities are set on every bind because rows are recycled: a holder that last
        // showed a bottom button must hide it before showing a product.
        contentView.visibility = View.VISIBLE
        bottomView.visibility = View.GONE

        contentView.bindData(item)
    }

    private fun handleBottom(helper: BaseViewHolder, item: ProductBottomItemWithStateWrapperBean?) {
        val contentView = helper.getView<ShowDetailTravelProductItem>(R.id.view_content)
        val bottomView = helper.getView<ShowDetailTravelBottomItem>(R.id.view_bottom)

        contentView.visibility = View.GONE
        bottomView.visibility = View.VISIBLE

        bottomView.bindData(item)
    }
}
