package com.miridor.user.buyer.order

import `in`.srain.cube.views.ptr.PtrDefaultHandler
import `in`.srain.cube.views.ptr.PtrFrameLayout

/**
 * Pull to refresh of an order list: reloads it from the first page once the pull callback returns.
 */
class OrderListPtrHandler(private val fragment: OrderListFragment) : PtrDefaultHandler() {

    override fun onRefreshBegin(frame: PtrFrameLayout) {
        fragment.mRefreshLayout!!.post {
            fragment.mPageIndex = 1
            fragment.mRecyclerView!!.post { fragment.mRecyclerView!!.scrollToPosition(0) }
            fragment.getData()
        }
    }
}
