/*
 * Lists the user's coupons with GET and redeems one with POST on the same path, passing the
 * redemption details as a JSON body.
 */
package com.miridor.services;

import com.alibaba.fastjson.JSONObject;
import com.miridor.lib.model.Coupon;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface CouponService {
    @GET("v1/coupons")
    Call<List<Coupon>> fetchCoupon();

    @POST("v1/coupons")
    Call<JSONObject> exchangeCoupon(@Body JSONObject params);
}
