/*
 * Retrofit declarations for fetching one actor aggregation detail from a JSON body, and for
 * searching actor aggregations by keyword with paging. Each method returns an unexecuted Call.
 */
package com.miridor.lib.services

import com.alibaba.fastjson.JSONObject
import com.miridor.lib.model.Pagination
import com.miridor.lib.model.StationBean
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Search parameters go into the query string. Retrofit omits a null keyword, while the page
 * values, filterExpiredActivityDays and the four Boolean flags are sent on every call.
 */
interface StationService {
    /**
     * 获取艺人聚合详情
     *
     * @param body 请求参数
     * @return 详情信息
     */
    @POST("/v1/actorAggregation/detail")
    fun fetchStationDetail(@Body body: JSONObject): Call<StationBean>

    /**
     * 搜索艺人

     * @param pageIndex 页码
     * @param pageSize  每页数量
     */
    @GET("/v2/actorAggregation/query")
    fun fetchStationList(
        @Query("keyword") keyword: String?, @Query("pageIndex") pageIndex: Int, @Query("pageSize") pageSize: Int, @Query(
            "filterExpiredActivityDays"
        ) filterExpiredActivityDays: Int, @Query("needRelatedTours") needRelatedTours: Boolean, @Query("needRelatedActivities") needRelatedActivities: Boolean, @Query(
            "needActivityPrice"
        ) needActivityPrice: Boolean, @Query("needActivityTime") needActivityTime: Boolean
    ): Call<Pagination<StationBean>>
}
