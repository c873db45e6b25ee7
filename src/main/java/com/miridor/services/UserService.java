/*
 * Declares Retrofit endpoints for user data: own profile and statistics, timelines, fans and
 * following lists, the money account and its sequences, the watch list, follow and unfollow,
 * profile and avatar updates, and device and push settings. Every method returns a Call, so
 * nothing is sent until it is executed or enqueued.
 */
package com.miridor.services;

import com.alibaba.fastjson.JSONObject;
import com.miridor.lib.account.UserProfile;
import com.miridor.lib.base.BaseModel;
import com.miridor.lib.domain.UserBean;
import com.miridor.lib.model.Pagination;
import com.miridor.lib.model.StatisticBean;
import com.miridor.lib.model.TimeLine;
import com.miridor.lib.model.TimeLinePagination;
import com.miridor.lib.model.ToWatchBean;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * 用户相关接口
 */
public interface UserService {

    /**
     * The trailing slash is part of the path, so the request goes to v1/user/ under the base URL.
     */
    @GET("v1/user/")
    Call<UserProfile> fetchUserProfile();

    /**
     * 获取用户可查看的动态
     */
    @GET("v2/user/{userId}/timeline")
    Call<TimeLinePagination<TimeLine>> fetchUserTimeLine(@Path("userId") int userId, @Query("type") int type, @Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize);

    /**
     * Fans of an actor come from the actorFollow path, while fetchFans reads a user's followers.
     */
    @GET("v1/actorFollow/{actorId}")
    Call<Pagination<UserBean>> fetchActorFans(@Path("actorId") int actorId, @Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize);

    @GET("v1/user/{userId}/following")
    Call<Pagination<UserBean>> fetchFollowingList(@Path("userId") int userId, @Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize);

    /**
     * 获取用户的粉丝
     */
    @GET("v1/user/{userId}/followers")
    Call<Pagination<UserBean>> fetchFans(@Path("userId") int userId, @Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize);


    /**
     * 获取账户余额详情
     */
    @GET("v1/moneyaccount")
    Call<JSONObject> fetchMoneyAccount();

    /**
     * The startIndex argument is sent under the pageIndex query name.
     */
    @GET("v1/moneyaccount/sequences")
    Call<Pagination<JSONObject>> fetchMoneyAccountSequences(@Query("pageIndex") int startIndex, @Query("pageSize") int pageSize);

    @GET("v1/user/userName")
    Call<JSONObject> getUserId(@Query("userName") String userName);

    @GET("v1/user/toWatch")
    Call<List<ToWatchBean>> fetchUserToWatch();

    /**
     * follow and unfollow both post a JSONObject body built by the caller and return a BaseModel.
     */
    @POST("v1/user/follow")
    Call<BaseModel> follow(@Body JSONObject requestBody);

    @POST("v1/user/unfollow")
    Call<BaseModel> unfollow(@Body JSONObject requestBody);

    /**
     * Overloaded: this form puts one id into the path, while the String form sends userIds as a
     * query value and returns a list.
     */
    @GET("v1/user/{userId}")
    Call<UserBean> fetchUserInfo(@Path("userId") int userId);

    @GET("v1/user/users")
    Call<List<UserBean>> fetchUserInfo(@Query("userIds") String userIds);

    @PUT("v1/user/baseInfo")
    Call<JSONObject> saveBaseInfo(@Body UserProfile userProfile);

    /**
     * The avatar goes as one pre-built MultipartBody.Part whose own headers give the part name.
     */
    @Multipart
    @POST("v1/user/avatar")
    Call<JSONObject> avatar(@Part MultipartBody.Part file);

    /**
     * The leading slash makes Retrofit resolve this path from the host root, ignoring any path in
     * the base URL; the DELETE carries no body.
     */
    @DELETE("/v1/user/toWatch/{activityEventId}/cancel")
    Call<String> removeUserWatch(@Path("activityEventId") int activityEventId);

    @GET("v1/user/stat")
    Call<StatisticBean> fetchStatistic();

    @POST("v1/imei/record")
    Call<String> recordIMEI(@Body JSONObject jsonObject);

    @POST("v1/user/pushSwitch")
    Call<String> pushSwitch(@Body JSONObject jsonObject);

}
