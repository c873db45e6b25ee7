/*
 * Shows the signed-in user's followed actors as a one-column list with pull-to-refresh, paging and
 * follow toggles. onCreate builds the view model, then calls initView, setListener and getData in
 * that order. setListener's adapter calls do nothing unless initView has created the adapter
 * first. The view model's actorList, hasMore and networkState LiveData drive the adapter's
 * loading, list, end-of-list and error states. dataList is the same list object the adapter
 * displays, so each emission is copied into it before notifyDataSetChanged.
 */
package com.miridor.lineup

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.obdelia.azeroth.utils.ConvertUtils
import com.miridor.adapter.PnLoadingAdapterClickListener
import com.miridor.android.R
import com.miridor.lib.account.AccountService
import com.miridor.lib.log.PnEventLog
import com.miridor.lib.model.ActorBean
import com.miridor.lib.view.PnEmptyView
import com.miridor.main.PNSlideActivity
import com.miridor.recorder.view.GridDividerItemDecoration
import `in`.srain.cube.views.ptr.PtrDefaultHandler
import `in`.srain.cube.views.ptr.PtrFrameLayout
import `in`.srain.cube.views.ptr.PtrHandler
import kotlinx.android.synthetic.main.fragment_common_list.*

class ActorFollowingActivity : PNSlideActivity(), PnLoadingAdapterClickListener {

    companion object {
        fun actionStart(context: Activity?) {
            context?.let {
                val i = Intent(it, ActorFollowingActivity::class.java)
                it.startActivity(i)
            }
        }
    }

    private var viewModel: ActorListViewModel?=null
    // Handed to the adapter by reference; clear and addAll here change the displayed rows
    // directly.
    private var dataList: MutableList<ActorBean> = mutableListOf()
    private var adapter: ActorFollowItemAdapter?=null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_common_list)

        // NewInstanceFactory needs ActorListViewModel to have a no-argument constructor.
        viewModel = ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(ActorListViewModel::class.java)
        // Set before getData so the first fetchList already sees this type.
        viewModel?.type = 1

        initView()
        setListener()
        getData()
    }


    override fun initView() {
        super.initView()
        adapter = ActorFollowItemAdapter(dataList)
        rv_list.layoutManager = androidx.recyclerview.widget.GridLayoutManager(getContext(), 1, RecyclerView.VERTICAL,false)
        rv_list.adapter = adapter
        adapter?.initLoadingView(getContext())

        val emptyView = PnEmptyView(getContext())
        emptyView.bindData(ContextCompat.getDrawable(getContext(),R.drawable.icon_actor_empty_view),"暂无关注艺人","找找其他感兴趣的艺人吧")
        adapter?.setCustomEmptyView(emptyView)

        adapter?.initStatusListener(this)

        getContext()?.let {
            // Guards against stacking a second divider if initView runs again on the same
            // RecyclerView.
            if (rv_list.itemDecorationCount < 1) {
                rv_list.addItemDecoration(GridDividerItemDecoration(ConvertUtils.dp2px(0.5f),ContextCompat.getColor(it, com.miridor.map.R.color.divider),70,0,0,0,false))
            }
        }


        // The list stays in the loading state until the first non-null list arrives.
        adapter?.pageLoadingBegin()
    }

    override fun setListener() {
        super.setListener()
        lay_refresh.setPtrHandler(object : PtrHandler{
            override fun checkCanDoRefresh(frame: PtrFrameLayout?, content: View?, header: View?): Boolean {
                // Pull-down only starts when rv_list is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame,rv_list,header)
            }

            override fun onRefreshBegin(frame: PtrFrameLayout?) {
                // Pull-to-refresh takes the same path as the error retry button: clear, reset,
                // fetch again.
                onErrorBtnClick()
            }
        })

        viewModel?.actorList?.observe(this, object : Observer<List<ActorBean>>{
            override fun onChanged(list: List<ActorBean>?) {
                // Both spinners stop on every emission, including the null reset.
                adapter?.loadMoreComplete()
                lay_refresh?.refreshComplete()
                // A null list is the reset signal posted by onErrorBtnClick; the page returns to
                // loading with no rows.
                if (list == null) {
                    adapter?.pageLoadingBegin()
                    dataList.clear()
                    adapter?.notifyDataSetChanged()
                } else {
                    adapter?.pageLoadingEnd()
                    // Each emission replaces all rows, so after a load-more the list received must
                    // hold every page shown.
                    dataList.clear()
                    dataList.addAll(list)
                    adapter?.notifyDataSetChanged()
                }
            }

        })
        adapter?.setEnableLoadMore(true)
        adapter?.setOnLoadMoreListener(object : BaseQuickAdapter.RequestLoadMoreListener{
            override fun onLoadMoreRequested() {
                // Paging state is kept in the view model; each request just asks it for the next
                // page.
                viewModel?.fetchList()
            }
        }, rv_list)

        viewModel?.hasMore?.observe(this, object : Observer<Boolean>{
            override fun onChanged(b: Boolean?) {
                // Only an explicit false ends paging; null or true leaves load-more on.
                if (b == false) {
                    adapter?.loadMoreEnd()
                }
            }
        })

        mTitleBar.mButtonLL.setOnClickListener {
            finish()
        }


        adapter?.setOnItemChildClickListener(object : BaseQuickAdapter.OnItemChildClickListener{
            override fun onItemChildClick(
                adapter: BaseQuickAdapter<Any, BaseViewHolder>?,
                view: View?,
                position: Int
            ) {
                if (view?.id == R.id.btn_follow) {
                    if (dataList[position].isFollowed) {
                        // Unfollowing needs no login check; following does.
                        viewModel?.unFollowActor(dataList[position].id)
                    } else {
                        if (AccountService.getInstance().isLogined()) {
                            viewModel?.followActor(dataList[position].id)
                        } else{
                            // When not logged in, this opens login and sends no follow request.
                            AccountService.login(mContext)
                        }
                    }
                }
            }

        })

        adapter?.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener{
            override fun onItemClick(
                adapter: BaseQuickAdapter<Any, BaseViewHolder>?,
                view: View?,
                position: Int
            ) {
                PnEventLog.onClickLog("关注的明星", scheme())
                ActorDetailActivity.actionStart(getContext(),dataList[position].id,dataList[position].actorDetailSchema)
            }

        })

        viewModel?.networkState?.observe(this, Observer {
            // False shows the error layout; null or true shows the normal layout.
            if (it == false) {
                adapter?.showNetworkErrorLayout()
            } else {
                adapter?.showNetworkSuccessLayout()
            }
        })
    }

    override fun getData() {
        super.getData()
        viewModel?.fetchList()
    }

    override fun scheme(): String {
        return "my_star_list"
    }

    override fun onErrorBtnClick() {
        // postValue delivers later on the main thread, so the observer's null branch runs after
        // reset and the new fetch have already been called.
        viewModel?.actorList?.postValue(null)
        viewModel?.reset()
        getData()
    }

}
