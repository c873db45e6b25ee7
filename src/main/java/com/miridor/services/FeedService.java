/*
 * Declares the Retrofit endpoints for the social feed: feed timelines, posts, reviews, articles,
 * replies, likes, search, sharing, transfer listings and logging. Timelines page with an opaque
 * nextPageKey string taken from the previous page. Reply, like and some search lists page with
 * pageIndex instead. Likes and replies name their target with a type plus subjectId pair. A few
 * calls return RxJava Observables rather than Calls.
 */
package com.miridor.services;

import com.alibaba.fastjson.JSONObject;
import com.miridor.lib.base.BaseModel;
import com.miridor.lib.domain.UserBean;
import com.miridor.lib.model.ActivityBean;
import com.miridor.lib.model.ArticleDetailBean;
import com.miridor.lib.model.FavoriteFeedBean;
import com.miridor.lib.model.FeedBean;
import com.miridor.lib.model.FeedContentBean;
import com.miridor.lib.model.FeedPagination;
import com.miridor.lib.model.OperatingPositionBean;
import com.miridor.lib.model.Pagination;
import com.miridor.lib.model.Reply;
import com.miridor.lib.model.ReplySendRequestBody;
import com.miridor.lib.model.TopicBean;
import com.miridor.lib.model.TransferPagination;
import com.miridor.lib.model.TransformFeedBean;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

public interface FeedService {

    /**
     * nextPageKey is a String; passing null leaves it out of the URL, so the server picks where
     * the list starts.
     */
    @GET("v1/feed")
    Call<FeedPagination> fetchFeeds(@Query("nextPageKey") String nextPageKey, @Query("pageSize") int pageSize);

    @GET("v3/feed/hot")
    Call<FeedPagination> fetchHotFeeds(@Query("nextPageKey") String nextPageKey, @Query("pageSize") int pageSize);

    /**
     * userId goes into the path, and type is always sent along with the cursor paging values.
     */
    @GET("v1/feed/{userId}")
    Call<FeedPagination> fetchUserFeeds(@Path("userId") int userId, @Query("type") int type, @Query("nextPageKey") String nextPageKey, @Query("pageSize") int pageSize);

    @GET("v1/feed/noRepeatHot")
    Call<FeedPagination> fetchNoRepeatHotFeeds(@Query("nextPageKey") String nextPageKey, @Query("pageSize") int pageSize);

    @POST("v1/tweets")
    Call<JSONObject> sendFeed(@Body JSONObject params);

    @GET("v1/tweets/{id}")
    Call<FeedContentBean> fetchTweetDetail(@Path("id") int feedId);

    /**
     * This and the next three deletes differ only by path; each takes the item's id even though
     * the parameter is named feedId.
     */
    @DELETE("v1/reviews/{id}")
    Call<JSONObject> deleteReview(@Path("id") int feedId);

    @DELETE("v1/tweets/{id}")
    Call<JSONObject> deleteTweet(@Path("id") int feedId);

    @GET("v1/feed/topBanner")
    Call<List<OperatingPositionBean>> fetchBanners();


    @DELETE("v1/userArticles/{id}")
    Call<JSONObject> deleteArticle(@Path("id") int feedId);

    @GET("v2/userArticles/{id}")
    Call<ArticleDetailBean> fetchArticle(@Path("id") int feedId);

    /**
     * The type and subjectId pair names what the replies belong to, the same pair that like,
     * unLike and fetchLikes use; paging here is by page index.
     */
    @GET("v1/userReply")
    Call<Pagination<Reply>> fetchReplies(@Query("type") int type, @Query("subjectId") int subjectId, @Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize);


    /**
     * Liking posts its target in a JSON body, while unLike below passes the same target as query
     * values on a DELETE.
     */
    @POST("v1/userLike")
    Call<JSONObject> like(@Body JSONObject params);

    @DELETE("v1/userLike")
    Call<JSONObject> unLike(@Query("type") int type, @Query("subjectId") int subjectId);


    @GET("v1/userLike")
    Call<Pagination<UserBean>> fetchLikes(@Query("type") int type, @Query("subjectId") int subjectId, @Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize);

    /**
     * Search pages by cursor, like the timelines.
     */
    @GET("v1/feed/search")
    Call<FeedPagination> searchFeeds(
            @Query("keyword") String keyword,
            @Query("nextPageKey") String nextPageKey,
            @Query("pageSize") int pageSize
    );

    @GET("v1/feed/search")
    Call<FeedPagination> SearchFeeds(
            @Query("keyword") String keyword,
            @Query("nextPageKey") String nextPageKey,
            @Query("pageSize") int pageSize
    );

    /**
     * Sends the long URL in a JSON body with PUT and returns an Observable, so it needs the RxJava
     * call adapter.
     */
    @PUT("v1/shortURL")
    Observable<JSONObject> getShortUrl(@Body JSONObject longUrl);

    @POST("v1/share/log")
    Call<JSONObject> shareLog(@Body JSONObject params);

    @GET("v1/topic/recommendTopics")
    Call<Pagination<TopicBean>> fetchRecommendTopics();

    @GET("v1/feed/payRecommendFeed")
    Call<Pagination<FeedBean>> fetchPayRecommendFeed(@Query("activityId") int activityId);

    /**
     * Unlike the other posts here, the body is a typed ReplySendRequestBody rather than a
     * JSONObject.
     */
    @POST("v1/userReply")
    Call<BaseModel> sendReply(@Body ReplySendRequestBody params);

    //卖票专区接口
    @GET("/v2/transform/{id}")
    Call<TransformFeedBean> fetchTransformDetail(@Path("id") int feedId);

    @DELETE("v2/transform/{id}")
    Call<String> deleteTransform(@Path("id") int feedId);

    /**
     * Transfer search pages by nextPageKey, but the activity search below it pages by pageIndex.
     */
    @GET("v2/transform/search")
    Call<TransferPagination> searchTransfer(
            @Query("keyword") String keyword,
            @Query("nextPageKey") String nextPageKey,
            @Query("pageSize") int pageSize
    );

    @GET("v2/transform/activity")
    Call<Pagination<ActivityBean>> searchActivity(
            @Query("keyword") String keyword,
            @Query("pageIndex") int pageIndex,
            @Query("pageSize") int pageSize
    );

    @GET("/v1/activity/favorite/detail/{id}")
    Call<FavoriteFeedBean> fetchFavoriteDetail(@Path("id") int activityId);

    @POST("v1/videoPlay/log")
    Call<JSONObject> videoPlayView(@Body JSONObject params);

    /**
     * A null lastDateTime is left out of the query, because the parameter is a boxed Long.
     */
    @GET("v1/feed/hasNewFeeds")
    Observable<JSONObject> getHasNewFeeds(@Query("lastDateTime") Long lastDateTime);
}
