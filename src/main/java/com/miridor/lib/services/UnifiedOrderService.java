/*
 * Declares the unifiedOrder flow. It covers speedPack balance and choices for a ticket group, plus
 * confirm info and confirmCheck, both posting an OrderConfirmInfoRequestBody. It also covers order
 * creation in v1 and v3 forms, plus-member purchase, and the credit pay amount.
 */
package com.miridor.lib.services;

import com.alibaba.fastjson.JSONObject;
import com.miridor.lib.model.MakeOrderRequestBody;
import com.miridor.lib.model.OrderConfirmInfo;
import com.miridor.lib.model.OrderConfirmInfoRequestBody;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface UnifiedOrderService {

    /**
     * 获取破闪卡信息
     */
    @GET("v1/speedPack/balance")
    Observable<JSONObject> getGrabTicketSpeedPacksBalance();

    /**
     * 获取破闪卡信息
     */
    @GET("v1/snapUpOrder/chooseSpeedPacks")
    Observable<List<JSONObject>> getGrabTicketSpeedPacks(@Query("ticketGroupId")int ticketGroupId, @Query("count")int count);

    /**
     * 订单确认
     */
    @POST("v1/unifiedOrder/confirm")
    Observable<OrderConfirmInfo> fetchConfirmInfo(@Body OrderConfirmInfoRequestBody info);


    /**
     * 创建订单
     */
    @POST("v3/unifiedOrder/makeOrder")
    Call<JSONObject> makeOrderV3(@Body MakeOrderRequestBody body);

    /**
     * Posts the same MakeOrderRequestBody as makeOrderV3, but to the v1 path. Both return a raw
     * JSONObject, so the method a caller picks decides only the endpoint version.
     */
    @POST("v1/unifiedOrder/makeOrder")
    Call<JSONObject> makeOrder(@Body MakeOrderRequestBody queryMap);


    /**
     * 确认风控
     */
    @POST("v1/unifiedOrder/confirmCheck")
    Observable<JSONObject> confirmCheck(@Body OrderConfirmInfoRequestBody info);


    /**
     * Maps the same endpoint as OrderService.plusMember.
     */
    @GET("v1/plusMember")
    Observable<JSONObject> plusMember();

    /**
     * Sends a POST with an empty body to the same path as OrderService.orderPlusMember.
     */
    @POST("v1/plusMember/charge/makeOrder")
    Observable<JSONObject> makeOrderPlusMember();




    /**
     * 更新信用支付信息
     */
    @GET("v1/creditPay/creditPayAmount")
    Observable<JSONObject> fetchCreditPayAmount();
}
