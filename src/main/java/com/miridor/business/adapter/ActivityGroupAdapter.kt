/*
 * Binds each activity group to a row with its title, intro, icon and a joined or join marker. The
 * adapter also holds an observer that tidies up recent chat sessions. Once registered, the
 * observer watches the NIM recent-contact stream and deletes any team session whose attached
 * notification shows the current user leaving that team. The owning view turns registration on and
 * off.
 */
package com.miridor.business.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.coorchice.library.SuperTextView
import com.miridor.android.R
import com.miridor.chat.nim.NimCache
import com.miridor.lib.model.ActivityGroupBean
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.Observer
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.MsgServiceObserve
import com.netease.nimlib.sdk.msg.attachment.NotificationAttachment
import com.netease.nimlib.sdk.msg.constant.NotificationType
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.RecentContact

class ActivityGroupAdapter(layoutResId: Int, data: List<ActivityGroupBean>) : BaseQuickAdapter<ActivityGroupBean, BaseViewHolder>(layoutResId, data) {

    /**
     * Rows are reused, so both branches set both markers. For joined rows, INVISIBLE keeps the
     * space of the join tag. For other rows, GONE collapses the joined label.
     */
    override fun convert(helper: BaseViewHolder, bean: ActivityGroupBean) {
        helper.setText(R.id.tv_team_title, bean.groupName)
        helper.setText(R.id.tv_position, bean.intro)
        // Shows the default user image if the icon fails to load.
        Glide.with(helper.itemView.context)
            .load(bean.icon)
            .apply(RequestOptions().error(com.obdelia.chat.R.drawable.user_default))
            .into(helper.getView<ImageView>(R.id.iv_team_photo))
        if (bean.isMyTeam) {
            helper.itemView.findViewById<SuperTextView>(R.id.tv_tag_join).visibility = View.INVISIBLE
            helper.itemView.findViewById<TextView>(R.id.tv_joined).visibility = View.VISIBLE
        } else {
            helper.itemView.findViewById<SuperTextView>(R.id.tv_tag_join).visibility = View.VISIBLE
            helper.itemView.findViewById<TextView>(R.id.tv_joined).visibility = View.GONE
        }
    }

    private val messageObserver = object : Observer<List<RecentContact>> {
        override fun onEvent(messages: List<RecentContact>) {
            // 当前用户退出群时，删除该群留下的最近会话
            messages.forEach {
                if (it.sessionType != SessionTypeEnum.Team) {
                    return@forEach
                }
                // The safe cast gives null for any other kind of attachment, so the type check
                // below fails for those contacts.
                val attachment = (it.attachment as? NotificationAttachment)
                if (attachment?.type == NotificationType.LeaveTeam && it.fromAccount == NimCache.getAccount()) {
                    NIMClient.getService(MsgService::class.java).deleteRecentContact(it)
                    // This returns from onEvent, so contacts after the first deleted one in the
                    // same batch are not checked.
                    return
                }
            }
        }
    }

    /**
     * Passing true subscribes and false unsubscribes the same observer instance, which is why the
     * observer is kept in a field.
     */
    fun registerContactObservers(register: Boolean) {
        NIMClient.getService(MsgServiceObserve::class.java)
            .observeRecentContact(messageObserver, register)
    }

}
