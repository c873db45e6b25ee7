/*
 * Declares Retrofit endpoints for real-name identity records and for the list of document regions,
 * each returned as an RxJava Observable that issues its request when subscribed. Search and save
 * send a fastjson JSONObject as the body, while delete puts the record id into the URL path.
 */
package com.miridor.lib.services;

import com.alibaba.fastjson.JSONObject;
import com.miridor.lib.model.CountryArea;
import com.miridor.lib.model.IdInfo;
import com.miridor.lib.model.Pagination;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface UserIdService {
    /**
     * 获取实名认证信息
     */
    @POST("v1/user/realNameInfo/search")
    Observable<Pagination<IdInfo>> getUserRealNameInfo(@Body JSONObject object);

    /**
     * 保存用户实名认证
     */
    @POST("v1/user/realNameInfo/save")
    Observable<String> saveUserRealNameInfo(@Body JSONObject object);

    /**
     * 删除用户实名
     */
    @DELETE("v1/user/realNameInfo/{id}")
    Observable<String> deleteUserRealNameInfo(@Path("id") Integer id);

    /**
     * 证件地区列表
     */
    @GET("v1/countryArea/list")
    Observable<Pagination<CountryArea>> getCountryAreaList();

}
