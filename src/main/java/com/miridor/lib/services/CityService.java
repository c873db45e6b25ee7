/*
 * Retrofit declarations for city data. The parsed city list and the raw JSON string come from the
 * same v1 cities path. The current city is resolved either from the caller's IP, with no
 * parameters, or from latitude and longitude sent as query values.
 */
package com.miridor.lib.services;

import com.miridor.lib.model.CityBean;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface CityService {
    /**
     * 获取城市列表
     */
    @GET("v1/cities")
    Observable<List<CityBean>> getCityList();


    /**
     * Returns the active cities from the v2 path as an Observable, separate from the full v1 list.
     */
    @GET("v2/cities/active")
    Observable<List<CityBean>> getActiveCityList();

    /**
     * 获取热门城市列表
     */
    @GET("v1/cities/hot")
    Observable<List<CityBean>> getHotCityList();

    /**
     * 获取最新的城市信息
     */
    @GET("v1/cities")
    Call<String> getCityListJSONString();

    /**
     * 获取ip当前位置
     */
    @GET("v1/cities/current")
    Call<CityBean> getCurrentCityByIp();


    /**
     * 位置经纬度转换成城市
     *
     * @param latitude  纬度
     * @param longitude 经度
     */
    @GET("v1/cities/currentByGeo")
    Call<CityBean> getCurrentCityByGeo(@Query("latitude") double latitude, @Query("longitude") double longitude);
}
