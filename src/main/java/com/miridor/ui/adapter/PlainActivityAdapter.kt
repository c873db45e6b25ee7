/*
 * List adapter for activities that builds each row as a PlainActivityHolder over the plain
 * activity layout and passes each item to the holder's bindData.
 */
package com.miridor.ui.adapter

import android.view.ViewGroup

import com.chad.library.adapter.base.BaseQuickAdapter
import com.miridor.android.R
import com.miridor.lib.model.ActivityBean

class PlainActivityAdapter(data: List<ActivityBean>) :
        BaseQuickAdapter<ActivityBean, PlainActivityHolder>(data) {
    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): PlainActivityHolder {
        // Passing false means the parent only supplies layout params, and the list attaches the
        // row itself.
        return PlainActivityHolder(
                mLayoutInflater.inflate(R.layout.item_activity_plain, parent, false)
        )
    }

    override fun convert(helper: PlainActivityHolder, item: ActivityBean) {
        helper.bindData(item)
    }
}
