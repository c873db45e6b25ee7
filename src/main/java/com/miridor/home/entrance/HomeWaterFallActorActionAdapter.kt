/*
 * Binds each IpCampaign row of the waterfall actor list: its content fills the description text,
 * and Glide loads its icon URL into the icon view.
 */
package com.miridor.home.entrance

import android.widget.ImageView
import com.chad.library.adapter.base.BaseViewHolder
import com.miridor.adapter.AbstractPnLoadingQuickAdapter
import com.miridor.android.R
import com.miridor.lib.model.HomeWaterfallActorBean
import com.miridor.main.GlideApp

class HomeWaterFallActorActionAdapter(data: MutableList<HomeWaterfallActorBean.IpCampaign>) : AbstractPnLoadingQuickAdapter<HomeWaterfallActorBean.IpCampaign, BaseViewHolder>(
        R.layout.item_home_waterfall_actor_action, data) {

    /**
     * A null holder or item leaves the row as it was.
     */
    override fun convert(helper: BaseViewHolder?, item: HomeWaterfallActorBean.IpCampaign?) {

        if (helper != null && item != null) {
            helper.setText(R.id.tv_action_desc, item.content)
            GlideApp.with(mContext).load(item.iconUrl).into(helper.getView<ImageView>(R.id.iv_action_icon))
        }
    }
}
