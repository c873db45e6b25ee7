/*
 * Binds each nullable CommunityBean into the row's RelatedCommunityItem and registers clicks on
 * cl_background as child clicks for the adapter's listener. Any exception during binding is
 * printed rather than thrown.
 */
package com.miridor.discovery

import android.view.View
import android.widget.Button

import com.chad.library.adapter.base.BaseViewHolder
import com.miridor.adapter.AbstractPnLoadingQuickAdapter
import com.miridor.android.R
import com.miridor.lib.model.CommunityBean

import java.util.ArrayList

class RelatedCommunityAdapter(layoutResId: Int, data: ArrayList<CommunityBean?>, val action: Int = 0) : AbstractPnLoadingQuickAdapter<CommunityBean?, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder, item: CommunityBean?) {
        try {
            helper.itemView.run {
                this.findViewById<RelatedCommunityItem>(R.id.community_item).run {
                    bindData(item)
                    val btn = this.findViewById<Button>(R.id.btn_community_detail)
                    // With action 0, the default, the button is INVISIBLE rather than GONE, so it
                    // keeps its space in the row.
                    btn.visibility = if (action == 0) View.INVISIBLE else View.VISIBLE
                }
            }
            helper.addOnClickListener(R.id.cl_background)
        } catch (ex: java.lang.Exception) {
            ex.printStackTrace()
        }

    }

}
