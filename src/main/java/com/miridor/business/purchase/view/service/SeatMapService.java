package com.miridor.business.purchase.view.service;

import io.reactivex.Observable;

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
}
