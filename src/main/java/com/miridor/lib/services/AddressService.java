package com.miridor.lib.services;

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

/**
 * 收货地址相关接口
 */
public interface AddressService {

    /**
     * 查询行政区域列表
     */
    @GET("/v1/myaddress/district")
    Call<JSONArray> getDistrict();

    /**
     * 查询城市地址列表
     *
     * @param parentCode 父行政区域代码
     * @return 省、市、县列表
     */
    @GET("/v1/myaddress/district")
    Call<JSONArray> getDistrict(@Query("parentCode") String parentCode);

    /**
     * 获取当前地址
     *
     * @param latitude  纬度
     * @param longitude 经度
     */
    @GET("/v1/myaddress/district/current")
    Call<JSONArray> getDistrictByLocation(@Query("latitude") double latitude, @Query("longitude") double longitude);


    /**
     * 查询配送地址列表(默认地址在第一条)
     */
    @GET("v1/myaddress")
    Call<MyAddressBean> fetchMyAddresses();

    /**
     * 添加配送地址
     *
     * @param params JSONObject {"addressId":"","name":"收件人","mobile":"手机号","addressText":"收件地址","regionId":1, "defaultAddress":""}
     *               其中
     *               addressId：地址ID，大于0则为编辑(可空)
     *               defaultAddress：默认地址(可空)，1-默认 0-非默认
     */
    @POST("/v1/myaddress")
    Call<JSONObject> saveMyAddress(@Body JSONObject params);


    /**
     * 删除地址
     */
    @DELETE("v1/myaddress/{id}")
    Call<BaseModel> delMyAddress(@Path("id") int addressId);
}
