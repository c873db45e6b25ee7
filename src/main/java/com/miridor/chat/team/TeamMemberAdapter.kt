/*
 * Binds each TeamMember to a grid cell, showing the name and avatar from the NimUIKit user info
 * provider and loading the avatar with Glide. When isTeamManager is true, the cell at the last
 * position shows a remove icon instead of that member.
 */
package com.miridor.chat.team

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.miridor.android.R
import com.netease.nimlib.sdk.team.model.TeamMember
import soltebex.nimuikit.api.NimUIKit

/**
 * 群组成员adapter
 */
class TeamMemberAdapter(layoutResId: Int, data: List<TeamMember>)
    : BaseQuickAdapter<TeamMember, BaseViewHolder>(layoutResId, data) {

    /**
     * Defaults to false, in which case every cell is drawn as a member.
     */
    var isTeamManager: Boolean = false

    override fun convert(holder: BaseViewHolder, bean: TeamMember) {

        // For example, with six items the cell at position 5 becomes the remove cell.
        if (isTeamManager && holder.adapterPosition == data.size - 1) {

            // Clearing Glide first stops a pending avatar load on this recycled view from
            // replacing the icon.
            Glide.with(holder.itemView.context).clear(holder.getView<ImageView>(R.id.img_face))
            holder.setImageResource(R.id.img_face, R.drawable.ic_team_remove)
            holder.setText(R.id.tv_name, "")
            return
        }
        // Info is looked up per bind, so names and avatars show whatever the provider holds when
        // the row is drawn.
        val userInfo = NimUIKit.getUserInfoProvider().getUserInfo(bean.account)
        // Without provider info for the account, the name is blank and the default user image shows.
        if (userInfo != null) {
            holder.setText(R.id.tv_name, userInfo.name)
            Glide.with(holder.itemView.context)
                .load(userInfo.avatar)
                .apply(
                    RequestOptions()
                        .placeholder(com.obdelia.chat.R.drawable.user_default)
                        .error(com.obdelia.chat.R.drawable.user_default)
                )
                .into(holder.getView<ImageView>(R.id.img_face))
        } else {
            // The clear here stops a recycled view from later showing another member's avatar.
            Glide.with(holder.itemView.context).clear(holder.getView<ImageView>(R.id.img_face))
            holder.setText(R.id.tv_name, "")
            holder.setImageResource(R.id.img_face, com.obdelia.chat.R.drawable.user_default)
        }
    }
}
