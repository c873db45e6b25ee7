/*
 * Binds each actor entry of the home waterfall feed into item_home_waterfall_actor: name, fan
 * count and description as text, an avatar loaded through Glide, and a nested vertical list of the
 * actor's ipCampaigns. When that list is null or empty, the nested RecyclerView is hidden and the
 * divider goes invisible. Otherwise both are shown, and a fresh HomeWaterFallActorActionAdapter
 * and layout manager are attached on every bind, so no campaign rows carry over from the item the
 * recycled view held before.
 */
package com.miridor.home.entrance

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.chad.library.adapter.base.BaseViewHolder
import com.obdelia.azeroth.utils.toPx
import com.obdelia.azeroth.widget.itemdecoration.SpacesItemDecoration
import com.miridor.adapter.AbstractPnLoadingQuickAdapter
import com.miridor.android.R
import com.miridor.lib.model.HomeWaterfallActorBean
import com.miridor.main.GlideApp
import jp.wasabeef.glide.transformations.RoundedCornersTransformation

/**
 * 首页瀑布流-明星局
 */
class HomeWaterfallActorAdapter(data: MutableList<HomeWaterfallActorBean>) :
    AbstractPnLoadingQuickAdapter<HomeWaterfallActorBean, BaseViewHolder>(
        R.layout.item_home_waterfall_actor,
        data
    ) {

    override fun convert(helper: BaseViewHolder?, item: HomeWaterfallActorBean?) {
        if (helper == null || item == null) return
        helper.setText(R.id.tv_actor_name, item.name)
        helper.setText(R.id.tv_actor_fans, "粉丝数：${item.stars}")
        helper.setText(R.id.tv_actor_desc, item.desc)
        // The radius 6 goes through toPx before use. CenterCrop runs first, so the rounding
        // applies to the cropped image, and CornerType.TOP leaves the bottom corners square.
        val cornerRadius = 6.toPx()
        GlideApp.with(mContext).load(item.avatar)
            .transform(
                CenterCrop(),
                RoundedCornersTransformation(
                    cornerRadius,
                    0,
                    RoundedCornersTransformation.CornerType.TOP
                )
            )
            .into(helper.getView<ImageView>(R.id.iv_actor_avatar))

        val showItems = item.ipCampaigns
        if (showItems.isNullOrEmpty()) {
            helper.getView<RecyclerView>(R.id.rv_actor_action_list).visibility = View.GONE
            // INVISIBLE rather than GONE keeps the divider's space in the layout while the nested
            // list collapses.
            helper.getView<View>(R.id.view_actor_divider).visibility = View.INVISIBLE
        } else {
            helper.getView<View>(R.id.view_actor_divider).visibility = View.VISIBLE
            helper.getView<RecyclerView>(R.id.rv_actor_action_list).visibility = View.VISIBLE

            helper.getView<RecyclerView>(R.id.rv_actor_action_list)?.let {
                // Row views are recycled, so the same RecyclerView comes back on later binds. The
                // count check stops the 8-unit spacing decoration from being added again on each
                // bind, which would stack the gaps.
                if (it.itemDecorationCount == 0) {
                    it.addItemDecoration(SpacesItemDecoration(8.toPx()))
                }
                it.layoutManager = LinearLayoutManager(
                    it.context,
                    LinearLayoutManager.VERTICAL,
                    false
                )
                val adapter =
                    HomeWaterFallActorActionAdapter(mutableListOf<HomeWaterfallActorBean.IpCampaign>())
                adapter.bindToRecyclerView(it)
                it.adapter = adapter
                adapter.setNewData(item.ipCampaigns)
            }
        }
    }
}
