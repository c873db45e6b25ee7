package com.miridor.lib.services;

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

/**
 * Every body here is a raw JSONObject, so key names are not checked at compile time and must match
 * the javadoc exactly. JSON keys are case-sensitive: login expects passWord, while register
 * expects password. Login and register carry the phone number as loginName, but the four v3
 * send*Code calls use userName together with captcha and smsUa. The third-party calls take tpType
 * as 4, 5 or 6, as their javadoc lists. changePassword and sendCaptcha return a raw ResponseBody,
 * which the caller has to close after reading.
 */
public interface LoginService {
    /**
     * 登录接口
     *
     * @param params JSONObject {"loginName":"","passWord""" :"","countryCode":"","imei":""，"imeiuuid":"","ua":""}
     *               其中
     *               loginName：手机号
     *               passWord: 密码
     *               countryCode：国家码 如中国 86
     *               imei：设备ID,由于android10版本后获取不了，传空
     *               imeiuuid: 设备UUID
     *               ua: 验证码
     */
    @POST("v1/user/unregister")
    Call<JSONObject> unregister();

    @POST("v1/user/login")
    Call<LoginBean> login(@Body JSONObject params);


    /**
     * 手机号注册
     *
     * @param params params JSONObject {"loginName":"","password""" :"","countryCode":"","imei":""，"imeiuuid":"","code":""}
     *               其中
     *               loginName：手机号
     *               password: 密码
     *               countryCode：国家码 如中国 86
     *               imei：设备ID,由于android10版本后获取不了，传空
     *               imeiuuid: 设备UUID
     *               code: 验证码
     */

    @POST("v1/user/reg")
    Call<LoginBean> register(@Body JSONObject params);

    /**
     * 第三方统一登录
     *
     * @param params JSONObject {"tpType":"","tpUniqueKey""" :"","tpImage":"","tpName":"""}
     *               其中
     *               tpType：登录类型(4-微信，5-qq，6-微博登录)
     *               tpUnionKey: 第三方凭证
     *               tpImage： 用户头像(可空)
     *               tpName:  用户名
     */
    @POST("v1/user/tpLogin")
    Call<TPLoginBean> tpLogin(@Body JSONObject params);

    /**
     * 第三方统一注册
     *
     * @param params JSONObject {"tpType":"","tpUniqueKey""" :"","tpImage":"","tpName":"","loginName"，"password""}
     *               其中
     *               tpType：登录类型(4-微信，5-qq，6-微博登录)
     *               tpUniKey：第三方委托方
     *               tpImage：用户头像，可空
     *               tpName: 用户名
     *               loginName：手机号
     *               code: 验证码
     */
    @POST("v1/user/tpReg")
    Call<TPLoginBean> tpRegister(@Body JSONObject params);

    /**
     * 修改密码
     *
     * @param params JSONObject {"loginName":"","code":"""}
     *               其中
     *               loginName：手机号
     *               code：验证码 id认证返回的条形码
     */
    @PUT("v1/user/findPassword/change")
    Call<ResponseBody> changePassword(@Body JSONObject params);

    /**
     * 检验找回密码过程中的验证码
     *
     * @param ua   条形码
     * @param code 验证码
     */
    @GET("v1/user/findPassword/check")
    Call<JSONObject> checkFindPasswordCode(@Query("ua") String ua, @Query("code") String code);

    /**
     * 获取验证码图片
     */
    @GET("v1/user/captcha")
    Call<ResponseBody> sendCaptcha();

    /**
     * 更改密码
     *
     * @param params JSONObject {"userName":"","code":""}
     *               其中
     *               userName：手机号
     *               code：验证码
     */
    @PUT("v1/user/password")
    Call<JSONObject> updatePassword(@Body JSONObject params);

    /**
     * 登录发送验证码
     *
     * @param params JSONObject {"userName":"","captcha":"",smsUa：""}
     *               其中
     *               userName：手机号
     *               captcha：验证码
     *               smsUa：亿美用户私钥
     */
    @POST("v3/user/sendLoginCode")
    Call<JSONObject> sendLoginCode(@Body JSONObject params);

    /**
     * 注册发送验证码
     *
     * @param params JSONObject {"userName":"","captcha":"",smsUa：""}
     *               其中
     *               userName：手机号
     *               captcha：验证码
     *               smsUa：亿美用户私钥
     */
    @POST("v3/user/sendRegCode")
    Call<JSONObject> sendRegisterCode(@Body JSONObject params);

    /**
     * 找回密码发送验证码
     *
     * @param params JSONObject {"userName":"","captcha":"",smsUa：""}
     *               其中
     *               userName：手机号
     *               captcha：验证码
     *               smsUa：亿美用户私钥
     */
    @POST("v3/user/sendFindPasswordCode")
    Call<JSONObject> sendFindPasswordCode(@Body JSONObject params);

    /**
     * 第三方登录注册发送验证码
     *
     * @param params JSONObject {"userName":"","captcha":"",smsUa：""}
     *               其中
     *               userName：手机号
     *               captcha：验证码
     *               smsUa：亿美用户私钥
     */
    @POST("v3/user/sendTpCode")
    Call<JSONObject> sendTpCode(@Body JSONObject params);
}
