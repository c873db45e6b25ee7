package com.miridor.lib.services;

import com.alibaba.fastjson.JSONObject;
import com.miridor.lib.model.Coupon;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * 优惠券相关
 */
public interface CouponService {

    /**
     * 获取优惠券信息
     */
    @GET("v1/coupons")
    Call<List<Coupon>> fetchCoupon();

    /**
     * 兑换优惠券
     */
    @POST("v1/coupons")
    Call<JSONObject> exchangeCoupon(@Body JSONObject params);

}
