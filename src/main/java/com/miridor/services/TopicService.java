/*
 * Declares Retrofit GET endpoints for topics: info by keyword, hot and own topic pages, topic
 * search and the feed list for a topic. Paged calls take pageIndex and pageSize as primitive ints,
 * so both are always sent.
 */
package com.miridor.services;

import com.miridor.lib.model.FeedBean;
import com.miridor.lib.model.FeedListTopicBean;
import com.miridor.lib.model.Pagination;
import com.miridor.lib.model.TopicBean;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface TopicService {
    @GET("v1/topic/topicInfo")
    Call<TopicBean> fetchTopicInfo(@Query("keyword") String keyword);

    @GET("v1/topic/hotTopics")
    Call<Pagination<FeedListTopicBean>> fetchHotTopics(@Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize);

    @GET("v1/topic/myTopics")
    Call<Pagination<FeedListTopicBean>> fetchMyTopics(@Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize);

    @GET("v1/topic/search")
    Call<Pagination<TopicBean>> searchTopics(@Query("keyword") String keyword, @Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize);


    /**
     * Shares the keyword parameter with fetchTopicInfo but converts to a page of FeedBean.
     */
    @GET("v1/topic")
    Call<Pagination<FeedBean>> fetchFeedListAboutTopic(@Query("keyword") String keyword, @Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize);
}
