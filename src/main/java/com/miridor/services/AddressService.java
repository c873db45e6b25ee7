/*
 * Declares the Retrofit endpoints for the user's saved addresses. These list, delete and save
 * addresses, and look up administrative districts, either by parent code or from a latitude and
 * longitude pair.
 */
package com.miridor.services;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.miridor.lib.base.BaseModel;
import com.miridor.lib.model.MyAddressBean;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface AddressService {
    @GET("v1/myaddress")
    Call<MyAddressBean> fetchMyAddresses();

    @DELETE("v1/myaddress/{id}")
    Call<BaseModel> delMyAddress(@Path("id") int id);

    /**
     * A null parentCode drops the parameter, which makes this request the same as the no-argument
     * overload below.
     */
    @GET("/v1/myaddress/district")
    Call<JSONArray> getDistrict(@Query("parentCode") String parentCode);

    @GET("/v1/myaddress/district")
    Call<JSONArray> getDistrict();

    /**
     * Both coordinates are primitive doubles and are always sent.
     */
    @GET("/v1/myaddress/district/current")
    Call<JSONArray> getDistrictByLocation(@Query("latitude")double latitude, @Query("longitude")double longitude);

    /**
     * The address fields travel as the JSON body; the same path with DELETE and an id removes one
     * address.
     */
    @POST("/v1/myaddress")
    Call<String> saveMyAddress(@Body JSONObject jsonMap);
}
