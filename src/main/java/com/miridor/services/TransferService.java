/*
 * Declares Retrofit endpoints for transfer tickets: a paged list, one detail by id, low price and
 * price tip lookups for a ticket category, and submitting a transfer.
 */
package com.miridor.services;

import com.alibaba.fastjson.JSONObject;
import com.miridor.feed.TransferTicketSendActivity;
import com.miridor.lib.model.Pagination;
import com.miridor.lib.model.TransferTicket;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface TransferService {

    @GET("v1/transform/list")
    Call<Pagination<TransferTicket>> fetchTransferTickets(@Query("pageIndex") int startIndex, @Query("pageSize") int pageSize);

    @GET("v1/transform/{id}")
    Call<TransferTicket> fetchTransferDetail(@Path("id") int transferDetailId);

    @GET("v1/transform/lowPrice")
    Call<JSONObject> fetchTransferLowPrice(@Query("ticketCategoryId") long ticketCategoryId);

    @GET("v1/transform/priceTip")
    Call<JSONObject> fetchTransferPriceTip(@Query("ticketCategoryId") long ticketCategoryId, @Query("unitPrice") int unitPrice);

    /**
     * The body is the Ticket class nested in TransferTicketSendActivity, serialized by the
     * Retrofit converter; the result is an untyped JSONObject.
     */
    @POST("v2/transform")
    Call<JSONObject> transform(@Body TransferTicketSendActivity.Ticket ticket);
}
