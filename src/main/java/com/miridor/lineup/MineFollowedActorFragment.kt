/*
 * Fragment that lists followed actors with pull-to-refresh, paging, follow toggles and navigation
 * to an actor's page. Data comes from an ActorListViewModel set to type 1. Its actorList values
 * refill the shared row list and set the adapter's loading state, while hasMore and networkState
 * switch the end-of-list and error layouts. Refresh and the error button both clear the list,
 * reset the model and fetch again. The model and views are set up in onViewCreated before initView
 * and setListener, and every observer uses the view lifecycle.
 */
package com.miridor.lineup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.obdelia.azeroth.utils.ConvertUtils
import com.miridor.adapter.PnLoadingAdapterClickListener
import com.miridor.android.R
import com.miridor.helpers.NavigationHelper
import com.miridor.lib.account.AccountService
import com.miridor.lib.base.BaseFragment
import com.miridor.lib.model.ActorBean
import com.miridor.lib.view.PnEmptyView
import com.miridor.lib.view.ptr.PtrPnFrameLayout
import com.miridor.recorder.view.GridDividerItemDecoration

import `in`.srain.cube.views.ptr.PtrDefaultHandler
import `in`.srain.cube.views.ptr.PtrFrameLayout
import `in`.srain.cube.views.ptr.PtrHandler

class MineFollowedActorFragment : BaseFragment(), PnLoadingAdapterClickListener {

    private lateinit var rvList: RecyclerView
    private lateinit var layRefresh: PtrPnFrameLayout
    /**
     * Handed to the adapter and refilled in place, never reassigned; click positions index
     * straight into it.
     */
    private val dataList = mutableListOf<ActorBean>()
    private var adapter: ActorFollowItemAdapter? = null
    private var viewModel: ActorListViewModel? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_common_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A new model is built on each view creation, so every new view starts from fresh model
        // state.
        viewModel = ActorListViewModel().apply {
            type = 1
        }
        rvList = view.findViewById(R.id.rv_list)
        layRefresh = view.findViewById(R.id.lay_refresh)

        initView()
        setListener()
        getData()
    }

    override fun initView() {
        adapter = ActorFollowItemAdapter(dataList)
        // A one-column grid, so the rows stack like a vertical list.
        rvList.layoutManager =
            GridLayoutManager(context, 1, GridLayoutManager.VERTICAL, false)
        rvList.adapter = adapter
        adapter?.apply {
            initLoadingView(requireContext())
            PnEmptyView(requireContext()).apply {
                bindData(
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.icon_actor_empty_view
                    ),
                    "暂无关注艺人",
                    "找找其他感兴趣的艺人吧"
                )
            }.also {
                setCustomEmptyView(it)
            }
            initStatusListener(this@MineFollowedActorFragment)
        }
        context?.run {
            // The divider is added only while the list has no decoration, so running initView
            // again on the same list adds no second one.
            if (rvList.itemDecorationCount < 1) {
                val divider = ConvertUtils.dp2px(0.5f)
                val divideColor = ContextCompat.getColor(this, R.color.divider)
                rvList.addItemDecoration(
                    GridDividerItemDecoration(divider, divideColor, 70, 0, 0, 0, false)
                )
            }
        }
        // The list stays in the loading state until the first actorList value arrives.
        adapter?.pageLoadingBegin()
    }

    override fun onErrorBtnClick() {
        viewModel?.apply {
            // Posting null makes the observer show loading and empty the rows before the new fetch
            // result comes in.
            actorList?.postValue(null)
            reset()
        }
        getData()
    }

    override fun setListener() {
        // 设置 ptr 下拉刷新
        layRefresh.setPtrHandler(object : PtrHandler {
            override fun checkCanDoRefresh(
                frame: PtrFrameLayout,
                content: View,
                header: View
            ): Boolean {
                // Pull-down is allowed only when rvList itself can't scroll further up, which is
                // checked in place of the given content view.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, rvList, header)
            }

            override fun onRefreshBegin(frame: PtrFrameLayout) {
                onErrorBtnClick()
            }
        })
        // 设置数据监听
        viewModel?.actorList?.observe(viewLifecycleOwner) { data ->
            adapter?.loadMoreComplete()
            layRefresh.refreshComplete()
            if (data == null) {
                adapter?.pageLoadingBegin()
                dataList.clear()
                adapter?.notifyDataSetChanged()
            } else {
                adapter?.pageLoadingEnd()
                dataList.clear()
                dataList.addAll(data)
                adapter?.notifyDataSetChanged()
            }
        }
        // 设置加载更多监听
        adapter?.setEnableLoadMore(true)
        adapter?.setOnLoadMoreListener(
            {
                viewModel?.fetchList()
            }, rvList
        )
        viewModel?.hasMore?.observe(viewLifecycleOwner) {
            // Only false ends load-more; true or null leaves paging on.
            if (it == false) {
                adapter?.loadMoreEnd()
            }
        }
        // 设置关注按钮，和 item 点击事件
        adapter?.setOnItemChildClickListener { _, view, position ->
            if (view.id == R.id.btn_follow) {
                // Unfollowing needs no login check. Following needs login first; without it the
                // user is sent to log in and nothing else happens.
                if (dataList[position].isFollowed) {
                    viewModel?.unFollowActor(dataList[position].id)
                } else {
                    if (!AccountService.getInstance().isLogined) {
                        AccountService.login(context)
                        return@setOnItemChildClickListener
                    }
                    viewModel?.followActor(dataList[position].id)
                }
            }
        }
        adapter?.setOnItemClickListener { _, _, position ->
            if (context != null) {
                NavigationHelper.startActorSiteDetail(
                    context,
                    dataList[position].id
                )
            }
        }
        viewModel?.networkState?.observe(viewLifecycleOwner) {
            // false shows the network error layout; any other value, null included, shows the
            // normal layout.
            if (it == false) {
                adapter?.showNetworkErrorLayout()
            } else {
                adapter?.showNetworkSuccessLayout()
            }
        }
    }

    /**
     * The result reaches the screen only through the actorList observer, never through a return
     * value.
     */
    override fun getData() {
        viewModel?.fetchList()
    }
}
