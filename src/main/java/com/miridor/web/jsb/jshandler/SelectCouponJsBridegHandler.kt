/*
 * Passes the bridge call's args unchanged to the host's setCoupon.
 */
package com.miridor.web.jsb.jshandler

class SelectCouponJsBridegHandler : BaseJsHandler() {

    override fun exec() {
        jsHost().setCoupon(jsBean().args)
    }

    companion object {
        const val SELECT_COUPON = "selectCoupon"
    }
}
