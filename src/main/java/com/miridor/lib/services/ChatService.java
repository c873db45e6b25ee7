package com.miridor.lib.services;

import com.alibaba.fastjson.JSONObject;
import com.miridor.lib.model.ActivityGroupBean;
import com.miridor.lib.model.Pagination;
import com.miridor.lib.model.TeamFeedBean;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 聊天相关接口
 */

public interface ChatService {


    /**
     * 获取登录用户的聊天参数
     */
    @GET("v1/chat/user")
    Observable<JSONObject> fetchChatUserLoginInfo();


    /**
     * 获取非登录用户的聊天参数
     *
     * @param dvid 设备指纹
     */
    @GET("v1/chat/visitor")
    Observable<JSONObject> fetchChatVisitorLoginInfo(@Query("dvid") String dvid);

    /**
     * 查询用户关联群组列表
     */
    @GET("v1/chatGroup/relatedGroups")
    Observable<List<ActivityGroupBean>> relatedGroups(@Query("tid") String tid);

    /**
     * 查询群组界面信息
     */
    @GET("v1/chatGroup/feed")
    Observable<Pagination<TeamFeedBean>> teamFeed(@Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize, @Query("tid") String tid);
}
