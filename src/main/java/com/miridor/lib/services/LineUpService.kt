/*
 * Declares the actor (performer) endpoints: detail, feed, follow and unfollow, and the actor list.
 * The Call methods are deprecated in favour of Observable twins that share the same paths. Follow
 * calls answer with a raw ResponseBody, which leaves any parsing to the caller.
 */
package com.miridor.lib.services

import com.miridor.lib.model.ActorBean
import com.miridor.lib.model.FeedPagination
import com.miridor.lib.model.Pagination
import io.reactivex.Observable
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Each Observable twin sends the same request as its Call sibling.
 */
interface LineUpService {

    //演员信息
    @Deprecated(message = "Use RxJava function instead.")
    @GET("v1/actor/{actorId}")
    fun actorDetail(@Path("actorId") actorId: Int): Call<ActorBean>

    /**
     * Emits one ActorBean per subscription.
     */
    @GET("v1/actor/{actorId}")
    fun actorDetailObservable(@Path("actorId") actorId: Int) : Observable<ActorBean>

    //演员所有相关动态
    @Deprecated(message = "Use RxJava function instead.")
    @GET("v1/feed/actor")
    fun actorFeeds(@Query("actorId") actorId: Int, @Query("pageIndex") page: Int, @Query("pageSize") pageSize: Int): Call<FeedPagination>

    /**
     * Paged feed for one actor, with the same parameters as actorFeeds.
     */
    @GET("v1/feed/actor")
    fun actorFeedsObservable(@Query("actorId") actorId: Int, @Query("pageIndex") page: Int, @Query("pageSize") pageSize: Int): Observable<FeedPagination>

    //关注演员
    @POST("v1/actorFollow/{actorId}")
    fun actorFollow(@Path("actorId") actorId: Int): Call<String>

    /**
     * POST and DELETE on the same actorFollow path toggle the follow state.
     */
    @POST("v1/actorFollow/{actorId}")
    fun actorFollowObservable(@Path("actorId") actorId: Int): Observable<ResponseBody>

    //取消关注演员
    @DELETE("v1/actorFollow/{actorId}")
    fun deleteActorFollow(@Path("actorId") actorId: Int): Call<String>

    /**
     * Unfollow counterpart of actorFollowObservable.
     */
    @DELETE("v1/actorFollow/{actorId}")
    fun deleteActorFollowObservable(@Path("actorId") actorId: Int): Observable<ResponseBody>

    /**
     * The unfiltered actor list. The overload below sends the same path with a keyword added.
     */
    @GET("v1/actor")
    fun fetchActorList(@Query("pageIndex") page: Int, @Query("pageSize") pageSize: Int): Observable<Pagination<ActorBean>>

    //演员列表
    @GET("v1/actor")
    fun fetchActorList(@Query("keyword") keyword: String, @Query("pageIndex") page: Int, @Query("pageSize") pageSize: Int): Observable<Pagination<ActorBean>>
}
