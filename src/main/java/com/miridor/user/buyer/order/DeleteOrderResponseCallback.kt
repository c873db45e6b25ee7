/*
 * Handles the server's answer to a delete-order request. A successful HTTP response shows a
 * success toast and removes the owner's order item from the fragment's adapter if it is still
 * listed. An unsuccessful status or a network failure only shows a failure toast.
 */
package com.miridor.user.buyer.order

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class DeleteOrderResponseCallback(private val owner: DeleteOrderDialogCallback) : Callback<String> {

    override fun onResponse(call: Call<String>, response: Response<String>) {
        if (!response.isSuccessful) {
            owner.fragment.showToast("删除订单失败")
            return
        }
        owner.fragment.showToast("删除订单成功")
        val index = owner.fragment.mAdapter!!.data.indexOf(owner.orderItem)
        if (index >= 0) {
            owner.fragment.mAdapter!!.remove(index)
        }
    }

    override fun onFailure(call: Call<String>, t: Throwable) {
        owner.fragment.showToast("删除订单失败")
    }
}
