/*
 * Fetches chat login info for a signed-in user or a visitor, returning RxJava Observables, so the
 * Retrofit instance needs an RxJava call adapter.
 */
package com.miridor.services;

import com.alibaba.fastjson.JSONObject;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface ChatService {

    @GET("v1/chat/user")
    Observable<JSONObject> fetchChatUserLoginInfo();

    /**
     * The visitor variant identifies the caller by the dvid query value.
     */
    @GET("v1/chat/visitor")
    Observable<JSONObject> fetchChatVisitorLoginInfo(@Query("dvid") String dvid);
}
