package com.miridor.user.buyer.order

import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.miridor.lib.model.OrderItem
import com.miridor.lib.network.OkHttpUtil
import com.miridor.lib.services.OrderService

/**
 * "Delete order" confirmed: sends DELETE v1/unifiedOrder/{orderId}; the answer is handled by
 * DeleteOrderResponseCallback, which drops the row from the list.
 */
class DeleteOrderDialogCallback(
    val fragment: OrderListFragment,
    val orderItem: OrderItem
) : MaterialDialog.SingleButtonCallback {

    override fun onClick(dialog: MaterialDialog, which: DialogAction) {
        OkHttpUtil.createService(OrderService::class.java).delete(orderItem.orderId)
            .enqueue(DeleteOrderResponseCallback(this))
    }
}
