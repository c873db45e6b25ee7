/*
 * Declares the activity-related HTTP endpoints as a Retrofit interface: lists, details, events,
 * venues, galleries, coupons, favourites, search and suggestions. Retrofit builds each request
 * from the method's annotations. Each method returns a Call, which does nothing until it is
 * executed or enqueued. Several methods are overloads of one path that differ only in which query
 * parameters they send. Boxed Integer arguments can be left null to omit that parameter. Primitive
 * int and boolean arguments are always sent.
 */
package com.miridor.services;

import com.alibaba.fastjson.JSONObject;
import com.miridor.lib.model.ActivityBean;
import com.miridor.lib.model.ActivityEventBean;
import com.miridor.lib.model.ActivityGalleryBean;
import com.miridor.lib.model.Coupon;
import com.miridor.lib.model.DiscountActivityBean;
import com.miridor.lib.model.Pagination;
import com.miridor.lib.model.ShowDetailBean;
import com.miridor.lib.model.Venue;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface ActivityService {
    /**
     * Paged with pageIndex and pageSize; the reply is wrapped in a Pagination, as with the other
     * paged list calls here.
     */
    @GET("v1/activities/hot")
    Call<Pagination<ActivityBean>> fetchHotList(@Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize);

    @GET("v1/activities/discount")
    Call<Pagination<DiscountActivityBean>> fetchDiscountList(@Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize);

    @GET("v1/activities/{activityId}/relative")
    Call<List<ActivityBean>> fetchRelativeActivity(@Path("activityId") int activityId);

    @GET("/v1/activities/{activityId}/events")
    Call<List<ActivityEventBean>> fetchEvents(@Path("activityId") int activityId);

    @GET("v1/venues/{venueId}")
    Call<Venue> fetchVenueDetail(@Path("venueId") int venueId);

    @GET("v1/activityPageDetail")
    Call<ShowDetailBean> fetchShowDetail(@Query("activityId") int activityId,
                                         @Query("shopId") Integer shopId);


    @GET("v1/venues/{venueId}/activities")
    Call<Pagination<ActivityBean>> fetchVenueActivities(@Path("venueId") int venueId, @Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize);

    @GET("v1/activities/{activityId}/couponForActivity")
    Call<Coupon> fetchCouponForActivity(@Path("activityId") int activityId);

    /**
     * Same path as the overload below but with no paging parameters, so the server's own paging
     * defaults decide which page comes back.
     */
    @GET("v1/activityGallery/{activityId}")
    Call<Pagination<ActivityGalleryBean>> fetchActivityGallery(@Path("activityId") int activityId);

    @GET("v1/activityGallery/{activityId}")
    Call<Pagination<ActivityGalleryBean>> fetchActivityGallery(@Path("activityId") int activityId, @Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize);

    /**
     * The id goes into the path, so a null id makes Retrofit reject the call; the JSON object is
     * serialized as the request body.
     */
    @POST("v1/activity/favorite/{id}")
    Call<String> addFavorited(@Path("id") Integer id,@Body JSONObject jsonMap);

    /**
     * Unlike the favourite checks below, the type is passed by the caller here rather than fixed
     * in the path string.
     */
    @DELETE("v1/activity/favorite/{id}")
    Call<String> removeFavorited(@Path("id") String id, @Query("type") int type);

    /**
     * This and the next two checks hit one endpoint and differ only in the fixed type value
     * written into the path string; Retrofit keeps that static query and sends it with the
     * request.
     */
    @GET("v1/activity/favorite/{id}?type=2")
    Call<HashMap<String, Boolean>> isFavorited(@Path("id") Integer id);

    @GET("v1/activity/favorite/{id}?type=1")
    Call<HashMap<String, Boolean>> isRemindHasTicket(@Path("id") Integer id);

    @GET("v1/activity/favorite/{id}?type=3")
    Call<HashMap<String, Boolean>> isRemindOpenSell(@Path("id") Integer id);

    @GET("v1/activity/favorite/my")
    Call<Pagination<ActivityBean>> fetchFavoriteList(@Query("status") int status, @Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize);

    @GET("v1/activities/byActor?")
    Call<Pagination<ActivityBean>> fetchActorActivityList(@Query("actorId") int actorId, @Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize);

    /**
     * Each map entry becomes its own query parameter next to pageIndex and pageSize, so the
     * caller's filters are sent as they are; a null key or value in the map makes Retrofit reject
     * the call.
     */
    @GET("v2/activities")
    Call<Pagination<ActivityBean>> fetchActivityList(@QueryMap Map<String, Object> actionQueryMap, @Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize);

    @GET("v3/activities")
    Call<Pagination<ActivityBean>> searchActivityList(@Query("keyword") String keyword, @Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize);

    /**
     * The five fetchActivity overloads share this path and add areaTicketType, b2c and shopId in
     * growing combinations; b2c is a primitive and is always sent as true or false.
     */
    @GET("v3/activities/{activityId}")
    Call<ActivityBean> fetchActivity(@Path("activityId") int activityId);

    @GET("v3/activities/{activityId}")
    Call<ActivityBean> fetchActivity(@Path("activityId") int activityId,
                                     @Query("areaTicketType") int areaTicketType);

    @GET("v3/activities/{activityId}")
    Call<ActivityBean> fetchActivity(@Path("activityId") int activityId,
                                     @Query("areaTicketType") int areaTicketType,
                                     @Query("b2c") boolean b2c);

    /**
     * Passing null for shopId makes this request the same as the two-argument overload.
     */
    @GET("v3/activities/{activityId}")
    Call<ActivityBean> fetchActivity(@Path("activityId") int activityId,
                                     @Query("areaTicketType") int areaTicketType,
                                     @Query("shopId") Integer shopId);

    @GET("v3/activities/{activityId}")
    Call<ActivityBean> fetchActivity(@Path("activityId") int activityId,
                                     @Query("areaTicketType") int areaTicketType,
                                     @Query("b2c") boolean b2c,
                                     @Query("shopId") Integer shopId);

    /**
     * The id is a String here, whereas the other activity paths take an int; the reply is a raw
     * Map.
     */
    @GET("v1/activities/{id}/reviewed")
    Call<Map> isReviewed(@Path("id") String activityId);

    /**
     * The keyword is sent as the input parameter, and size caps how many suggestions the server
     * returns.
     */
    @GET("v2/activities/suggest")
    Call<List<ActivityBean>> getSearchSuggest(@Query("input") String keyword, @Query("size") int size);

}
