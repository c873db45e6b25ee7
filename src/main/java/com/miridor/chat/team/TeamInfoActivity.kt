/*
 * Shows a chat group's profile screen: its icon, name, introduction, a grid of up to ten members,
 * the member count and a mute switch, plus a button to join or leave. The screen is started
 * through actionStart with a group id, and every time it resumes it asks the NIM team service for
 * the group and its member list. The group result drives updateView, which shows the member-only
 * sections and picks the join or quit label. The member result fills the adapter and works out
 * whether the current account manages the group. Join, quit and mute are all sent to the same
 * TeamService, and join and quit failures share failedToast.
 */
package com.miridor.chat.team

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.text.TextUtils
import android.view.View

import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.Theme
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.miridor.android.R
import com.miridor.chat.event.SwitchTeamEvent
import com.miridor.chat.nim.NimCache
import com.miridor.helpers.NavigationHelper
import com.miridor.lib.helpers.DebugHelper
import com.miridor.main.PNSlideActivity
import com.miridor.user.buyer.UserHomeActivity
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.team.TeamService
import com.netease.nimlib.sdk.team.constant.TeamMemberType
import com.netease.nimlib.sdk.team.constant.TeamMessageNotifyTypeEnum
import com.netease.nimlib.sdk.team.model.Team
import com.netease.nimlib.sdk.team.model.TeamMember
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

import kotlinx.android.synthetic.main.activity_team_info.*

import org.greenrobot.eventbus.EventBus

class TeamInfoActivity : PNSlideActivity(), View.OnClickListener {

    companion object {
        const val EXTRA_TEAM_ID = "extra_team_id"
        /**
         * Puts the group id in the intent extra that onCreate reads back into mTeamId; a null id
         * makes getData return early, so no group or member data is requested.
         */
        fun actionStart(
            context: Context,
            teamId: String?
        ) {
            val intent = Intent(context, TeamInfoActivity::class.java)
            intent.putExtra(EXTRA_TEAM_ID, teamId)
            context.startActivity(intent)
        }
    }

