/*
 * Scroll events on the home list drive the toolbar between its normal and expanded forms. On each
 * scroll it reads the first visible adapter position; whenever an item of type 2 is first visible,
 * the position right after it becomes the threshold. Scrolling down onto or past the threshold
 * expands the toolbar, and scrolling up above it folds it; currentType keeps each animation to
 * once per crossing. Building the helper attaches the listener, and nothing happens unless the
 * adapter is a HomeMultiAdapter.
 */
package com.miridor.home.entrance

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class HomeToolbarAnimateHelper(_recyclerView: RecyclerView?, _toolbar: HomeToolbar?) {

    companion object {
        const val TYPE_DEFAULT = 0
        const val TYPE_EXPEND = 1
    }

    private var currentPosition = 0
    private var currentType = 0
    private var homeRecyclerView: RecyclerView? = null
    private var homeToolbar: HomeToolbar? = null
    private var layoutManager: LinearLayoutManager? = null
    private var  adapter: HomeMultiAdapter? = null
    private var lastPosition = 0
    /**
     * Stays at -1 until a type-2 item has been first visible; until then the listener returns
     * early.
     */
    private var targetPosition = -1

    init {
        homeRecyclerView = _recyclerView
        homeToolbar = _toolbar
        layoutManager = (homeRecyclerView?.layoutManager as LinearLayoutManager)
        val tmpAdapter = homeRecyclerView?.adapter
        if (tmpAdapter is HomeMultiAdapter) {
            adapter = tmpAdapter
        }
        setListener()
    }

    private fun setListener() {
        homeRecyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                currentPosition = layoutManager?.findFirstVisibleItemPosition() ?: 0
                if (adapter != null) {

                    // the floor after the first floor of type 2 triggers the expanded toolbar
                    if(
                        adapter!!.data.size > currentPosition
                        && adapter!!.data[currentPosition] != null
                        && adapter!!.data[currentPosition]!!.type == 2
                    ){
                        targetPosition = currentPosition + 1
                    }

                    if (targetPosition < 0) {
                        return
                    }

                    // Direction comes from comparing against lastPosition, which updates only on
                    // change. For example, with target 5, moving from 4 to 5 expands and moving
                    // from 5 back to 4 folds.
                    if (currentPosition != lastPosition) {
                        //收缩状态展开
                        if (currentType == TYPE_DEFAULT && currentPosition >= targetPosition && currentPosition > lastPosition) {
                            homeToolbar?.startExpendAnimation()
                            currentType = TYPE_EXPEND
                        }

                        //展开状态收缩
                        if (currentType == TYPE_EXPEND && currentPosition < targetPosition && lastPosition > currentPosition) {
                            homeToolbar?.startFoldAnimation()
                            currentType = TYPE_DEFAULT
                        }

                        lastPosition = currentPosition
                    }

                }
            }
        })
    }
}
