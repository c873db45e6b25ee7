package com.miridor.lib.services;

import com.alibaba.fastjson.JSONObject;
import com.miridor.lib.model.GiftCardInfo;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * 礼品卡相关
 */
public interface GiftCardService {
    /**
     * 获取礼品卡列表
     */
    @GET("v2/giftCards")
    Call<GiftCardInfo> fetchGiftCards();

    /**
     * 获取礼品卡列表(会把默认礼品卡放前面)
     */
    @POST("v3/order/allGiftCard")
    Call<GiftCardInfo> fetchPickGiftCards(@Body JSONObject jsonObject);

    /**
     * 添加礼品卡
     */
    @POST("v1/giftCards")
    Call<JSONObject> addGiftCard(@Body JSONObject params);

}
