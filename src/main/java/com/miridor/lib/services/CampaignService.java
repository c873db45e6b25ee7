package com.miridor.lib.services;

import com.alibaba.fastjson.JSONObject;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The body goes out as given, including its sign field; no signature is computed here.
 */
public interface CampaignService {
    /**
     * 分享成功回调
     *
     * @param jsonObject {"rrid": "分享ID", "number": "随机字符串", "sign": "签名", "userid": "用户ID"}
     */
    @POST("v1/shareReward/confirm")
    Call<JSONObject> shareReward(@Body JSONObject jsonObject);
}
