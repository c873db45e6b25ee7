/*
 * Declares the user account endpoints for Retrofit. They cover profile and avatar, the money
 * account and its sequence list, statistics, follows and fans, blocking, the to-watch list,
 * timeline, credits and benefit icons, plus recording IMEI and push switch settings. Most write
 * calls take a free-form fastjson JSONObject body whose field names are set by the caller and not
 * checked at compile time; saveBaseInfo instead sends a whole UserProfile. Calls return either a
 * Call, which runs once when executed or enqueued, or an Observable, which sends a request per
 * subscription.
 */
package com.miridor.lib.services;

import com.alibaba.fastjson.JSONObject;
import com.miridor.lib.account.UserProfile;
import com.miridor.lib.base.BaseModel;
import com.miridor.lib.domain.UserBean;
import com.miridor.lib.model.ActorBean;
import com.miridor.lib.model.BenefitIconBean;
import com.miridor.lib.model.Pagination;
import com.miridor.lib.model.StatisticBean;
import com.miridor.lib.model.TimeLine;
import com.miridor.lib.model.TimeLinePagination;
import com.miridor.lib.model.ToWatchBean;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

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
 * fetchUserInfo is overloaded. fetchUserInfo(7) sends GET v1/user/7 and returns a Call of one
 * UserBean, while fetchUserInfo("7") sends GET v1/user/users?userIds=7 and returns an Observable
 * list, so the argument type picks both the endpoint and the result shape. fetchMyFollowingPeople
 * takes pageSize before pageIndex, unlike the other paged calls here, so swapped arguments still
 * compile; its keyword is dropped from the query when null. fetchMoneyAccountSequences sends its
 * pageNo argument as pageIndex. removeUserWatch's leading slash resolves from the host root rather
 * than under the base URL's path.
 */
public interface UserService {

    /**
     * 拉黑
     */
    @POST("v1/user/block")
    Observable<ResponseBody> block(@Body JSONObject queryMap);

    /**
     * 解除拉黑
     */
    @POST("v1/user/unblock")
    Observable<ResponseBody> unblock(@Body JSONObject queryMap);

    /**
     * 获取多个用户信息
     */
    @GET("v1/user/users")
    Observable<List<UserBean>> fetchUserInfo(@Query("userIds") String userIds);


    /**
     * 获取用户信息
     */
    @GET("v1/user/{userId}")
    Call<UserBean> fetchUserInfo(@Path("userId") int userId);

    /**
     * 获取账号信息
     */
    @GET("v1/moneyaccount")
    Call<JSONObject> fetchMoneyAccount();

    /**
     * 获取账户流水列表
     */
    @GET("v1/moneyaccount/sequences")
    Call<Pagination<JSONObject>> fetchMoneyAccountSequences(@Query("pageIndex") int pageNo,
                                                            @Query("pageSize") int pageSize);

    /**
     * 获取个人信息
     */
    @GET("v1/user/")
    Call<UserProfile> fetchUserProfile();

    /**
     * 保存基本信息
     */
    @PUT("v1/user/baseInfo")
    Call<JSONObject> saveBaseInfo(@Body UserProfile userProfile);

    /**
     * 保存图像
     */
    @Multipart
    @POST("v1/user/avatar")
    Call<JSONObject> avatar(@Part MultipartBody.Part avatar);

    /**
     * 获取统计信息
     */
    @GET("v1/user/stat")
    Call<StatisticBean> fetchStatistic();

    /**
     * 获取我关注的艺人
     */
    @GET("v1/user/following/actors")
    Observable<Pagination<ActorBean>> fetMyFollowingActors(@Query("pageIndex") int pageIndex,
                                                    @Query("pageSize") int pageSize);

    /**
     * 获取艺人粉丝
     */
    @GET("v1/actorFollow/{actorId}")
    Call<Pagination<UserBean>> fetchActorFans(@Path("actorId") int actorId,
                                           @Query("pageIndex") int pageIndex,
                                           @Query("pageSize") int pageSize);

    /**
     * 获取想看列表
     */
    @GET("v1/user/toWatch")
    Call<List<ToWatchBean>> fetchUserToWatch();

    /**
     * 删除单个想看
     */
    @DELETE("/v1/user/toWatch/{activityEventId}/cancel")
    Call<String> removeUserWatch(@Path("activityEventId") int activityEventId);

    /**
     * 记录IMEI
     */
    @POST("v1/imei/record")
    Call<String> recordIMEI(@Body JSONObject info);


    /**
     * 保存开关
     */
    @POST("v1/user/pushSwitch")
    Call<String> pushSwitch(@Body JSONObject queryMap);
    /**
     * 获取用户粉丝列表
     */
    @GET("v1/user/{userId}/followers")
    Call<Pagination<UserBean>> fetchFans(@Path("userId") int userId,
                                         @Query("pageIndex") int pageIndex,
                                         @Query("pageSize") int pageSize);
    /**
     * 获取用户关注
     */
    @GET("v1/user/{userId}/following")
    Call<Pagination<UserBean>> fetchFollowingList(@Path("userId") int userId,
                                                  @Query("pageIndex") int pageIndex,
                                                  @Query("pageSize") int pageSize);

    /**
     * 关注用户
     */
    @POST("v1/user/follow")
    Call<BaseModel> follow(@Body JSONObject queryMap);


    /**
     * 取消关注
     */
    @POST("v1/user/unfollow")
    Call<BaseModel> unfollow(@Body JSONObject queryMap);


    /**
     * 获取我关注的用户
     */
    @GET("v1/user/following/mine")
    Call<Pagination<UserBean>> fetchMyFollowingPeople(@Query("pageSize") int pageSize,
                                                      @Query("pageIndex") int pageIndex,
                                                      @Query("keyword") String keyword);


    /**
     * 获取用户的userId
     */
    @GET("v1/user/userName")
    Call<JSONObject> getUserId(@Query("userName") String userName);


    /**
     * 获取动态
     */
    @GET("v2/user/{userId}/timeline")
    Call<TimeLinePagination<TimeLine>> fetchUserTimeLine(@Path("userId") int userId,
                                                         @Query("type") int type,
                                                         @Query("pageIndex") int pageIndex,
                                                         @Query("pageSize") int pageSize);


    /**
     * 获取积分
     */
    @GET("v1/user/fqlCredits")
    Observable<JSONObject> fetchFqlCredits();

    /**
     * 获取权益图标
     */
    @GET("v1/benefits/benefitIcons")
    Observable<List<BenefitIconBean>> fetchBenefitIcons();
}
