package com.miridor.lib.log

import com.miridor.lib.model.ActivityBean

/**
 * Shared mutable tracking context; PNLogBean.refreshData copies channel from here.
 */
object PNTrackRecoder {

    var activity: ActivityBean? = null
    var channel: String? = null
    var originSource: String? = null
    var buyType: Int? = null
}
