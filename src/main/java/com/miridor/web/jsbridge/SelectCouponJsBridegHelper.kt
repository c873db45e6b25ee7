/*
 * Picks where to send the user when a coupon is used, based on the coupon's extra conditions. Shop
 * ids are checked first, then activity ids, then category ids, and the category home screen is the
 * fallback.
 */
package com.miridor.web.jsbridge

import android.content.Context

import com.miridor.helpers.NavigationHelper
import com.miridor.home.category.CategoryHomeActivity
import com.miridor.home.category.DesignationShowListActivity
import com.miridor.lib.model.Coupon

class SelectCouponJsBridegHelper {
    companion object {
        const val SELECT_COUPON = "selectCoupon"

        fun useCoupon(context: Context, coupon: Coupon) {
            coupon.extraCondition?.let {
                // Shop ids win over activity ids, and only the first shop id is used even when
                // several are listed.
                if (it.shopIds.isNotEmpty()) {
                    // Exactly one activity opens that show's detail for the first shop; zero or
                    // several activities open the shop's mobile page instead.
                    if (it.activityIds.size == 1) {
                        NavigationHelper.startShowDetailSpecifyShopId(context, it.activityIds[0], it.shopIds[0])
                    } else {
                        val url = String.format(
                            "https://m.ticketshop.example/shop/home.html?shopId=%1\$s",
                            it.shopIds[0]
                        )
                        NavigationHelper.goTo(context, NavigationHelper.getMSiteUrl(url))
                    }
                } else if (it.activityIds.isNotEmpty()) {
                    // One activity opens its detail page; two or more open the list of designated
                    // shows for this coupon.
                    if (it.activityIds.size == 1) {
                        NavigationHelper.startShowDetail(context, it.activityIds[0])
                    } else {
                        DesignationShowListActivity.actionStart(context, coupon)
                    }
                } else if (it.activityCategoryIds.isNotEmpty()) {
                    CategoryHomeActivity.actionStart(context, coupon)
                } else {
                    CategoryHomeActivity.actionStart(context, coupon)
                }
            } ?: CategoryHomeActivity.actionStart(context, coupon)
        }
    }
}
