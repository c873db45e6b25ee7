/*
 * Adapter that inflates item_activity rows and passes each ActivityBean to ActivityHolder.bindData
 * for rendering.
 */
package com.miridor.station

import com.chad.library.adapter.base.BaseQuickAdapter
import com.miridor.android.R
import com.miridor.lib.model.ActivityBean
import com.miridor.ui.viewholders.ActivityHolder

class StationDetailRelatedActivityAdapter(data: List<ActivityBean>) :
    BaseQuickAdapter<ActivityBean, ActivityHolder>(R.layout.item_activity, data) {
    override fun convert(holder: ActivityHolder?, item: ActivityBean?) {
        // The parameters are nullable, and a null holder or item leaves the row unbound.
        if(holder != null && item != null) {
            holder.bindData(item)
        }
    }

}
