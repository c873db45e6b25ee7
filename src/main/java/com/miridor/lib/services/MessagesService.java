/*
 * Retrofit declarations for user messages, with most endpoints declared twice on the same path and
 * parameters: once returning a Call and once an RxJava Observable, so callers choose the style
 * without changing the request. The types string filters by category, sent as a query value or a
 * path segment.
 */
package com.miridor.lib.services;

import com.miridor.lib.model.Pagination;
import com.miridor.lib.model.UserMessage;
import com.miridor.lib.model.UserMessageSimple;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * 消息有关接口
 */
public interface MessagesService {
    /**
     * 获取消息列表
     *
     * @param types     消息类别
     * @param pageIndex 分页页码
     * @param pageSize  分页大小
     */
    @GET("v1/messages")
    Call<Pagination<UserMessage>> fetchMessages(@Query("types") String types, @Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize);

    /**
     * Observable twin of fetchMessages, with the same path, filter and page parameters.
     */
    @GET("v1/messages")
    Observable<Pagination<UserMessage>> fetchMessagesObservable(@Query("types") String types, @Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize);

    /**
     * 获取系统消息
     */
    @GET("v1/messages/info")
    Call<List<UserMessageSimple>> fetchSysMessage(@Query("types") String types);

    /**
     * Observable twin of fetchSysMessage, reading the same info path by types.
     */
    @GET("v1/messages/info")
    Observable<List<UserMessageSimple>> fetchMultiTypeMsgObservable(@Query("types") String types);

    /**
     * 根据消息id 删除消息数字提醒
     */
    @POST("v1/messages/{id}/read")
    Call<String> readMsg(@Path("id") int msgId);

    /**
     * Observable twin of readMsg, marking one message id as read.
     */
    @POST("v1/messages/{id}/read")
    Observable<String> readMsgObservable(@Path("id") int msgId);

    /**
     * Marks all messages of one type as read, with the type placed in the path segment.
     */
    @POST("v1/messages/types/{type}/read")
    Call<String> readMsgList(@Path("type") String type);

    /**
     * Observable twin of readMsgList; the different placeholder name still fills the same path
     * segment.
     */
    @POST("v1/messages/types/{types}/read")
    Observable<String> readMsgListObservable(@Path("types") String types);
}
