/*
 * Hosts a RecyclerView laid out as a two-column vertical staggered grid, fed by a
 * HomeWaterfallMixAdapter with load-more turned off. The adapter exists only after
 * onFinishInflate, so data bound earlier goes only into mItems.
 */
package com.miridor.home.entrance

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.miridor.android.R
import com.miridor.lib.model.HomeWaterfallItem

class HomeRecommendListView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {


    private val mItems = ArrayList<HomeWaterfallItem>()

    private var mRecyclerView: RecyclerView? = null
    private var mMixAdapter: HomeWaterfallMixAdapter? = null

    val mixAdapter: HomeWaterfallMixAdapter?
        get() = mMixAdapter


    override fun onFinishInflate() {
        super.onFinishInflate()
        findView()
        initView()
    }

    fun bindData(data: List<HomeWaterfallItem>) {
        // mItems keeps every list passed so far, while the adapter is handed only this call's
        // data.
        mItems.addAll(data)
        mMixAdapter?.replaceData(data)
    }


    private fun findView() {
        mRecyclerView = findViewById(R.id.recycler_view)
    }

    private fun initView() {
        // Keeps up to five off-screen item views before they go to the shared recycled pool.
        mRecyclerView?.setItemViewCacheSize(5)
        mRecyclerView?.isNestedScrollingEnabled = true
        mRecyclerView?.layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        // The adapter is built on mItems, so items bound before inflation show up on first layout.
        mMixAdapter = HomeWaterfallMixAdapter(mItems)
        mMixAdapter?.bindToRecyclerView(mRecyclerView)
        // 关闭加载更多
        mMixAdapter?.setEnableLoadMore(false)
    }

}
