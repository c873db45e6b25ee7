/*
 * Declares the Retrofit endpoints for sign-in and accounts: captcha, login and registration codes,
 * password login and recovery, registration and third-party login. Most requests post a JSON body
 * and get back a JSON object or a login bean. Code-sending endpoints come in versioned paths with
 * different reply types.
 */
package com.miridor.services;

import com.alibaba.fastjson.JSONObject;
import com.miridor.lib.model.LoginBean;
import com.miridor.lib.model.TPLoginBean;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;

public interface LoginService {
    /**
     * Returns the raw ResponseBody without conversion; the caller must read it and close it.
     */
    @GET("v1/user/captcha")
    Call<ResponseBody> sendCaptcha();

    /**
     * The user name or phone number is sent as ua, alongside the code being checked.
     */
    @GET("v1/user/findPassword/check")
    Call<JSONObject> checkFindPasswordCode(@Query("ua") String usernameOrPhone, @Query("code") String code);

    @POST("v1/user/login")
    Call<LoginBean> login(@Body JSONObject jsonMap);

    @POST("v3/user/sendLoginCode")
    Call<JSONObject> sendLoginCode(@Body JSONObject jsonJbject);

    /**
     * It posts to the v2 path and returns a String, while sendLoginCode above uses v3 and returns
     * a JSONObject.
     */
    @POST("v2/user/sendLoginCode")
    Call<String> sendLoginCodeV2(@Body JSONObject jsonJbject);

    // 发送找回密码验证码
    @POST("v3/user/sendFindPasswordCode")
    Call<JSONObject> sendFindPasswordCode(@Body JSONObject jsonJbject);

    /* 第三方登录发送验证码的接口。 */
    @POST("v3/user/sendTpCode")
    Call<JSONObject> sendTpCode(@Body JSONObject jsonJbject);


    @POST("v3/user/sendRegCode")
    Call<String> sendRegisterCode(@Body JSONObject jsonMap);

    @POST("v1/user/reg")
    Call<LoginBean> register(@Body JSONObject jsonMap);

    /**
     * The third-party login and registration calls both return a TPLoginBean.
     */
    @POST("v1/user/tpLogin")
    Call<TPLoginBean> tpLogin(@Body JSONObject jsonMap);

    @POST("v1/user/tpReg")
    Call<TPLoginBean> tpRegister(@Body JSONObject jsonMap);

    @PUT("v1/user/password")
    Call<JSONObject> updatePassword(@Body JSONObject jsonJbject);
}
