/*
 * Declares topic endpoints: the feed list and detail for a topic keyword, the user's topics, the
 * hot topics, and topic search. All of them are paged by pageIndex and pageSize except
 * fetchTopicInfo.
 */
package com.miridor.lib.services;

import com.miridor.lib.model.FeedBean;
import com.miridor.lib.model.FeedListTopicBean;
import com.miridor.lib.model.Pagination;
import com.miridor.lib.model.TopicBean;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Topics are addressed by a keyword string rather than an id, so fetchFeedListAboutTopic and
 * fetchTopicInfo must be given the same text for the same topic. Retrofit URL-encodes the keyword
 * in the query and leaves it out entirely when it is null.
 */
public interface TopicService {

    /**
     * 搜索含带话题的feed流
     */
    @GET("v1/topic")
    Call<Pagination<FeedBean>> fetchFeedListAboutTopic(@Query("keyword") String keyword,
                                                    @Query("pageIndex") int pageIndex,
                                                    @Query("pageSize") int pageSize);

    /**
     * 获取话题详情
     */
    @GET("v1/topic/topicInfo")
    Call<TopicBean> fetchTopicInfo(@Query("keyword") String keyword);

    /**
     * 我的话题
     */
    @GET("v1/topic/myTopics")
    Call<Pagination<FeedListTopicBean>> fetchMyTopics(@Query("pageIndex") int pageIndex,
                                                      @Query("pageSize") int pageSize);

    /**
     * 热议话题
     */
    @GET("v1/topic/hotTopics")
    Call<Pagination<FeedListTopicBean>> fetchHotTopics(@Query("pageIndex") int pageIndex,
                                                       @Query("pageSize") int pageSize);

    /**
     * 搜索话题
     */
    @GET("v1/topic/search")
    Call<Pagination<TopicBean>> searchTopics(@Query("keyword") String keyword,
                                             @Query("pageIndex") int pageIndex,
                                             @Query("pageSize") int pageSize);
}
