/*
 * Fetches share information as a CommonShareInfoBean for six kinds of subject: a user homepage, a
 * topic, a feed item, a community group, a featured video list and an activity detail page. Every
 * method takes sharePlatform and isCard as int query values. Each returns an Observable that sends
 * its request on each subscription.
 */
package com.miridor.lib.services;

import com.miridor.lib.model.CommonShareInfoBean;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Four paths start with a slash and two, group and activity, do not. Retrofit resolves a
 * leading-slash path from the host root and a relative one under the base URL's path, so both
 * kinds reach the same server path only when the base URL has no path segment. Java parameter
 * names differ from the query keys: userId and topicId are sent as id, and getFeedShareInfo's id
 * is sent as subjectId.
 */
public interface ShareService {


    /**
     * 获取用户主页分享信息
     */
    @GET("/v3/share/userHomepage")
    Observable<CommonShareInfoBean> getUserShareInfo(@Query("id") int userId,
                                                     @Query("sharePlatform") int sharePlatform,
                                                     @Query("isCard") int isCard);

    /**
     * 获取话题分享信息
     */
    @GET("/v3/share/topic")
    Observable<CommonShareInfoBean> getTopicShareInfo(@Query("id") int topicId,
                                                     @Query("type") int type,
                                                     @Query("name") String name,
                                                     @Query("sharePlatform") int sharePlatform,
                                                     @Query("isCard") int isCard);

    /**
     * 获取动态分享信息
     */
    @GET("/v3/share/feed")
    Observable<CommonShareInfoBean> getFeedShareInfo(@Query("subjectId") int id,
                                                     @Query("type") int type,
                                                     @Query("sharePlatform") int sharePlatform,
                                                     @Query("isCard") int isCard);

    /**
     * 获取社区分享信息
     */
    @GET("v3/share/group")
    Observable<CommonShareInfoBean> getCommunityShareInfo(@Query("id") int id,
                                                          @Query("sharePlatform") int sharePlatform,
                                                          @Query("isCard") int isCard);

    /**
     * 获取精选视频列表分享信息
     */
    @GET("/v3/share/featuredVideoList")
    Observable<CommonShareInfoBean> getFeaturedVideoListShareInfo(@Query("id") int id,
                                                          @Query("sharePlatform") int sharePlatform,
                                                          @Query("isCard") int isCard);

    /**
     * 获取详情页分享文件
     */
    @GET("v3/share/activity")
    Observable<CommonShareInfoBean> getDetailShareInfo(@Query("activityId") int activityId,
                                                       @Query("sharePlatform") int sharePlatform,
                                                       @Query("isCard") int isCard);
}
