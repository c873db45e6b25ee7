/*
 * Binds ActorBean items into follow-list rows: avatar, name, description, and a follow button
 * whose look depends on whether the actor is followed. Taps on the button go out through the
 * adapter's child-click listener rather than being handled here.
 */
package com.miridor.lineup

import android.text.TextUtils
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseViewHolder
import com.miridor.adapter.AbstractPnLoadingQuickAdapter
import com.miridor.android.R
import com.miridor.lib.model.ActorBean
import com.miridor.lib.view.UserAvatarView
import com.miridor.main.GlideApp

class ActorFollowItemAdapter(data: MutableList<ActorBean>) : AbstractPnLoadingQuickAdapter<ActorBean, BaseViewHolder>(R.layout.item_follow, data) {
    override fun convert(helper: BaseViewHolder?, item: ActorBean?) {
        // A null holder or item leaves the row as it was.
        if (helper == null || item == null) {
            return
        }
        val avatarView = helper.getView<UserAvatarView>(R.id.uav_user_avatar)
        val ivAvatar = avatarView.getIvAvatar()
        // With no avatar URL, any pending image load on this recycled view is cleared first so it
        // cannot overwrite the default picture set next.
        if (TextUtils.isEmpty(item.avatar)) {
            GlideApp.with(mContext).clear(ivAvatar)
            ivAvatar.setImageResource(com.obdelia.chat.R.drawable.user_default)
        } else {
            // A failed load also falls back to the default picture.
            GlideApp.with(mContext)
                    .load(item.avatar)
                    .apply(RequestOptions().error(com.obdelia.chat.R.drawable.user_default))
                    .into(ivAvatar)
        }

        val tvName = helper.getView<TextView>(R.id.tv_name)
        tvName.text = item.name

        val tvBio = helper.getView<TextView>(R.id.tv_bio)
        tvBio.text = item.showDesc

        // setGone takes visibility as its flag here: the plus icon shows only on the not-followed
        // button.
        if (item.isFollowed) {
            helper.setBackgroundRes(R.id.btn_follow, R.drawable.btn_bg_white_stroke_gray)
            helper.setText(R.id.tv_follow_status, "已关注")
            helper.setGone(R.id.icon_plus, false)
            helper.setTextColor(R.id.tv_follow_status, ContextCompat.getColor(mContext, R.color.text_3))
        } else {
            helper.setBackgroundRes(R.id.btn_follow, R.drawable.btn_bg_white_stroke_blue)
            helper.setText(R.id.tv_follow_status, "关注")
            helper.setGone(R.id.icon_plus, true)
            helper.setTextColor(R.id.tv_follow_status, ContextCompat.getColor(mContext, R.color.blue))
        }
        // Registers the button so its taps reach the adapter's item-child click listener; this
        // method itself never changes follow state.
        helper.addOnClickListener(R.id.btn_follow)
    }
}
