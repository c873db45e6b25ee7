package com.miridor.business.purchase.view.service;

import com.miridor.lib.model.HttpResult;
import com.miridor.lib.model.TicketGroup;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Four overloads hit one endpoint, as a Call or an Observable. Retrofit leaves out a null shopId
 * query parameter.
 */
public interface SeatMapService {
    @GET("v4/seatMap")
    Call<SeatMapBean> getActivityEventSeatMap(@Query("activityEventId")int activityEventId);

    @GET("v4/seatMap")
    Call<SeatMapBean> getActivityEventSeatMap(@Query("activityEventId")int activityEventId, @Query("shopId") Integer shopId);

    @GET("v4/seatMap")
    Observable<SeatMapBean> getActivityEventSeatMapWithRx(@Query("activityEventId")int activityEventId);

    @GET("v4/seatMap")
    Observable<SeatMapBean> getActivityEventSeatMapWithRx(@Query("activityEventId")int activityEventId, @Query("shopId") Integer shopId);

    /**
     * The select-ticket screens: an event's seat map and ticket categories for a count of tickets,
     * continuousSeat 1 or 0.
     */
    @GET("v4/ticketCategories")
    Observable<HttpResult<SeatMapBean>> fetchTicketCategories(@Query("activityEventId") int activityEventId, @Query("ticketNumber") Integer ticketNumber, @Query("continuousSeat") int continuousSeat);

    /**
     * Ticket groups of an event, narrowed to the categories and areas (empty: all), sortType 0
     * price first, 1 seat first.
     */
    @GET("v4/ticketGroups")
    Observable<HttpResult<List<TicketGroup>>> fetchTicketGroup(@Query("activityEventId") int activityEventId, @Query("categoryIds") List<Integer> categoryIds, @Query("areaIds") List<Integer> areaIds, @Query("ticketNumber") Integer ticketNumber, @Query("continuousSeat") int continuousSeat, @Query("sortType") int sortType);

    /**
     * Whether the goods still has count tickets in stock; not success carries the hint to show.
     */
    @GET("v4/goodStock")
    Observable<HttpResult<String>> checkGoodStock(@Query("goodsId") int goodsId, @Query("count") Integer count);
}
