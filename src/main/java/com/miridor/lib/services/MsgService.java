/*
 * Retrofit endpoints for user messages: mark one message or a whole type as read, and fetch a page
 * of messages or summary info filtered by types. Each method returns a Call for the caller to
 * execute or enqueue.
 */
package com.miridor.lib.services;

import com.miridor.lib.model.Pagination;
import com.miridor.lib.model.UserMessage;
import com.miridor.lib.model.UserMessageSimple;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface MsgService {
    @POST("v1/messages/{id}/read")
    Call<String>  readMsg(@Path("id")int id);

    /**
     * The types argument fills the {type} path segment, so Retrofit encodes it as a single
     * segment.
     */
    @POST("v1/messages/types/{type}/read")
    Call<String>  readMsgList(@Path("type")String types);
    @GET("v1/messages")
    Call<Pagination<UserMessage>> fetchMessages(@Query("types")String types,
                                                @Query("pageIndex")int pageIndex,
                                                @Query("pageSize")int pageSize);

    @GET("v1/messages/info")
    Call<List<UserMessageSimple>> fetchSysMessage(@Query("types")String types);

}
