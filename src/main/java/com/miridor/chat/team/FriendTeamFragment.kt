/*
 * Shows the groups linked to the team whose id was passed in, loaded through
 * ChatService.relatedGroups and drawn by the nested GroupListAdapter. mGroupList is the single
 * list shared by the fetch, the adapter and both click listeners, so every change is written into
 * it and then made visible with notifyDataSetChanged. After a non-empty fetch, each group's
 * membership is checked one by one through the NIM TeamService, and the adapter uses that flag to
 * show either a join button or a joined label. Tapping a row opens the team chat for member groups
 * and TeamInfoActivity for the others.
 */
package com.miridor.chat.team

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.coorchice.library.SuperTextView
import com.miridor.android.R
import com.miridor.helpers.NavigationHelper
import com.miridor.lib.model.ActivityGroupBean
import com.miridor.lib.network.OkHttpUtil
import com.miridor.lib.services.ChatService
import com.miridor.main.PNBaseFragment
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.team.TeamService
import com.netease.nimlib.sdk.team.model.Team

import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class FriendTeamFragment : PNBaseFragment() {

    companion object {
        /**
         * The id goes into the arguments bundle rather than a field, so it is still there when the
         * system recreates the fragment; mTeamId reads it back.
         */
        fun getInstance(teamId: String): FriendTeamFragment {
            val fragment = FriendTeamFragment()
            fragment.arguments = Bundle().apply { putString("teamId", teamId) }
            return fragment
        }
    }

    /**
     * This getter runs on every access and falls back to an empty string when there are no
     * arguments or no teamId key.
     */
    private val mTeamId get() = arguments?.getString("teamId") ?: ""
    /**
     * The same instance is handed to GroupListAdapter, so the adapter sees whatever is written
     * here. Click positions from the adapter are used directly as indices into it.
     */
    private var mGroupList: ArrayList<ActivityGroupBean> = ArrayList()

    /**
     * Assigned in initView; setListener reads it, so calling setListener before initView would
     * throw UninitializedPropertyAccessException.
     */
    lateinit var mGroupAdapter: GroupListAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_team_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The order matters: initView creates the adapter that setListener attaches to, and
        // getData fills the list last.
        initView()
        setListener()
        getData()
    }

    override fun initView() {
        mGroupAdapter = GroupListAdapter(mGroupList)
        var manager = LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.recycler_view).layoutManager = manager
        requireView().findViewById<RecyclerView>(R.id.recycler_view).setHasFixedSize(true)
        requireView().findViewById<RecyclerView>(R.id.recycler_view).adapter = mGroupAdapter
        requireView().findViewById<TextView>(R.id.tv_tip).text = "暂无群关联"
    }

    override fun setListener() {
        super.setListener()
        // A row whose bean has isMyTeam true opens the team chat for bean.tid; any other row opens
        // the info screen for the same tid.
        mGroupAdapter.setOnItemClickListener { adapter, view, i ->
            context?.let { it ->
                val bean = mGroupList[i]
                if (bean.isMyTeam == true) {
                    NavigationHelper.startTeamChat(it, bean.tid)
                } else {
                    TeamInfoActivity.actionStart(it, bean.tid)
                }
            }
        }
        mGroupAdapter.setOnItemChildClickListener { adapter, view, i ->
            val bean = mGroupList[i]
            // tv_join, shown to non-members: joins the group, and a joined row then shows tv_joined.
            NIMClient.getService(TeamService::class.java)
                    .applyJoinTeam(bean.tid, null)
                    .setCallback(object : RequestCallback<Team> {
                        // A null Team leaves the row unchanged. Otherwise the bean takes the SDK's
                        // membership flag, and the redraw makes convert swap tv_join for
                        // tv_joined.
                        override fun onSuccess(team: Team?) {
                            team?.let { it ->
                                bean.isMyTeam = it.isMyTeam
                                mGroupAdapter.notifyDataSetChanged()
                            }
                        }

                        override fun onFailed(p0: Int) {}
                        override fun onException(p0: Throwable?) {
                            p0?.printStackTrace()
                        }
                    })
        }
    }

    override fun getData() {
        getFeedList()
    }

    private fun getFeedList() {
        // The request runs on an IO thread, and results come back on the main thread because
        // onNext changes views. Its Disposable is registered in the base fragment's
        // mCompositeDisposable.
        OkHttpUtil.createService(ChatService::class.java).relatedGroups(mTeamId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<List<ActivityGroupBean>> {

                    override fun onComplete() {}

                    override fun onSubscribe(d: Disposable) {
                        mCompositeDisposable.add(d)
                    }

                    override fun onNext(t: List<ActivityGroupBean>) {
                        // Results replace the list, which outlives a recreated view. An empty
                        // response switches to the empty layout, whose tip text is set in initView.
                        mGroupList.clear()
                        mGroupList.addAll(t)
                        // Rows are drawn first with whatever isMyTeam the response carried;
                        // checkTeam then corrects each flag as its query returns.
                        if (mGroupList.size > 0) {
                            requireView().findViewById<RecyclerView>(R.id.recycler_view).visibility = View.VISIBLE
                            requireView().findViewById<LinearLayout>(R.id.layout_empty).visibility = View.GONE
                            mGroupAdapter.notifyDataSetChanged()
                            checkTeam()
                        } else {
                            requireView().findViewById<RecyclerView>(R.id.recycler_view).visibility = View.GONE
                            requireView().findViewById<LinearLayout>(R.id.layout_empty).visibility = View.VISIBLE
                        }
                    }

                    override fun onError(e: Throwable) {}
                })
    }

    /**
     * Sends one queryTeam per group. The callbacks can return in any order, and each one writes
     * only to the bean e captured by its closure. The list redraws only when a result says the
     * user is a member, so with three groups of which two are member groups, the list redraws
     * twice.
     */
    private fun checkTeam() {
        for (e in mGroupList) {
            NIMClient.getService(TeamService::class.java)
                    .queryTeam(e.tid)
                    .setCallback(object : RequestCallback<Team> {
                        override fun onSuccess(team: Team?) {
                            team?.let { it ->
                                e.isMyTeam = it.isMyTeam
                                if (e.isMyTeam) {
                                    mGroupAdapter.notifyDataSetChanged()
                                }
                            }
                        }

                        override fun onFailed(p0: Int) {}
                        override fun onException(p0: Throwable?) {
                            p0?.printStackTrace()
                        }
                    })

        }
    }

    class GroupListAdapter(data: List<ActivityGroupBean>) : BaseQuickAdapter<ActivityGroupBean, BaseViewHolder>(R.layout.item_related_team_rv, data) {
        override fun convert(helper: BaseViewHolder, item: ActivityGroupBean) {
            // Makes taps on tv_join reach setOnItemChildClickListener instead of the row's item
            // click.
            helper.addOnClickListener(R.id.tv_join)
            helper.setText(R.id.tv_team_title, item.groupName)
            helper.setText(R.id.tv_team_intro, item.intro)
            // If the icon fails to load, the default user drawable is shown instead.
            Glide.with(helper.itemView.context).load(item.icon)
                    .apply(RequestOptions().error(com.obdelia.chat.R.drawable.user_default))
                    .into(helper.getView<ImageView>(R.id.iv_team_photo))
            // Both branches set both views because ViewHolders are recycled between rows.
            // INVISIBLE keeps tv_join's space in the layout, while GONE removes tv_joined
            // entirely.
            if (item.isMyTeam) {
                helper.itemView.findViewById<SuperTextView>(R.id.tv_join).visibility = View.INVISIBLE
                helper.itemView.findViewById<TextView>(R.id.tv_joined).visibility = View.VISIBLE
            } else {
                helper.itemView.findViewById<SuperTextView>(R.id.tv_join).visibility = View.VISIBLE
                helper.itemView.findViewById<TextView>(R.id.tv_joined).visibility = View.GONE
            }

        }

    }


}
