/*
 * Declares the Retrofit endpoints for activities (shows): calendar, listing and search, detail and
 * page detail, gallery, sessions, favourite and reminder flags, venues, coupons, tips and stock.
 * Each method describes exactly one HTTP request. A Call method sends it only on execute or
 * enqueue. An Observable method sends it when subscribed. Many endpoints come in pairs: an older
 * Call method and an Observable twin, or overloads on the same path that add query parameters. The
 * interface holds no state. Retrofit builds its implementation, and the base URL comes from that
 * Retrofit instance.
 */
package com.miridor.lib.services

import com.alibaba.fastjson.JSONObject
import com.miridor.lib.model.ActivityBean
import com.miridor.lib.model.ActivityEventBean
import com.miridor.lib.model.ActivityGalleryBean
import com.miridor.lib.model.ActivityGroupBean
import com.miridor.lib.model.Coupon
import com.miridor.lib.model.HttpResult
import com.miridor.lib.model.ShowTips
import com.miridor.lib.model.DiscountActivityBean
import com.miridor.lib.model.Pagination
import com.miridor.lib.model.PnConfig
import com.miridor.lib.model.ShowDetailBean
import com.miridor.lib.model.TicketStockBean
import com.miridor.lib.model.Venue
import io.reactivex.Observable
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface ActivityService {
    //活动日历
    @GET("v1/calendarActivities")
    fun fetchCalendarActivityList(@QueryMap params: MutableMap<String, Any>, @Query("pageIndex") pageIndex: Int, @Query("pageSize") pageSize: Int): Call<Pagination<ActivityBean>>

    //活动列表
    @GET("v3/activities")
    fun fetchActivityList(@QueryMap params: MutableMap<String, Any>, @Query("pageIndex") pageIndex: Int, @Query("pageSize") pageSize: Int): Call<Pagination<ActivityBean>>

    // 关注活动
    @POST("v1/activity/favorite/{id}")
    fun addFavorited(@Path("id") id: Int?, @Body jsonObject: JSONObject): Call<JSONObject>

    //活动详情
    @GET("v3/activities/{activityId}")
    fun fetchActivity(@Path("activityId") activityId: Int): Call<ActivityBean>

    /**
     * Same request as the one-argument fetchActivity, plus areaTicketType, which is always sent
     * because it is a non-null Int.
     */
    @GET("v3/activities/{activityId}")
    fun fetchActivity(@Path("activityId") activityId: Int, @Query("areaTicketType") areaTicketsType: Int): Call<ActivityBean>

    /**
     * Adds shopId to the previous overload. When shopId is null Retrofit omits it, so the request
     * keeps only activityId, areaTicketType and the fixed supportSpeedPackBuy=true.
     */
    @GET("v3/activities/{activityId}?supportSpeedPackBuy=true")
    fun fetchActivity(@Path("activityId") activityId: Int, @Query("areaTicketType") areaTicketsType: Int, @Query("shopId") shopId: Int?): Call<ActivityBean>

    /**
     * Same request as the Call overload above. The Observable is cold: each subscription sends one
     * request and emits one ActivityBean, or an error.
     */
    @GET("v3/activities/{activityId}?supportSpeedPackBuy=true")
    fun fetchActivityWithRx(@Path("activityId") activityId: Int, @Query("areaTicketType") areaTicketsType: Int, @Query("shopId") shopId: Int?): Observable<ActivityBean>

    //详情
    @GET("v2/activityPageDetail?supportSpeedPackBuy=true")
    fun fetchShowDetail(@Query("activityId") activityId: Int, @Query("shopId") shopId: Int?): Call<ShowDetailBean>

    /**
     * Same page-detail request without shopId. It matches the overload above when that one is
     * given a null shopId.
     */
    @GET("v2/activityPageDetail?supportSpeedPackBuy=true")
    fun fetchShowDetail(@Query("activityId") activityId: Int): Call<ShowDetailBean>

    // 活动画廊
    @GET("v1/activityGallery/{activityId}")
    fun fetchActivityGallery(@Path("activityId") activityId: Int): Call<Pagination<ActivityGalleryBean>>

    /**
     * Paged form of the gallery request. For example, pageIndex 2 with pageSize 20 appends
     * pageIndex=2&pageSize=20 to the same path.
     */
    @GET("v1/activityGallery/{activityId}")
    fun fetchActivityGallery(@Path("activityId") activityId: Int, @Query("pageIndex") pageIndex: Int, @Query("pageSize") pageSize: Int): Call<Pagination<ActivityGalleryBean>>

    // 是否已收藏
    @GET("v1/activity/favorite/{id}?type=2")
    fun isFavorited(@Path("id") id: Int?): Call<JSONObject>

    //是否已开抢提醒
    @GET("v1/activity/favorite/{id}?type=3")
    fun isRemindOpenSell(@Path("id") id: Int?): Call<JSONObject>

    //是否设置有票提醒
    @GET("v1/activity/favorite/{id}?type=1")
    fun isRemindHasTicket(@Path("id") id: Int?): Call<JSONObject>

    //获取是否评价过
    @GET("v1/activities/{id}/reviewed")
    fun isReviewed(@Path("id") id: String): Call<JSONObject>

    /**
     * 活动场次
     */
    @GET("/v1/activities/{activityId}/events")
    fun fetchEvents(@Path("activityId") activityId: Int): Call<List<ActivityEventBean>>

    //演出回顾列表
    @Deprecated(message = "Use RxJava function instead")
    @GET("v1/activities/byActor")
    fun fetchActorActivityList(@Query("actorId") actor: Int, @Query("pageIndex") page: Int, @Query("pageSize") pageSize: Int): Call<Pagination<ActivityBean>>

    /**
     * Observable twin of the deprecated fetchActorActivityList, with the same path and the same
     * three query parameters.
     */
    @GET("v1/activities/byActor")
    fun fetchActorActivityListObserable(@Query("actorId") actor: Int, @Query("pageIndex") page: Int, @Query("pageSize") pageSize: Int): Observable<Pagination<ActivityBean>>

    //分类
    @GET("v2/config/categories")
    fun fetchCategories(): Observable<List<PnConfig.CategoriesBean>>

    //最热活动
    @GET("v1/activities/hot")
    fun fetchHotList(@Query("pageIndex") page: Int, @Query("pageSize") pageSize: Int): Call<Pagination<ActivityBean>>

    //搜索活动
    @GET("v3/activities")
    fun searchActivityList(@Query("keyword") keyword: String, @Query("pageIndex") page: Int, @Query("pageSize") pageSize: Int): Call<Pagination<ActivityBean>>

    /**
     * Adds cityId to the keyword search. Being a non-null Int, it is always sent.
     */
    @GET("v3/activities")
    fun searchActivityList(@Query("keyword") keyword: String, @Query("pageIndex") page: Int, @Query("pageSize") pageSize: Int, @Query("cityId") cityId: Int): Call<Pagination<ActivityBean>>

    /**
     * The same search with its conditions (keyword, page, excluded or related ids, scene) in a JSON
     * body, as the station and search-result pages send them.
     */
    @POST("v3/activities")
    fun searchActivityList(@Body body: JSONObject): Call<Pagination<ActivityBean?>?>


    //获取场馆详情
    @GET("v1/venues/{venueId}")
    fun fetchVenueDetail(@Path("venueId") venueId: Int): Call<Venue>

    /**
     * Clears one flag on the favorite path. The type uses the same numbering as the GET checks, so
     * type=3 cancels the open-sale reminder and leaves the favourite (type=2) in place.
     */
    @DELETE("v1/activity/favorite/{id}")
    fun removeFavorited(@Path("id") id: String, @Query("type") type: Int): Call<String>

    /**
     * Lists the caller's own favourited activities, filtered by status and paged by pageIndex and
     * pageSize.
     */
    @GET("v1/activity/favorite/my")
    fun fetchFavoriteList(@Query("status") status: Int, @Query("pageIndex") pageIndex: Int, @Query("pageSize") pageSize: Int): Call<Pagination<ActivityBean>>

    /**
     * Pages through the activities of one venue. The venueId is the same one fetchVenueDetail
     * takes.
     */
    @GET("v1/venues/{venueId}/activities")
    fun fetchVenueActivities(@Path("venueId") venueId: Int, @Query("pageIndex") pageIndex: Int, @Query("pageSize") pageSize: Int): Call<Pagination<ActivityBean>>

    /**
     * Answers with an ActivityBean rather than a campaign type. ChooseTicketService declares the
     * same path as an Observable.
     */
    @GET("v1/pinTuanCampaign/{pinTuanCampaignId}")
    fun fetchPinTuanCampaign(@Path("pinTuanCampaignId") pinTuanCampaignId: Int): Call<ActivityBean>

    //活动可用优惠券
    @GET("v1/activities/{activityId}/couponForActivity")
    fun fetchCouponForActivity(@Path("activityId") activityId: Int): Call<Coupon>

    //抢购
    @GET("v1/activities/discount")
    fun fetchDiscountList(@Query("pageIndex") pageIndex: Int, @Query("pageSize") pageSize: Int): Call<Pagination<DiscountActivityBean>>

    //相关活动
    @GET("v1/activities/{activityId}/relative")
    fun fetchRelativeActivity(@Path("activityId") activityId: Int): Call<List<ActivityBean>>

    //演出伙伴
    @GET("v3/activities/{activityId}/events")
    fun fetchActivityEvents(@Path("activityId") activityId: Int): Call<HttpResult<ActivityBean>>

    /**
     * Posts the conditions as a JSON body and receives the tips as an ArrayList.
     */
    @POST("v1/activities/tips")
    fun fetchTips(@Body params: JSONObject): Observable<ArrayList<ShowTips>>

    /**
     * Chat groups linked to one activity. The activityId is sent as a query parameter, not in the
     * path.
     */
    @GET("v1/chatGroup/activityLinkedGroups")
    fun activityLinkedGroups(@Query("activityId") activityId: Int): Observable<List<ActivityGroupBean>>

    /**
     * Typeahead suggestions: input is the typed text and size is sent as the size parameter. The
     * result is a plain list, not a Pagination.
     */
    @GET("v2/activities/suggest")
    fun getSearchSuggest(@Query("input") input: String, @Query("size") size: Int): Call<List<ActivityBean>>

    /**
     * Stock hints for one activity, emitted once per subscription.
     */
    @GET("v1/activities/{id}/stockTips")
    fun fetchStockTips(@Path("id") id: Int): Observable<TicketStockBean>

    /*按时间筛选*/
    @GET("v2/activities")
    fun fetchTimeRangeShowList(@Query("startTime") startTime: Long, @Query("endTime") endTime: Long,
                               @Query("pageIndex") pageIndex: Int,
                               @Query("pageSize") pageSize: Int = 20,
                               @Query("showBanner") showBanner: Int = 0): Observable<Pagination<ActivityBean>>
}
