/*
 * Declares the ticket transfer endpoints: the user's transfer list and detail, price hints for a
 * ticket category, creating a transfer, and a v2 list.
 */
package com.miridor.lib.services;

import com.alibaba.fastjson.JSONObject;
import com.miridor.lib.model.Pagination;
import com.miridor.lib.model.TransferTicket;
import com.miridor.lib.model.TransformBean;

import io.reactivex.Observable;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface TransferService {

    /**
     * The user's own consigned tickets, paged from 1.
     */
    @GET("v1/transform/list")
    Call<Pagination<TransferTicket>> fetchTransferTickets(@Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize);

    /**
     * Reads one transfer by id into the same TransferTicket type that the v1 list returns.
     */
    @GET("v1/transform/{id}")
    Call<TransferTicket> fetchTransferDetail(@Path("id") int transferDetailId);

    /**
     * 周边转让自动定价建议
     */
    @GET("v1/transform/priceTip")
    Call<JSONObject> fetchTransferPriceTip(@Query("ticketCategoryId") long ticketCategoryId,
                                           @Query("unitPrice") int unitPrice);

    /**
     * 周边转让最低价
     */
    @GET("v1/transform/lowPrice")
    Call<JSONObject> fetchTransferLowPrice(@Query("ticketCategoryId") long ticketCategoryId);

    /**
     * Sends a TransferTicket as the JSON body to v2/transform and leaves the response as a raw
     * JSONObject for the caller to read by key.
     */
    @POST("v2/transform")
    Call<JSONObject> transform(@Body TransferTicket data);

    /**
     * Pages with the same pageIndex and pageSize query values as the v1 list, but parses
     * TransformBean items and returns an Observable.
     */
    @GET("v2/transform/list")
    Observable<Pagination<TransformBean>> transformList(@Query("pageIndex") int pageIndex,
                                                        @Query("pageSize") int pageSize);

}
