/*
 * Request payload for order confirmation, carrying the business type, the goods and optional
 * business parameters.
 */
package com.miridor.lib.model

class OrderConfirmInfoRequestBody {
    var orderType: Int = 0    //业务类型  默认：0
    var goods: MutableList<Goods> = ArrayList()
    var bizParam: BizParam? = null
}
