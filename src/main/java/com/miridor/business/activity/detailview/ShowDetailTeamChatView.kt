/*
 * Shows the activity's groups as a horizontal list in which tapping a row opens either that team's
 * chat or its info page. onFinishInflate must run before bindData: it builds the adapter over this
 * view's own list and registers its recent-contact observer. bindData then refills the list, hides
 * the view when the list is empty and asks the NIM team service, group by group, whether the user
 * is a member. The observer is removed on detach.
 */
package com.miridor.business.activity.detailview

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

import com.miridor.android.R
import com.miridor.business.activity.ShowDetailActivity
import com.miridor.business.adapter.ActivityGroupAdapter
import com.miridor.chat.team.TeamInfoActivity
import com.miridor.helpers.NavigationHelper
import com.miridor.lib.account.AccountService
import com.miridor.lib.model.ActivityGroupBean
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.team.TeamService
import com.netease.nimlib.sdk.team.model.Team

class ShowDetailTeamChatView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    /**
     * The adapter holds this same list instance, so bindData must change it in place, not replace
     * it, or the adapter would never see the new rows.
     */
    private var mGroupList: MutableList<ActivityGroupBean>
        = mutableListOf()

    private lateinit var mGroupAdapter: ActivityGroupAdapter

    private var mActivity: ShowDetailActivity? = null

    constructor(context: Context) : this(context, null) {}

    override fun onFinishInflate() {
        super.onFinishInflate()

        // The adapter is created here, so setListener and bindData work only after inflation;
        // before that, touching this lateinit property throws.
        mGroupAdapter = ActivityGroupAdapter(
            R.layout.item_about_team_chat,
            mGroupList
        )

        val layoutManager = LinearLayoutManager(context).apply {
            orientation = RecyclerView.HORIZONTAL
        }
        findViewById<RecyclerView>(R.id.recycler_view).layoutManager = layoutManager
        findViewById<RecyclerView>(R.id.recycler_view).adapter = mGroupAdapter

        setListener()
    }

    private fun setListener() {
        mGroupAdapter.registerContactObservers(true)
        mGroupAdapter.setOnItemClickListener { adapter, view, position ->
            if (!AccountService.getInstance().isLogined) {
                AccountService.login(context)
                return@setOnItemClickListener
            }
            // Members go straight into the team chat; anyone else gets the team info page for the
            // same tid.
            if (mGroupList[position].isMyTeam) {
                NavigationHelper.startTeamChat(context, mGroupList[position].tid)
            } else {
                TeamInfoActivity.actionStart(context, mGroupList[position].tid)
            }
        }
    }

    fun bindData(activity: ShowDetailActivity, list: List<ActivityGroupBean>?) {
        this.mActivity = activity
        mGroupList.clear()
        // A null list counts as empty, so the whole view is hidden.
        mGroupList.addAll(list ?: mutableListOf())
        if (mGroupList.size == 0) {
            visibility = View.GONE
        } else {
            visibility = View.VISIBLE
            mGroupAdapter.notifyDataSetChanged()
            for (bean in mGroupList) {
                // Sends one asynchronous query per group: three groups mean three queries, and
                // each answer that reports membership redraws the full list.
                NIMClient.getService(TeamService::class.java).queryTeam(bean.tid)
                    .setCallback(object : RequestCallback<Team> {
                        override fun onSuccess(param: Team?) {
                            param?.run {
                                bean.isMyTeam = isMyTeam
                                if (bean.isMyTeam) {
                                    mGroupAdapter.notifyDataSetChanged()
                                }
                            }
                        }

                        // On failure the bean's isMyTeam keeps its current value.
                        override fun onFailed(code: Int) {

                        }

                        override fun onException(e: Throwable?) {
                            e?.run { printStackTrace() }
                        }
                    })
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Matches the registration in setListener so that the observer does not outlive the view.
        mGroupAdapter.registerContactObservers(false)
    }

}
