/*
 * Declares one Retrofit POST that sends a JSON filter body and returns a Pagination of GoodsBean.
 */
package com.miridor.lib.services

import com.alibaba.fastjson.JSONObject
import com.miridor.lib.model.GoodsBean
import com.miridor.lib.model.Pagination
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface GoodsService {
    @POST("/v1/actorAggregation/ipGoods/list")
    fun fetchGoods(@Body body: JSONObject): Call<Pagination<GoodsBean>>
}
