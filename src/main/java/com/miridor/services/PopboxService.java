/*
 * Declares two Retrofit GET endpoints that fetch a PopBoxBean, one for a placed order and one for
 * home.
 */
package com.miridor.services;

import com.miridor.lib.model.PopBoxBean;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface PopboxService {

    @GET("v1/popBox/orderSuccess")
    Call<PopBoxBean> fetchPopboxForOrderSuccess(@Query("orderId") long orderId);


    @GET("v1/popBox/home")
    Call<PopBoxBean> fetchPopboxForHome();


}
