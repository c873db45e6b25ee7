/*
 * Lists the user's gift cards, adds a card from a JSON body, and fetches the cards that can be
 * picked for an order by posting that order's details.
 */
package com.miridor.services;

import com.alibaba.fastjson.JSONObject;
import com.miridor.lib.model.UserGiftCardsBean;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface GiftCardService {
    @GET("v1/giftCards")
    Call<UserGiftCardsBean> fetchGiftCards();

    @POST("v1/giftCards")
    Call<JSONObject> addGiftCard(@Body JSONObject params);

    /**
     * This uses POST even though it returns a card list, because the order details travel in the
     * body.
     */
    @POST("v3/order/allGiftCard")
    Call<UserGiftCardsBean> fetchPickGiftCards(@Body JSONObject params);
}
