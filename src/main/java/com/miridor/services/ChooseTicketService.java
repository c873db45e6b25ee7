/*
 * Declares the Retrofit endpoints behind ticket choosing: categories, ticket pages, seat tables,
 * seat-map tickets and group-buy variants. Callers usually load the categories for an event first,
 * then page tickets by a category id. Overloads repeat a path and add an optional Integer shopId,
 * which Retrofit drops from the URL when it is null. Primitive flags such as b2c are always sent.
 */
package com.miridor.services;

import com.alibaba.fastjson.JSONObject;
import com.miridor.lib.model.TicketCategory;
import com.miridor.lib.model.TicketPagination;
import com.miridor.lib.model.TicketTableBean;
import com.miridor.model.TicketV2;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

/*参数 b2c 决定是否返回B2C票。*/
public interface ChooseTicketService {
    /**
     * A null areaTicketType is left out of the query, while b2c is always sent as true or false.
     */
    @GET("v3/ticketCategories")
    Call<List<TicketCategory>> fetchTicketCategories(@Query("eventId") int eventId,
                                                     @Query("areaTicketType") Integer areaTicketType,
                                                     @Query("b2c") boolean b2c);

    /**
     * With a null shopId this sends the same request as the overload above.
     */
    @GET("v3/ticketCategories")
    Call<List<TicketCategory>> fetchTicketCategories(@Query("eventId") int eventId,
                                                     @Query("areaTicketType") Integer areaTicketType,
                                                     @Query("b2c") boolean b2c,
                                                     @Query("shopId") Integer shopId);

    /**
     * The ticketCategoryId usually comes from a category returned by fetchTicketCategories for the
     * same eventId; the results are paged by pageIndex and pageSize.
     */
    @GET("v3/tickets")
    Call<TicketPagination> fetchTicket(@Query("eventId") int eventId,
                                       @Query("ticketCategoryId") int ticketCategoryId,
                                       @Query("pageIndex") int pageIndex,
                                       @Query("pageSize") int pageSize,
                                       @Query("b2c") boolean b2c);

    /**
     * Adds shopId to the ticket page request; null leaves it out.
     */
    @GET("v3/tickets")
    Call<TicketPagination> fetchTicket(@Query("eventId") int eventId,
                                       @Query("ticketCategoryId") int ticketCategoryId,
                                       @Query("pageIndex") int pageIndex,
                                       @Query("pageSize") int pageSize,
                                       @Query("b2c") boolean b2c,
                                       @Query("shopId") Integer shopId);

    /**
     * The Java parameter is eventId, but it is sent under the query name activityEventId, so
     * renaming it here would change nothing on the wire.
     */
    @GET("v4/seats")
    Call<TicketTableBean> fetchTicketTable(@Query("activityEventId") int eventId,
                                           @Query("shopId") Integer shopId);

    /**
     * The seat map's ticket page; ids left null drop that filter. No path is named in the tree: it is the member's name.
     */
    @GET("v1/ticketFromSeatMap")
    Call<TicketV2> fetchTicketFromSeatMap(@Query("eventId") int eventId,
                                          @Query("ticketCategoryId") Integer ticketCategoryId,
                                          @Query("ticketRowId") Integer ticketRowId,
                                          @Query("ticketAreaId") Integer ticketAreaId,
                                          @Query("areaTicketType") int areaTicketType,
                                          @Query("pageIndex") int pageIndex,
                                          @Query("pageSize") int pageSize);

    /* 拼团相关*/
    @GET("v1/pinTuanCampaign/{pinTuanCampaignId}/ticketCategories")
    Call<List<TicketCategory>> fetchPinTuanTicketCategories(@Path("pinTuanCampaignId") int pinTuanCampaignId, @Query("eventId") int eventId);

    /**
     * The campaign id goes in the path while ticketCategoryId is a query, and the reply stays an
     * untyped JSONObject.
     */
    @GET("v1/pinTuanCampaign/{pinTuanCampaignId}/tickets")
    Call<JSONObject> fetchPinTuanTicket(@Path("pinTuanCampaignId") int pinTuanCampaignId, @Query("ticketCategoryId") int ticketCategoryId);

}
