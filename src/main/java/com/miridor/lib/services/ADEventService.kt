/*
 * Retrofit declarations for ad endpoints: fetching an OAID certificate, looking up click data by
 * terminal id, and reporting ad events, with fastjson JSONObject bodies.
 */
package com.miridor.lib.services

import com.alibaba.fastjson.JSONObject
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface ADEventService {
    @GET("/v1/ad/findOaidCert")
    fun getOAIDCert(): Call<JSONObject>

    @POST("/v1/ad/findClickDataByTerminalId")
    fun getClickId(@Body body: JSONObject): Call<JSONObject>

    @POST("/v1/track/advertisement/event")
    fun trackADEvent(@Body body: JSONObject): Call<JSONObject>
}
