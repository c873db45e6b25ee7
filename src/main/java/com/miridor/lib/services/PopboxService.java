/*
 * Fetches popup data as a PopBoxBean for two screens: the order-success page, keyed by a long
 * orderId, and the home page, which has both a Call form and an Observable form on the same path.
 */
package com.miridor.lib.services;

import com.miridor.lib.model.PopBoxBean;

import io.reactivex.Observable;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface PopboxService {

    /**
     * 下单成功页
     */
    @GET("v1/popBox/orderSuccess")
    Call<PopBoxBean> fetchPopboxForOrderSuccess(@Query("orderId") long orderId);

    /**
     * 拉起首页弹窗
     */
    @GET("v1/popBox/home")
    Call<PopBoxBean> fetchPopboxForHome();

    /**
     * 拉起首页弹窗
     */
    @GET("v1/popBox/home")
    Observable<PopBoxBean> fetchPopboxForHomeObservable();
}
