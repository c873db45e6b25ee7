/*
 * Declares one Retrofit POST that confirms a share reward, sending the given JSON object as the
 * body and returning the JSON reply.
 */
package com.miridor.services;

import com.alibaba.fastjson.JSONObject;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface CampaignService {
    @POST("v1/shareReward/confirm")
    Call<JSONObject> shareReward(@Body JSONObject params);
}
