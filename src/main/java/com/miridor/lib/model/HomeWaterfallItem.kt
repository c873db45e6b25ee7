/*
 * Pairs an integer type tag with an optional fastjson payload.
 */
package com.miridor.lib.model

import com.alibaba.fastjson.JSONObject

data class HomeWaterfallItem(var type: Int = 0, var data: JSONObject? = null)
