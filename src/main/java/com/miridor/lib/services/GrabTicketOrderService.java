package com.miridor.lib.services;

import com.alibaba.fastjson.JSONObject;
import com.miridor.lib.model.OrderConfirmInfoBean;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 抢票预生成订单相关接口
 */
public interface GrabTicketOrderService {
    /**
     * 我的加速包
     *
     * @return 加速包个数
     */
    @GET("v1/speedPack/balance")
    Observable<JSONObject> getGrabTicketSpeedPacksBalance();

    /**
     * 可用加速包
     *
     * @return 可用加速包
     */
    @GET("v1/snapUpOrder/chooseSpeedPacks")
    Observable<List<JSONObject>> getGrabTicketSpeedPacks(@Query("ticketGroupId") int ticketGroupId, @Query("count") int count);

    /**
     * 获取订单信息
     */
    @POST("v4/order/confirmInfo")
    Observable<OrderConfirmInfoBean> getOrderConfirmInfo(@Body JSONObject params);

    /**
     * plus会员信息
     */
    @GET("v1/plusMember")
    Observable<JSONObject> plusMember();
}
