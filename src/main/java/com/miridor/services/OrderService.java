/*
 * Declares, as a Retrofit interface, the HTTP endpoints for placing, paying for and managing
 * orders, including pinTuan ones, plus discounts, postage, order lists and order comments. Each
 * method only maps its arguments to path segments, query values or a body and names the type the
 * response is converted into. Methods returning Call send nothing until executed or enqueued,
 * while those returning an rx Observable need an RxJava call adapter on the Retrofit instance and
 * send on subscription.
 */
package com.miridor.services;

import com.alibaba.fastjson.JSONObject;
import com.miridor.lib.base.BaseModel;
import com.miridor.lib.model.CommentSchemeBean;
import com.miridor.lib.model.Coupon;
import com.miridor.lib.model.Order;
import com.miridor.lib.model.OrderConfirmInfoBean;
import com.miridor.lib.model.OrderDiscount;
import com.miridor.lib.model.OrderPaymentInfo;
import com.miridor.lib.model.Pagination;
import com.miridor.lib.model.PinTuanOrderRequestBody;
import com.miridor.lib.model.PostageBean;
import com.miridor.lib.model.Review;
import com.miridor.lib.model.Urge;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

/**
 * 订单相关接口
 *
 */
public interface OrderService {

    /**
     * 下单接口
     */
    @POST("v4/order")
    Call<JSONObject> order(@Body JSONObject object);


    /**
     * 拼团下单接口
     */
    @POST("v1/pinTuanOrder/make")
    Call<JSONObject> orderPinTuan(@Body JSONObject object);

    /**
     * The id argument fills the orderId path segment; cancel and refund are both PUTs with no
     * body, and the result is parsed into BaseModel.
     */
    @PUT("v1/order/{orderId}/cancel")
    Call<BaseModel> cancel(@Path("orderId") int id);

    @PUT("v1/order/{orderId}/refund")
    Call<BaseModel> refund(@Path("orderId") int id);

    @POST("v1/order/{orderId}/urge")
    Call<Urge> urge(@Path("orderId") int id);

    /**
     * The response body is read as a raw String, which needs a converter that can produce String;
     * sendCode and sendPinTuanCode rely on the same.
     */
    @DELETE("v1/order/{orderId}")
    Call<String> delete(@Path("orderId") int id);

    @PUT("v1/order/{orderId}/confirmTickets")
    Call<JSONObject> confirm(@Path("orderId") int id);

    /**
     * fetchDiscountAllCampaigns, fetchDiscountDisPlay and fetchPostage take the same count,
     * eventId and ticketGroupId query values, and as primitive ints all three are always sent, so
     * a zero goes out as count=0.
     */
    @GET("v1/order/discounts/allCampaign")
    Call<OrderDiscount> fetchDiscountAllCampaigns(@Query("count") int count, @Query("eventId") int eventId, @Query("ticketGroupId") int ticketGroupId);

    @GET("v1/order/discounts/display")
    Call<Coupon> fetchDiscountDisPlay(@Query("count") int count, @Query("eventId") int eventId, @Query("ticketGroupId") int ticketGroupId);


    @GET("v1/order/postage")
    Call<PostageBean> fetchPostage(@Query("count") int count, @Query("eventId") int eventId, @Query("ticketGroupId") int ticketGroupId);


    /**
     * 订单确认信息
     */
    @POST("v4/order/confirmInfo")
    Call<OrderConfirmInfoBean> fetchConfirmInfo(@Body JSONObject jsonObject);

    /**
     * 拼团订单确认信息
     */
    @POST("v1/pinTuanOrder/confirmWithLogin")
    Call<OrderConfirmInfoBean> fetchPinTuanOrderConfirmInfo(@Body PinTuanOrderRequestBody requestBody);

    @GET("v1/order/{orderId}/status")
    Call<JSONObject> fetchOrderStatus(@Path("orderId") int id);


    /**
     * The startIndex argument is sent under the pageIndex query name, and a null status makes
     * Retrofit leave that parameter out; items arrive as untyped JSONObject pages.
     */
    @GET("v4/myorders")
    Call<Pagination<JSONObject>> fetchOrderList(@Query("status") String type, @Query("pageIndex") int startIndex, @Query("pageSize") int pageSize);


    @POST("v3/order/sendCode")
    Call<String> sendCode(@Body JSONObject jsonObject);

    /**
     * The comment is posted only when something subscribes, and each new subscription sends the
     * request again.
     */
    @POST("v1/orderComment/insertOrUpdate")
    Observable<JSONObject> insertOrUpdateOrderComment(@Body JSONObject rating);


    @GET("v1/orderComment/reviews")
    Observable<List<Review>> fetchOrderReview(@Query("orderId") int orderId);

    /**
     * fetchOrderInfo and fetchOrderDetail hit the same v4/order/{orderId} endpoint and both
     * convert to Order; this one is an Observable and the other a Call.
     */
    @GET("v4/order/{orderId}")
    Observable<Order> fetchOrderInfo(@Path("orderId") int orderId);

    /**
     * 查询拼团订单
     */
    @GET("v1/pinTuanOrder/{orderId}")
    Observable<Order> fetchPinTuanOrderInfo(@Path("orderId") int orderId);

    @GET("v4/order/{orderId}")
    Call<Order> fetchOrderDetail(@Path("orderId") int orderId);

    @POST("v2/order/{orderId}/pay")
    Call<JSONObject> pay(@Path("orderId") int orderId, @Body JSONObject object);

    @GET("v1/orderComment")
    Observable<JSONObject> fetchOrderComment(@Query("orderId") int orderId);

    @GET("v1/orderComment/schema")
    Observable<List<CommentSchemeBean>> fetchOrderCommentScheme(@Query("orderId") int orderId);


    @GET("v2/order/balance")
    Observable<JSONObject> fetchBalance();


    /**
     * The type argument is sent as the ct query value, while fetchPinTuanOrderPaymentTypes sends
     * its campaignId as subjectId.
     */
    @GET("v2/order/{orderId}/paymentTypes")
    Observable<OrderPaymentInfo> fetchOrderPaymentTypes(@Path("orderId") int orderId, @Query("ct") int type);

    /**
     * 拼团获取支付方式
     *
     */
    @GET("v1/pay/paymentTypes")
    Observable<OrderPaymentInfo> fetchPinTuanOrderPaymentTypes(@Query("subjectId") int campaignId, @Query("subjectType") int subjectType, @Query("ct") int ct);

    /**
     * 拼团创建支付接口
     */
    @POST("v1/pay")
    Call<JSONObject> payPinTuan(@Body JSONObject requestBody);

    /**
     * 拼团支付发送验证码
     *
     */
    @POST("v1/pay/sendCode")
    Call<String> sendPinTuanCode(@Body JSONObject requestBody);

    /**
     * 查询拼团订单列表
     */
    @GET("v1/pinTuanOrder/myOrders")
    Call<Pagination<JSONObject>> fetchPinTuanOrderList(@Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize);

    /**
     * 查询是否有等待出票的订单
     */
    @GET("/v1/order/hasWaitTicketOrder")
    Call<JSONObject> hasWaitTicketOrder();
}
