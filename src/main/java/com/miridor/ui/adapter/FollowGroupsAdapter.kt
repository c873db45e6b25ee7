/*
 * Binds one community row: the name goes into the name text view and Glide loads the icon URL into
 * the icon image view. The caller supplies the row layout.
 */
package com.miridor.ui.adapter

import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.miridor.lib.model.CommunityBean
import com.miridor.map.R

class FollowGroupsAdapter(layoutResId: Int, data: List<CommunityBean>) :
        BaseQuickAdapter<CommunityBean, BaseViewHolder>(layoutResId, data) {
    override fun convert(holder: BaseViewHolder, item: CommunityBean) {
        holder.setText(R.id.tv_name, item.name)
        // The same default drawable is both the placeholder and the error image, so a slow or
        // failed load shows it.
        Glide.with(holder.itemView.context)
                .load(item.icon)
                .apply(RequestOptions().placeholder(com.miridor.android.R.drawable.icon_community_default)
                        .error(com.miridor.android.R.drawable.icon_community_default))
                .into(holder.getView<ImageView>(R.id.icon))
    }
}
