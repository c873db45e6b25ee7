/*
 * Renders discovery items of the campaign view type into a container with three fixed campaign
 * slots. The container is hidden when the campaign list is null or empty. Otherwise the first
 * three campaigns fill slots 1 to 3 in order, unused slots are hidden, and entries past the third
 * are not shown.
 */
package com.miridor.feed

import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.miridor.android.R
import com.miridor.lib.enums.DiscoveryOpType
import com.miridor.lib.model.DiscoveryOpBean

class DiscoveryCampaignItemProvider : BaseItemProvider<DiscoveryOpBean, BaseViewHolder>() {
    override fun viewType(): Int = DiscoveryOpType.RECOMMAND_CAMPAIGN.type

    override fun convert(helper: BaseViewHolder, data: DiscoveryOpBean?, position: Int) {
        val campaigns = data?.campaigns

        if(campaigns != null && campaigns.size > 0){

            helper.getView<ConstraintLayout>(R.id.discovery_banner_view_campaign).visibility = View.VISIBLE

            if(campaigns.size > 0){
                helper.getView<DiscoveryCampaignView>(R.id.discovery_campaign_view_1).visibility = View.VISIBLE
                helper.getView<DiscoveryCampaignView>(R.id.discovery_campaign_view_1).bindData(campaigns.get(0))
            }
            // Slots 2 and 3 are set both ways because a recycled row may keep visibility from a
            // previous item; e.g. two campaigns show slots 1 and 2 and hide slot 3.
            if(campaigns.size > 1){
                helper.getView<DiscoveryCampaignView>(R.id.discovery_campaign_view_2).visibility = View.VISIBLE
                helper.getView<DiscoveryCampaignView>(R.id.discovery_campaign_view_2).bindData(campaigns.get(1))
            }else{
                helper.getView<DiscoveryCampaignView>(R.id.discovery_campaign_view_2).visibility = View.GONE
            }
            if(campaigns.size > 2){
                helper.getView<DiscoveryCampaignView>(R.id.discovery_campaign_view_3).visibility = View.VISIBLE
                helper.getView<DiscoveryCampaignView>(R.id.discovery_campaign_view_3).bindData(campaigns.get(2))
            }else{
                helper.getView<DiscoveryCampaignView>(R.id.discovery_campaign_view_3).visibility = View.GONE
            }
        }else{
            helper.getView<ConstraintLayout>(R.id.discovery_banner_view_campaign).visibility = View.GONE

        }
    }

    override fun layout(): Int = R.layout.view_discovery_campaign
}
