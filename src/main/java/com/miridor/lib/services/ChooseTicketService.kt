/*
 * Declares the endpoints used while choosing tickets. A caller gets the ticket categories of an
 * event, then passes a chosen ticketCategoryId, with the same eventId, to one of the ticket
 * queries. Those queries are plain, paged, packed for speed buying, or aggregated per way of
 * buying. Seat tables, group-buy (pinTuan) tickets, credit-pay balance, notices and activity
 * detail round out the page. Nullable query parameters such as shopId and buyType are left out of
 * the URL when null. Every method but one paged ticket query returns an Observable that requests
 * on subscription.
 */
package com.miridor.lib.services

import com.alibaba.fastjson.JSONObject
import com.miridor.lib.model.ActivityBean
import com.miridor.lib.model.ChooseTicketBean
import com.miridor.lib.model.ChooseTicketTipBean
import com.miridor.lib.model.HttpResult
import com.miridor.lib.model.PinTuanCampaignMap
import com.miridor.lib.model.TicketCategory
import com.miridor.lib.model.TicketPackagePagination
import com.miridor.lib.model.TicketPagination
import com.miridor.lib.model.TicketTableBean
import io.reactivex.Observable
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Function：选票页面相关API
 */
interface ChooseTicketService {

    //查询票类
    @GET("v3/ticketCategories?supportSpeedPackBuy=true")
    fun fetchTicketCategories(@Query("eventId") eventId: Int, @Query("shopId") sectionId: Int?): Observable<List<TicketCategory>>

    /** The same, for one way of buying (buyType: 2 proxy buy); null sends none. */
    @GET("v3/ticketCategories?supportSpeedPackBuy=true")
    fun fetchTicketCategories(@Query("eventId") eventId: Int, @Query("shopId") sectionId: Int?, @Query("buyType") buyType: Int?): Observable<List<TicketCategory>>

    //查询票
    @GET("v3/tickets?supportSpeedPackBuy=true")
    fun fetchTicket(@Query("eventId") eventId: Int, @Query("ticketCategoryId") ticketCategoryId: Int, @Query("speedPackBuy") speedPackBuy: Boolean, @Query("shopId") shopId: Int?): Observable<TicketPagination>

    //查询票
    @GET("v3/tickets?supportSpeedPackBuy=true")
    fun fetchTicket(@Query("eventId") eventId: Int, @Query("ticketCategoryId") ticketCategoryId: Int, @Query("pageIndex") page: Int, @Query("pageSize") pageSize: Int, @Query("b2c") b2c: Boolean): Call<TicketPagination>

    //选票聚合: 每种购买方式 (DIRECT_BUY / PROXY_BUY) 按张数的票; buyType null sends none
    @GET("v1/tickets/aggregation")
    fun fetchTickets(@Query("eventId") eventId: Int, @Query("ticketCategoryId") ticketCategoryId: Int, @Query("speedPackBuy") speedPackBuy: Boolean, @Query("shopId") shopId: Int?, @Query("buyType") buyType: Int?): Observable<HttpResult<List<ChooseTicketBean>>>

    //快速购票查询 打包票
    //快速购票标记是否快速购票
    @GET("v6/tickets?supportSpeedPackBuy=true")
    fun fetchTicketPackage(@Query("eventId") eventId: Int, @Query("ticketCategoryId") ticketCategoryId: Int, @Query("speedPackBuy") speedPackBuy: Boolean, @Query("shopId") shopId: Int?): Observable<TicketPackagePagination>

    /**
     * Observable form of ActivityService.fetchActivityWithRx: same path, fixed query and
     * parameters. A null shopId is dropped.
     */
    @GET("v3/activities/{activityId}?supportSpeedPackBuy=true")
    fun fetchActivity(@Path("activityId") activityId: Int, @Query("areaTicketType") areaTicketsType: Int, @Query("shopId") shopId: Int?): Observable<ActivityBean>

    /**
     * Adds buyType to the previous overload. With buyType null both send identical requests.
     */
    @GET("v3/activities/{activityId}?supportSpeedPackBuy=true")
    fun fetchActivity(@Path("activityId") activityId: Int, @Query("areaTicketType") areaTicketsType: Int, @Query("shopId") shopId: Int?, @Query("buyType") buyType: Int?): Observable<ActivityBean>

    /**
     * 有座票接口
     */
    @GET("v4/seats")
    fun fetchTicketTable(@Query("activityEventId") activityEventId: Int, @Query("shopId") shopId: Int?): Observable<TicketTableBean>

    //查询拼团票
    @GET("v1/pinTuanCampaign/{pinTuanCampaignId}/tickets")
    fun fetchPinTuanTicket(@Path("pinTuanCampaignId") pinTuanCampaignId: Int, @Query("ticketCategoryId") ticketCategoryId: Int): Observable<PinTuanCampaignMap>

    //选票界面票类查询
    @GET("v1/pinTuanCampaign/{pinTuanCampaignId}/ticketCategories")
    fun fetchPinTuanTicketCategories(@Path("pinTuanCampaignId") pinTuanCampaignId: Int, @Query("eventId") eventId: Int): Observable<List<TicketCategory>>


    //信用支付可用金额查询
    @GET("v1/creditPay/creditPayAmount")
    fun fetchCreditPayAmount(): Observable<JSONObject>

    /**
     * Observable twin of ActivityService.fetchPinTuanCampaign, which also maps the campaign onto
     * an ActivityBean.
     */
    @GET("v1/pinTuanCampaign/{pinTuanCampaignId}")
    fun fetchPinTuanCampaign(@Path("pinTuanCampaignId") pinTuanCampaignId: Int): Observable<ActivityBean>

    //选票页面 展示温馨提醒
    @GET("v6/tickets/notice")
    fun fetchTicketNotice(@Query("activityId") activityId: Int?): Observable<List<ChooseTicketTipBean>>
}
