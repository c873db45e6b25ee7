/*
 * Renders community categories as rows showing the name. The row whose id equals currentSelectedId
 * gets a white background, and every other row gets whitesmoke.
 */
package com.miridor.discovery

import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.miridor.lib.model.CommunityCategoryBean
import com.miridor.map.R

import java.util.ArrayList

class RelatedCommunityCategoryAdapter(layoutResId: Int, data: ArrayList<CommunityCategoryBean>) : BaseQuickAdapter<CommunityCategoryBean, BaseViewHolder>(layoutResId, data) {

    /**
     * Starts at -1 so no row is highlighted. Changing it only affects rows bound afterward, so
     * callers must trigger a rebind to repaint.
     */
    var currentSelectedId = -1
    override fun convert(helper: BaseViewHolder, item: CommunityCategoryBean?) {
        try {
            // A null item leaves the recycled row's views as they were.
            if (item != null) {
                helper.getView<TextView>(R.id.tv_name).let {
                    // A null name shows as empty text.
                    it.text = item.name?:""
                }
                helper.let {
                    if (item.id == currentSelectedId) {
                        it.getView<ConstraintLayout>(com.miridor.android.R.id.backgournd).setBackgroundColor(ContextCompat.getColor(mContext, R.color.white))
                    } else {
                        it.getView<ConstraintLayout>(com.miridor.android.R.id.backgournd).setBackgroundColor(ContextCompat.getColor(mContext, com.miridor.lib.R.color.whitesmoke))
                    }
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }
}
