/*
 * Binds each ActivityBean into item_activity_actor rows by delegating to the row view's own
 * bindData.
 */
package com.miridor.lineup

import com.chad.library.adapter.base.BaseViewHolder
import com.miridor.adapter.AbstractPnLoadingQuickAdapter
import com.miridor.android.R
import com.miridor.lib.model.ActivityBean

class ActorDetailShowAdapter(data: MutableList<ActivityBean>) :
    AbstractPnLoadingQuickAdapter<ActivityBean, BaseViewHolder>(R.layout.item_activity_actor, data) {

    /**
     * A null holder, or a row whose root is not an ActorDetailShowItem, is left unbound.
     */
    override fun convert(helper: BaseViewHolder?, item: ActivityBean) {
        (helper?.itemView as? ActorDetailShowItem)?.bindData(item)
    }


}
