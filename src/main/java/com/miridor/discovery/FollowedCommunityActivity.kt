/*
 * Shows the communities the user follows as a paged list, 20 per request from FeedService, with
 * pull-to-refresh and load-more both going through getData. onCreate builds the views, attaches
 * the listeners, then loads the first page. mPageIndex is the shared state: refresh resets it to
 * 1, each non-empty page moves it forward, and the page-1 check decides whether results replace or
 * extend the list. Tapping an item opens CommunityDetailActivity with that community's id, and the
 * footer row opens RelatedCommunitySearchActivity.
 */
package com.miridor.discovery

import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.obdelia.azeroth.utils.toPx
import com.miridor.android.R
import com.miridor.lib.model.CommunityBean
import com.miridor.lib.model.Pagination
import com.miridor.lib.network.OkHttpUtil
import com.miridor.lib.services.FeedService
import com.miridor.lib.view.ptr.PtrPnFrameLayout
import com.miridor.main.GlideApp
import com.miridor.main.PNSlideActivity
import com.makeramen.roundedimageview.RoundedImageView

import `in`.srain.cube.views.ptr.PtrDefaultHandler
import `in`.srain.cube.views.ptr.PtrFrameLayout

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

class FollowedCommunityActivity : PNSlideActivity() {

    private val mAdapter = CommunityAdapter()
    /**
     * Holds only the latest request, so that getData can drop it from mCompositeDisposable before
     * it starts the next one.
     */
    private var mDisposable: Disposable? = null
    private val mService = OkHttpUtil.createService(FeedService::class.java)
    /**
     * Pages are 1-based here, and the value 1 is also what getData treats as a fresh list.
     */
    private var mPageIndex = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.only_recycleview)
        initView()
        setListener()
        // getData runs after setListener, so the refresh handler and load-more listener are
        // already attached when the first page arrives.
        getData()
    }

    /**
     * 初始化视图
     *
     */
    override fun initView() {
        super.initView()
        findViewById<RecyclerView>(R.id.recycler_view).apply {
            layoutManager = LinearLayoutManager(this@FollowedCommunityActivity)
        }
        mAdapter.bindToRecyclerView(findViewById(R.id.recycler_view))
        addFooterView()
    }

    /**
     * 设置事件
     *
     */
    override fun setListener() {
        super.setListener()
        mAdapter.setOnItemClickListener { _, _, position ->
            CommunityDetailActivity.actionStart(this, mAdapter.data[position].id)
        }
        findViewById<PtrPnFrameLayout>(R.id.lay_refresh)
            .setPtrHandler(object : PtrDefaultHandler() {
                override fun onRefreshBegin(frame: PtrFrameLayout?) {
                    // Resetting to 1 makes getData replace the adapter data instead of appending
                    // to it.
                    mPageIndex = 1
                    getData()
                }
            })
        // Load-more calls getData with the current mPageIndex, which the last non-empty page has
        // already advanced.
        mAdapter.setOnLoadMoreListener({ getData() }, findViewById(R.id.recycler_view))
    }

    /**
     * 加载数据
     *
     */
    override fun getData() {
        // CompositeDisposable.remove also disposes the earlier subscription, so an unfinished
        // refresh and a load-more cannot both deliver pages and advance mPageIndex twice.
        mDisposable?.let {
            mCompositeDisposable.remove(it)
        }
        mDisposable = mService.fetchMyGroup(mPageIndex, 20)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onNext = { t: Pagination<CommunityBean>? ->
                    if (t != null) {
                        // For example, a refresh that returns 20 communities replaces the list and
                        // sets mPageIndex to 2, and the next load-more requests page 2 and appends
                        // its items.
                        if (mPageIndex == 1) {
                            mAdapter.replaceData(t.data)
                        } else {
                            mAdapter.addData(t.data)
                        }
                        mAdapter.loadMoreComplete()
                        // An empty page ends load-more and leaves mPageIndex where it was, because
                        // only a non-empty page moves it forward.
                        if (t.data.isEmpty()) {
                            mAdapter.loadMoreEnd(true)
                        } else {
                            mPageIndex++
                        }
                    } else {
                        // A null response is handled like the end of the data, so no further
                        // load-more is offered.
                        mAdapter.loadMoreEnd(true)
                    }
                },
                onError = {
                    findViewById<PtrPnFrameLayout>(R.id.lay_refresh).refreshComplete()
                    mAdapter.loadMoreEnd(true)
                },
                onComplete = {
                    findViewById<PtrPnFrameLayout>(R.id.lay_refresh).refreshComplete()
                }
            )
            .addTo(mCompositeDisposable)
    }

    /**
     * 添加底部View
     *
     */
    private fun addFooterView() {
        // The footer row is full width with its content centred, and its vertical padding of 24 is
        // converted through toPx.
        val container = LinearLayout(this).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.CENTER
            setPadding(0, 24.toPx(), 0, 24.toPx())
        }
        val textView = TextView(this).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            text = "加入更多圈子"
            includeFontPadding = false
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
            setTextColor(ContextCompat.getColor(this@FollowedCommunityActivity, com.miridor.lib.R.color.text_1))
            setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                R.drawable.vector_arrow_right,
                0
            )
            compoundDrawablePadding = 4.toPx()
        }
        container.addView(textView)
        mAdapter.setFooterView(container)
        // The listener is set on the container rather than on the text, so the whole padded row is
        // tappable.
        container.setOnClickListener {
            RelatedCommunitySearchActivity.actionStart(this)
        }
    }

    inner class CommunityAdapter : BaseQuickAdapter<CommunityBean, BaseViewHolder>(
        R.layout.follow_community_item
    ) {
        /**
         * Implement this method and use the helper to adapt the view to the given item.
         *
         * @param helper A fully initialized helper.
         * @param item   The item that needs to be displayed.
         */
        override fun convert(helper: BaseViewHolder, item: CommunityBean?) {
            item?.let {
                helper.itemView.findViewById<TextView>(R.id.tv_title).text = it.name
                // The description is left empty when updateNum is zero or negative, so communities
                // without updates show no count.
                helper.itemView.findViewById<TextView>(R.id.tv_desc).text =
                    if (it.updateNum > 0) "${it.updateNum}条精选更新" else ""
                // The same default drawable is used while the icon loads and when loading fails,
                // so a missing icon still shows the community placeholder.
                GlideApp.with(this@FollowedCommunityActivity).load(item.icon)
                    .centerCrop()
                    .placeholder(R.drawable.icon_community_default)
                    .error(R.drawable.icon_community_default)
                    .into(helper.itemView.findViewById<RoundedImageView>(R.id.iv_avatar))
            }
        }
    }
}
