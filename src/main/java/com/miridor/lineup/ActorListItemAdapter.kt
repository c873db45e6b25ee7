/*
 * Binds one ActorBean to a star list row: avatar, name, follower count, on-sale show count and a
 * follow button. The button's look is chosen from isFollowed. A click on it is registered as a
 * child click, so the hosting screen's child-click listener decides whether to follow or unfollow.
 */
package com.miridor.lineup

import android.widget.Button
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseViewHolder
import com.obdelia.azeroth.utils.NumUtils
import com.obdelia.azeroth.utils.toPx
import com.miridor.adapter.AbstractPnLoadingQuickAdapter
import com.miridor.android.R
import com.miridor.lib.model.ActorBean
import com.miridor.main.GlideApp
import de.hdodenhof.circleimageview.CircleImageView

class ActorListItemAdapter(data: MutableList<ActorBean>) : AbstractPnLoadingQuickAdapter<ActorBean, BaseViewHolder>(R.layout.layout_star_list_item,data) {

    override fun convert(helper: BaseViewHolder?, item: ActorBean?) {
        // The base adapter's parameters are nullable, so a missing holder or item leaves the row
        // unbound.
        if (helper == null || item == null) {
            return
        }

        val iv_avatar: CircleImageView = helper.getView(R.id.iv_actor_avatar)
        // The default user image shows both while loading and when the avatar fails to load.
        GlideApp.with(mContext).load(item.avatar).placeholder(com.obdelia.chat.R.drawable.user_default).error(com.obdelia.chat.R.drawable.user_default).into(iv_avatar)

        val tv_name: TextView = helper.getView(R.id.tv_actor_name)
        tv_name.text = item.name

        val tv_follow: TextView = helper.getView(R.id.tv_actor_follow)
        // The follower count is formatted by NumUtils in ten-thousand units with a "w" suffix.
        tv_follow.text = "粉丝数 ${NumUtils.countFormatByTenThousand(item.followNum,"w")}"

        val tv_onsell: TextView = helper.getView(R.id.tv_activity_count)
        tv_onsell.text = "在售演出 ${item.activityCount}"

        val tv_btn_follow: Button = helper.getView(R.id.tv_follow)
        // Rows are recycled, so both branches must set text, colour, spacing, icon, padding and
        // selection. Otherwise a row would keep the previous actor's button state.
        if (item.isFollowed) {
            tv_btn_follow.text = "已关注"
            tv_btn_follow.setTextColor(ContextCompat.getColor(mContext,com.miridor.lib.R.color.text_3))
            tv_btn_follow.letterSpacing = 0f
            tv_btn_follow.setCompoundDrawablesWithIntrinsicBounds(R.drawable.tick_small_gray,0,0,0)
            tv_btn_follow.setPadding(4.toPx(), 0, 0,0)
            tv_btn_follow.isSelected = true
        } else {
            tv_btn_follow.text = "关注"
            tv_btn_follow.setTextColor(ContextCompat.getColor(mContext,com.miridor.map.R.color.pn_theme_color))
            tv_btn_follow.letterSpacing = 0.25f
            tv_btn_follow.setCompoundDrawablesWithIntrinsicBounds(R.drawable.plus_red,0,0,0)
            tv_btn_follow.setPadding(8.toPx(), 0, 0,0)
            tv_btn_follow.isSelected = false
        }

        // Without this, taps on the follow button would not reach OnItemChildClickListener.
        helper.addOnClickListener(R.id.tv_follow)
    }

}
