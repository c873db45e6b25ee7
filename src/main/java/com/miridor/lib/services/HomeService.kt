/*
 * Declares the home-page endpoints. A floor layout comes first, then content per floor, then paged
 * waterfall feeds (recommendations, stars, show lists, collections, hot tours) and short lists
 * (daily picks, organizers, recent unpaid orders). Paged feeds take pageIndex and pageSize and
 * return a Pagination. Only fetchHome returns a Call; the rest return Observables that request on
 * subscription.
 */
package com.miridor.lib.services

import com.miridor.lib.model.HomeActorsBean
import com.miridor.lib.model.HomeChoicenessBean
import com.miridor.lib.model.HomeFloorShowBean
import com.miridor.lib.model.HomeFloors
import com.miridor.lib.model.HomeWaterfallActorBean
import com.miridor.lib.model.HomeWaterfallCollectionBean
import com.miridor.lib.model.HotTourBean
import com.miridor.lib.model.HomeWaterfallItem
import com.miridor.lib.model.HomeWaterfallListFliperBean
import com.miridor.lib.model.HomeWaterfallListShowBean
import com.miridor.lib.model.Pagination
import io.reactivex.Observable
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * The interface keeps no paging state. Callers track pageIndex themselves and pass it on each
 * call.
 */
interface HomeService {
    /**
     * Returns the floor layout. A floorId from it can be passed to fetchHomeFloorList.
     */
    @GET("v5/home")
    fun fetchHome(): Call<HomeFloors>

    /**
     * Loads one floor's shows, with the floorId substituted into the path.
     */
    @GET("v1/home/floor/{floorId}")
    fun fetchHomeFloorList(@Path("floorId") floorId: Int): Observable<HomeFloorShowBean>


    // 首页推荐
    @GET("v4/home/recommend")
    fun fetchRecommends(@QueryMap map: Map<String, String>): Observable<Pagination<HomeWaterfallItem>>

    // 精选推荐
    @GET("v3/home/dailySelected")
    fun fetchDailySelectede(@Query("recommendType") type: Int): Observable<List<HomeChoicenessBean.ItemsBean>>

    // 主办方推荐
    @GET("v3/home/organizer")
    fun fetchOrganize(): Observable<List<HomeActorsBean.ItemsBean>>

    // 明星推荐
    @GET("v4/ip/ipRecommendList")
    fun fetchIpRecommendList(@Query("pageIndex") pageIndex: Int, @Query("pageSize") pageSize: Int): Observable<Pagination<HomeWaterfallActorBean>>

    // 瀑布流演出列表
    @GET("v4/home/list")
    fun fetFameAndSellerShowList(@Query("type") type: Int, @Query("pageIndex") pageIndex: Int, @Query("pageSize") pageSize: Int): Observable<Pagination<HomeWaterfallListShowBean>>

    // 合集
    @GET("v4/home/collection")
    fun fetchCollection(@Query("pageIndex") pageIndex: Int, @Query("pageSize") pageSize: Int): Observable<Pagination<HomeWaterfallCollectionBean>>

    // 热门巡演
    @GET("v1/home/hotTours")
    fun fetchHotTours(@Query("pageIndex") pageIndex: Int, @Query("pageSize") pageSize: Int): Observable<Pagination<HotTourBean>>

    // 订单支付提醒
    @GET("v4/unifiedOrder/getRecentOrderInfos")
    fun fetchRecentOrderInfos(): Observable<List<HomeWaterfallListFliperBean>>
}
