/*
 * Declares the order endpoints of the HTTP API for Retrofit, which builds the implementation from
 * these annotations. Each method maps to one request whose path, query and body come from its
 * parameters. Regular order calls and calls under the pinTuanOrder paths sit side by side, with
 * parallel fetch, confirm-info, make-order, pay and list methods. Methods returning Call send
 * nothing until executed or enqueued, and a Call runs only once. Methods returning Observable need
 * an RxJava 2 call adapter on the Retrofit instance, and they send a new request on each
 * subscription.
 */
package com.miridor.lib.services;

import com.alibaba.fastjson.JSONObject;
import com.miridor.lib.base.BaseModel;
import com.miridor.lib.model.Coupon;
import com.miridor.lib.model.OrderCommentBean;
import com.miridor.lib.model.Order;
import com.miridor.lib.model.OrderConfirmInfoBean;
import com.miridor.lib.model.OrderDiscount;
import com.miridor.lib.model.OrderItem;
import com.miridor.lib.model.OrderPaymentInfo;
import com.miridor.lib.model.OrderTypeBean;
import com.miridor.lib.model.Pagination;
import com.miridor.lib.model.PayInfo;
import com.miridor.lib.model.PaySuccessDetail;
import com.miridor.lib.model.PinTuanOrderRequestBody;
import com.miridor.lib.model.PostageBean;
import com.miridor.lib.model.Urge;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface OrderService {


    /**
     * 获取支付方式列表
     */
    @GET("v4/order/{orderId}")
    Observable<Order> fetchOrderInfo(@Path("orderId") int orderId);

    /**
     * Parses into the same Order type as fetchOrderInfo but from the v1 pinTuanOrder path: orderId
     * 57 requests v1/pinTuanOrder/57 instead of v4/order/57.
     */
    @GET("v1/pinTuanOrder/{orderId}")
    Observable<Order> fetchPinTuanOrderInfo(@Path("orderId") int orderId);

    /**
     * The fixed ct=11 query is part of the annotation, and Retrofit keeps it in the URL, so
     * orderId 57 requests v2/order/57/paymentTypes?ct=11. fetchPinTuanOrderPaymentTypes sends the
     * same ct=11 but names the order with subjectId and subjectType query values instead of a path
     * id.
     */
    @GET("v2/order/{orderId}/paymentTypes?ct=11")
    Observable<OrderPaymentInfo> fetchOrderPaymentTypes(@Path("orderId") int orderId);

    /**
     * 获取拼团订单支付方式列表
     */
    @GET("v1/pay/paymentTypes?ct=11")
    Observable<OrderPaymentInfo> fetchPinTuanOrderPaymentTypes(@Query("subjectId") int subjectId,
                                                               @Query("subjectType") int subjectType);

    /**
     * 创建退款订单
     */
    @PUT("v1/order/{orderId}/refund")
    Call<BaseModel> refund(@Path("orderId") int orderId);

    /**
     * 订单确认信息
     */
    @POST("v4/order/confirmInfo")
    Observable<OrderConfirmInfoBean> fetchConfirmInfo(@Body JSONObject request);

    /**
     * 拼团订单确认信息
     */
    @POST("v1/pinTuanOrder/confirmWithLogin")
    Observable<OrderConfirmInfoBean> fetchPinTuanOrderConfirmInfo(@Body PinTuanOrderRequestBody request);

    /**
     * 获取优惠券
     */
    @GET("v1/order/discounts/display")
    Call<Coupon> fetchDiscountDisPlay(@Query("count") int count,
                                      @Query("eventId") int eventId,
                                      @Query("ticketGroupId") int ticketGroupId);


    /**
     * 获取优惠券
     */
    @GET("v1/order/discounts/allCampaign")
    Call<OrderDiscount> fetchDiscountAllCampaigns(@Query("count") int count,
                                                  @Query("eventId") int eventId,
                                                  @Query("ticketGroupId") int ticketGroupId);


    /**
     * 获取邮费
     */
    @GET("v1/order/postage")
    Call<PostageBean> fetchPostage(@Query("count") int count,
                                   @Query("eventId") int eventId,
                                   @Query("ticketGroupId") int ticketGroupId);

    /**
     * 获取订单列表
     */
    @GET("v1/unifiedOrder/myOrders")
    Call<Pagination<OrderItem>> fetchOrderList(@Query("status") int status,
                                               @Query("type") int type,
                                               @Query("pageIndex") int page,
                                               @Query("pageSize") int pageSize);
    /**
     * 获取拼团订单列表
     */
    @GET("v1/pinTuanOrder/myOrders")
    Call<Pagination<JSONObject>> fetchPinTuanOrderList(@Query("pageIndex") int pageIndex,
                                                       @Query("pageSize") int pageSize);

    /**
     * 删除订单
     */
    @DELETE("v1/unifiedOrder/{orderId}")
    Call<String> delete(@Path("orderId") int orderId);

    /**
     * 提醒发货
     */
    @POST("v1/unifiedOrder/urge/{orderId}")
    Call<Urge> urge(@Path("orderId") int orderId);


    /**
     * 确认收货
     */
    @POST("v1/unifiedOrder/{orderId}/userReceived")
    Call<String> confirm(@Path("orderId") int orderId);

    /**
     * 取消订单
     */
    @POST("v1/unifiedOrder/cancel/{orderId}")
    Call<String> cancel(@Path("orderId") int orderId);

    /**
     * 发验证码
     */
    @POST("v3/order/sendCode")
    Call<String> sendCode(@Body JSONObject queryMap);

    /**
     * 合作支付发验证码API
     */
    @POST("v1/unifiedPay/sendCode")
    Call<String> sendPayAuthCode(@Body JSONObject param);

    /**
     * 下单
     */
    @POST("v4/order")
    Call<JSONObject> order(@Body JSONObject queryMap);

    /**
     * 拼团下单
     */
    @POST("v1/pinTuanOrder/make")
    Call<JSONObject> orderPinTuan(@Body JSONObject queryMap);

    /**
     * 主流支付
     */
    @POST("v1/unifiedPay/pay")
    Call<JSONObject> pay(@Body JSONObject param);

    /**
     * 拼团支付
     */
    @POST("v1/pay")
    Call<JSONObject> payPinTuan(@Body JSONObject param);

    /**
     * 抢购下单
     */
    @POST("v1/snapUpOrder/makeOrder")
    Call<JSONObject> orderGrabTicket(@Body JSONObject param);

    /**
     * 获取订单状态
     */
    @GET("v1/order/{orderId}/status")
    Call<JSONObject> fetchOrderStatus(@Path("orderId") int orderId);

    /**
     * 获取支付成功详情页信息
     */
    @GET("v1/unifiedOrder/{orderId}/paySuccessDetail")
    Call<PaySuccessDetail> fetchPaySuccessDetail(@Path("orderId") int orderId);

    /**
     * 获取paydetial信息
     */
    @GET("v1/unifiedPay/payDetail")
    Observable<PayInfo> fetchPayInfo(@Query("subjectType") int subjectType,
                                     @Query("subjectId") int subjectId);

    /**
     * 获取待出票订单信息
     */
    @GET("/v1/order/hasWaitTicketOrder")
    Call<JSONObject> hasWaitTicketOrder();

    /**
     * 获取订单类型显示信息
     */
    @GET("v1/unifiedOrder/types")
    Observable<List<OrderTypeBean>> fetchOrderTypes();

    /**
     * Maps the same endpoint as UnifiedOrderService.plusMember. The response is left as a raw
     * fastjson JSONObject, so callers read its fields by key, and nothing checks those keys at
     * compile time.
     */
    @GET("v1/plusMember")
    Observable<JSONObject> plusMember();

    @POST("v1/plusMember/charge/makeOrder")
    Observable<JSONObject> orderPlusMember();


    /**
     * The balance comes back as a raw JSONObject read by key. Being an Observable, nothing is
     * requested until something subscribes.
     */
    @GET("v2/order/balance")
    Observable<JSONObject> fetchBalance();



    /**
     * 获取订单评价信息
     */
    @GET("v1/unifiedOrderComment")
    Observable<OrderCommentBean> fetchOrderComment(@Query("orderId") int orderId);


    /**
     * 更新订单评价信息
     */
    @POST("v1/unifiedOrderComment/insertOrUpdate")
    Observable<JSONObject> insertOrUpdateOrderComment(@Body JSONObject orderComment);
}