    /**
     * Stays false until the first updateView has set the switch, so that first programmatic
     * setChecked does not send a mute request.
     */
    private var isFirstCheck = false
    private lateinit var mMemberAdapter: TeamMemberAdapter
    private var mTeamId: String = ""
    private var mTeam: Team? = null
    private var mMemberList: MutableList<TeamMember> = mutableListOf()
    /**
     * Recomputed on every member query; it decides both the extra trailing grid item and what a
     * tap on the last position does.
     */
    private var isTeamManager = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mTeamId = intent.getStringExtra(EXTRA_TEAM_ID)
        setContentView(R.layout.activity_team_info)
        initView()
        setListener()
    }


    /**
     * Refetching here rather than only in onCreate means the group and its members are reloaded
     * whenever the user comes back from a screen opened from this one.
     */
    override fun onResume() {
        super.onResume()
        getData()
    }


    override fun initView() {
        super.initView()
        mMemberAdapter = TeamMemberAdapter(R.layout.item_chat_info, mMemberList)
        // Five columns, so the ten members taken below fill two rows and the manager's extra entry
        // starts a third.
        recycler_view.layoutManager = GridLayoutManager(getContext(), 5, RecyclerView.VERTICAL, false)
        recycler_view.setHasFixedSize(true)
        recycler_view.adapter = mMemberAdapter
    }


    override fun getData() {
        if (TextUtils.isEmpty(mTeamId)) {
            return
        }
        // The group query and the member query each update their own part of the screen from their
        // own callback. A failed group query leaves the previous mTeam and view untouched.
        NIMClient.getService(TeamService::class.java).queryTeam(mTeamId).setCallback(object : RequestCallback<Team> {
            override fun onSuccess(param: Team?) {
                mTeam = param
                updateView()
            }

            override fun onFailed(code: Int) {
            }

            override fun onException(exception: Throwable?) {
                exception?.printStackTrace()
            }

        })
        /*获取群成员*/
        NIMClient.getService(TeamService::class.java).queryMemberList(mTeamId)
            .setCallback(object : RequestCallback<List<TeamMember>> {
                override fun onSuccess(param: List<TeamMember>?) {
                    if (param != null) {
                        // Reset before rebuilding, because this callback runs again on every
                        // resume and would otherwise append to the old list or keep a stale
                        // manager flag.
                        isTeamManager = false
                        mMemberList.clear()
                        param.forEach {
                            // The flag is set only when the entry for the logged-in account is a
                            // Manager or Owner; ordinary members leave it false.
                            if (it.account == NimCache.getAccount() && (it.type == TeamMemberType.Manager || it.type == TeamMemberType.Owner)) {
                                isTeamManager = true
                            }
                        }
                        // Only the first ten members are shown, while the label below counts them
                        // all. For example, 14 members with a manager viewing give 11 grid items
                        // and the text "14人".
                        mMemberList.addAll(param.take(10))
                        // extra trailing item used as the manager's member-removal entry
                        if (isTeamManager) {
                            // isTeamManager can only be true if the current account is in param,
                            // so the list is non-empty here.
                            mMemberList.add(param.first())
                        }
                        mMemberAdapter.isTeamManager = isTeamManager
                        mMemberAdapter.notifyDataSetChanged()
                        tv_team_member_num.text = "${param.size}人"
                    }
                }

                override fun onFailed(code: Int) {
                    showToast("获取群成员失败($code)")
                }

                override fun onException(exception: Throwable?) {
                    exception?.printStackTrace()
                }

            })

    }

    override fun updateView() {
        mTeam?.let { team ->
            if (team.isMyTeam) {
                showContentView(View.VISIBLE)
                tv_join_team_chat.text = getString(R.string.quit_team_chat)
            } else {
                showContentView(View.GONE)
                tv_join_team_chat.text = getString(R.string.join_team_chat)
            }
            Glide.with(this).load(team.icon).apply(RequestOptions().error(com.obdelia.chat.R.drawable.user_default)).into(iv_avatar)
            tv_team_name.text = team.name
            tv_team_dec.text = team.introduce
            // The switch reads as on when notifications are muted. Setting it here triggers the
            // change listener, which skips the server call only while isFirstCheck is still false.
            sc_message.isChecked = team.messageNotifyType == TeamMessageNotifyTypeEnum.Mute
            isFirstCheck = true
        }
    }

    private fun showContentView(show: Int) {
        layout_member.visibility = show
        tv_notice.visibility = show
        sc_message.visibility = show
    }

    override fun setListener() {
        super.setListener()
        iv_team_arrow.setOnClickListener(this)
        tv_team_member_num.setOnClickListener(this)
        tv_join_team_chat.setOnClickListener(this)
        mMemberAdapter.setOnItemClickListener { _, _, position ->
            if (isTeamManager && position == mMemberList.size - 1) {
                RemoveMemberActivity.actionStart(getContext(), mTeamId)
            } else {
                try {
                    // On the beta API, accounts may carry "dev" in them; it is stripped before
                    // parsing, so "dev123" becomes uid 123. Any account that still is not a number
                    // is caught below and nothing opens.
                    val uid = if (DebugHelper.INSTANCE.isBetaApi()) {
                        if (mMemberList[position].account.contains("dev")) {
                            mMemberList[position].account.replace("dev", "").toInt()
                        } else {
                            mMemberList[position].account.toInt()
                        }
                    } else {
                        mMemberList[position].account.toInt()
                    }
                    UserHomeActivity.actionStart(getContext(), uid)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        sc_message.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isFirstCheck) {
                // On maps to TeamMessageNotifyTypeEnum.Mute and off maps to All. The request's
                // result is not shown to the user.
                val type = if (isChecked) TeamMessageNotifyTypeEnum.Mute else TeamMessageNotifyTypeEnum.All
                NIMClient.getService(TeamService::class.java).muteTeam(mTeamId, type).setCallback(object :
                    RequestCallback<Void> {
                    override fun onSuccess(param: Void?) {}
                    override fun onFailed(code: Int) {}
                    override fun onException(exception: Throwable?) {
                        exception?.printStackTrace()
                    }

                })
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(buttonView)
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_team_arrow, R.id.tv_team_member_num -> {
                TeamMemberActivity.actionStart(getContext(), mTeamId)
            }
            R.id.tv_join_team_chat -> {
                // Nothing happens until the group query has filled mTeam. isMyTeam then chooses
                // between leaving and joining.
                mTeam?.let {
                    if (it.isMyTeam) {
                        quitTeam()
                    } else {
                        joinTeam()
                    }
                }
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }


    private fun joinTeam() {
        NIMClient.getService(TeamService::class.java).applyJoinTeam(mTeamId, null).setCallback(object :
            RequestCallback<Team> {
            // The chat is opened only if the SDK returns the group. The SwitchTeamEvent with false
            // is posted even when param is null.
            override fun onSuccess(param: Team?) {
                param?.let {
                    NavigationHelper.startTeamChat(getContext(), it.id)
                }
                EventBus.getDefault().post(SwitchTeamEvent(false))
            }

            override fun onFailed(code: Int) {
                failedToast(code)
            }

            override fun onException(exception: Throwable?) {
                exception?.printStackTrace()
            }

        })
    }

    private fun quitTeam() {
        // Leaving happens only on the positive button. Cancelling the dialog does nothing.
        MaterialDialog.Builder(getContext())
            .theme(Theme.LIGHT)
            .title("提示")
            .content("是否确认退出群聊?")
            .positiveText("确认")
            .positiveColorRes(com.miridor.lib.R.color.text_2)
            .negativeColorRes(com.miridor.map.R.color.blue)
            .negativeText("取消")
            .onPositive(object : MaterialDialog.SingleButtonCallback {
                override fun onClick(dialog: MaterialDialog, which: DialogAction) {
                    NIMClient.getService(TeamService::class.java).quitTeam(mTeamId).setCallback(object :
                        RequestCallback<Void> {
                        override fun onSuccess(param: Void?) {
                            // A successful quit posts SwitchTeamEvent with true and closes this
                            // screen, since it no longer shows a group the user belongs to.
                            EventBus.getDefault().post(SwitchTeamEvent(true))
                            finishAfterTransition()
                        }

                        override fun onFailed(code: Int) {
                            failedToast(code)
                        }

                        override fun onException(exception: Throwable?) {
                            exception?.printStackTrace()
                        }

                    })
                }
            })
            .build().show()
    }

    /**
     * Shared by join and quit failures. 801 reports the group is full, 802 a lack of permission,
     * and 808 that the request was submitted and awaits approval, even though it arrives through
     * onFailed. Any other code shows the raw number.
     */
    fun failedToast(code: Int) {
        when (code) {
            801 -> {
                showToast("群人数达到上限")
            }
            802 -> {
                showToast("没有权限")
            }
            808 -> {
                showToast("申请成功，等待通过")
            }
            else -> {
                showToast("操作失败-$code")
            }
        }
    }

}
