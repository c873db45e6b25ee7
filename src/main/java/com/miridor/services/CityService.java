/*
 * Resolves the user's current city from the request IP or from coordinates, and lists active or
 * hot cities. The two current-city calls return Calls. The two list calls return RxJava
 * Observables, so those need an RxJava call adapter on the Retrofit instance.
 */
package com.miridor.services;

import com.miridor.lib.model.CityBean;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface CityService {
    @GET("v1/cities/current")
    Call<CityBean> getCurrentCityByIp();

    /**
     * Both coordinates are primitive doubles and are always sent.
     */
    @GET("v1/cities/currentByGeo")
    Call<CityBean> getCurrentCityByGeo(@Query("latitude") double latitude, @Query("longitude") double longitude);

    @GET("v2/cities/active")
    Observable<List<CityBean>> getActiveCityList();

    @GET("v1/cities/hot")
    Observable<List<CityBean>> getHotCityList();
}
