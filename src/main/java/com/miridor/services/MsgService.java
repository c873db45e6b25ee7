/*
 * Pages the user's messages, marks one message or a whole type as read, and fetches system message
 * info.
 */
package com.miridor.services;

import com.miridor.lib.model.Pagination;
import com.miridor.lib.model.UserMessage;
import com.miridor.model.SysMsg;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface MsgService {
    /**
     * types is one String query value, not a list.
     */
    @GET("v1/messages")
    Call<Pagination<UserMessage>> fetchMessages(@Query("types") String types, @Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize);

    @POST("v1/messages/{id}/read")
    Call<String> readMsg(@Path("id") int id);

    /**
     * The message type is sent as a path segment, so it is URL-encoded.
     */
    @POST("v1/messages/types/{type}/read")
    Call<String> readMsgList(@Path("type") String type);

    @GET("v1/messages/info")
    Call<List<SysMsg>> fetchSysMessage(@Query("types") String types);
}
