/*
 * Fetches an actor's details and their paged feed, and follows or unfollows an actor by id.
 */
package com.miridor.services;

import com.miridor.lib.model.ActorBean;
import com.miridor.lib.model.FeedPagination;

import retrofit2.Call;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface LineUpService {
    @GET("v1/actor/{actorId}")
    Call<ActorBean> actorDetail(@Path("actorId") int actorId);

    @GET("v1/feed/actor")
    Call<FeedPagination> actorFeeds(@Query("actorId") int actorId, @Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize);


    /**
     * Following and unfollowing use the same path; only the HTTP method tells POST, which adds,
     * from DELETE, which removes.
     */
    @POST("v1/actorFollow/{actorId}")
    Call<String> actorFollow(@Path("actorId") int actorId);

    @DELETE("v1/actorFollow/{actorId}")
    Call<String> deleteActorFollow(@Path("actorId") int actorId);
}
