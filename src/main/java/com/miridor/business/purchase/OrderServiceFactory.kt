/*
 * Builds a new UnifiedOrderService through OkHttpUtil.createService on each invocation.
 */
package com.miridor.business.purchase

import com.miridor.lib.network.OkHttpUtil
import com.miridor.lib.services.UnifiedOrderService

private object OrderServiceFactory : () -> UnifiedOrderService {
    override fun invoke(): UnifiedOrderService {
        return OkHttpUtil.createService(UnifiedOrderService::class.java)
    }
}
