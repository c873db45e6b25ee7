/*
 * Retrofit endpoints for timelines, tag and hot feeds, search, transform posts, tweet detail and
 * deletion, likes, replies, community groups, videos, banners and logging. Methods return either a
 * Call, which sends nothing until the caller executes or enqueues it, or an RxJava Observable,
 * which issues the request on subscription. Two paging schemes coexist. Cursor paging passes back
 * the nextPageKey from the previous page, while index paging sends pageIndex and pageSize. Likes
 * and replies identify their target by a type plus subjectId pair, and ResponseBody returns leave
 * parsing to the caller.
 */
package com.miridor.lib.services;

import com.alibaba.fastjson.JSONObject;
import com.miridor.lib.base.BaseModel;
import com.miridor.lib.domain.UserBean;
import com.miridor.lib.model.ActivityBean;
import com.miridor.lib.model.ArticleDetailBean;
import com.miridor.lib.model.CommunityBean;
import com.miridor.lib.model.CommunityCategoryBean;
import com.miridor.lib.model.DiscoveryOpBean;
import com.miridor.lib.model.FavoriteFeedBean;
import com.miridor.lib.model.FeedBean;
import com.miridor.lib.model.FeedContentBean;
import com.miridor.lib.model.FeedPagination;
import com.miridor.lib.model.OperatingPositionBean;
import com.miridor.lib.model.Pagination;
import com.miridor.lib.model.RelativeActivityBean;
import com.miridor.lib.model.Reply;
import com.miridor.lib.model.ReplySendRequestBody;
import com.miridor.lib.model.SendTweetRequestBody;
import com.miridor.lib.model.TagBean;
import com.miridor.lib.model.TopicBean;
import com.miridor.lib.model.TransferPagination;
import com.miridor.lib.model.TransformFeedBean;
import com.miridor.lib.model.VideoDetailBean;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * 动态相关接口
 */
public interface FeedService {

    /**
     * 获取最新动态
     *
     * @param nextPageKey 必须传最近一次请求返回的nextPageKey
     * @param pageSize    分页大小
     */
    @GET("v1/feed")
    Call<FeedPagination> fetchFeeds(
            @Query("nextPageKey") String nextPageKey,
            @Query("pageSize") int pageSize
    );

    /**
     * 动态标签位添加到标签获取
     */
    @GET("v1/tag/{id}")
    Observable<FeedPagination> fetchTagFeedById(@Path("id") int id, @Query("pageSize") int pageSize, @Query("nextPageKey") String nextPageKey);

    /**
     * 获取相关活动
     */
    @GET("v1/feed/getFeedRelativeActivity")
    Observable<List<RelativeActivityBean>> fetchFeedRelativeAcitity(@Query("subjectId") int subjectId, @Query("type") int type);

    /**
     * 拉取用户的动态
     *
     * @param userId 用户ID
     * @param type   类型
     */
    @GET("v1/feed/{userId}")
    Call<FeedPagination> fetchUserFeeds(@Path("userId") int userId,
                                        @Query("type") int type,
                                        @Query("nextPageKey") String nextPageKey,
                                        @Query("pageSize") int pageSize);

    /**
     * 获取热门动态
     *
     * @param nextPageKey 必须传最近一次请求返回的nextPageKey
     * @param pageSize    分页大小
     */
    @GET("v1/feed/noRepeatHot")
    Call<FeedPagination> fetchNoRepeatHotFeeds(
            @Query("nextPageKey") String nextPageKey,
            @Query("pageSize") int pageSize);


    /**
     * 新的精选接口
     *
     * @param nextPageKey 必须传最近一次请求返回的nextPageKey
     * @param pageSize    分页大小
     */
    @GET("v4/feed/hot")
    Observable<FeedPagination> fetchHotFeeds(
            @Query("nextPageKey") String nextPageKey,
            @Query("pageSize") int pageSize, @Query("tagId") int tagId);


    /**
     * 搜索用户动态
     */
    @GET("v1/feed/search")
    Call<FeedPagination> searchFeeds(@Query("keyword") String keyword, @Query("nextPageKey") String nextPageKey, @Query("pageSize") int pageSize);

    /**
     * 新的动态搜索
     */
    @GET("v1/feed/search")
    Call<FeedPagination> SearchFeeds(@Query("keyword") String keyword, @Query("nextPageKey") String nextPageKey, @Query("pageSize") int pageSize);

    /**
     * 获取中转动态详情
     *
     * @param tweetId 动态ID
     */
    @GET("/v2/transform/{id}")
    Call<TransformFeedBean> fetchTransformDetail(@Path("id") int tweetId);


    /**
     * 搜索中转动态
     */
    @GET("v2/transform/search")
    Call<TransferPagination> searchTransfer(@Query("keyword") String keyword, @Query("nextPageKey") String nextPageKey, @Query("pageSize") int pageSize);


    /**
     * 搜索活动
     */
    @GET("v2/transform/activity")
    Call<Pagination<ActivityBean>> searchActivity(@Query("keyword") String keyword, @Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize);


    /**
     * 删除中转动态
     */
    @DELETE("v2/transform/{id}")
    Call<String> deleteTransform(@Path("id") int tweetId);

    /**
     * 获取动态详情
     *
     * @param tweetId 动态ID
     */
    @GET("v1/tweets/{id}")
    Call<FeedContentBean> fetchTweetDetail(@Path("id") int tweetId);

    /**
     * 发送动态
     *
     * @param body 请求参数
     */
    @POST("v1/tweets")
    Call<JSONObject> sendFeed(@Body SendTweetRequestBody body);

    /**
     * 获取支付后的推荐动态
     */
    @GET("v1/feed/payRecommendFeed")
    Call<Pagination<FeedBean>> fetchPayRecommendFeed(@Query("activityId") int activityId);

    /**
     * 删除动态
     *
     * @param tweetId 动态ID
     */
    @DELETE("v1/tweets/{id}")
    Call<JSONObject> deleteTweet(@Path("id") int tweetId);

    /**
     * Adds a like by posting a caller-built JSON body; unLike and fetchLikes address the same
     * v1/userLike resource through type and subjectId query values instead of a body.
     */
    @POST("v1/userLike")
    Call<JSONObject> like(@Body JSONObject params);

    /**
     * Removes a like with DELETE on the same path as like; since no body is sent, the target is
     * named only by the type and subjectId query pair.
     */
    @DELETE("v1/userLike")
    Call<JSONObject> unLike(@Query("type") int type, @Query("subjectId") int subjectId);

    /**
     * Pages the users who liked one subject, chosen by the type and subjectId pair and paged by
     * pageIndex and pageSize rather than a nextPageKey cursor.
     */
    @GET("v1/userLike")
    Call<Pagination<UserBean>> fetchLikes(@Query("type") int type, @Query("subjectId") int subjectId, @Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize);

    /**
     * Pages replies for one subject using the same type and subjectId pair as likes; sendReply
     * posts to this path, and deleteReply names a single reply by id in the path.
     */
    @GET("v1/userReply")
    Call<Pagination<Reply>> fetchReplies(@Query("type") int type, @Query("subjectId") int subjectId, @Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize);

    /**
     * 添加评论
     *
     * @param body 请求参数
     */
    @POST("v1/userReply")
    Call<BaseModel> sendReply(@Body ReplySendRequestBody body);

    /**
     * 删除评论
     */
    @DELETE("v1/userReply/{id}")
    Call<BaseModel> deleteReply(@Path("id") int id);

    /**
     * 删除评价
     */
    @DELETE("v1/reviews/{id}")
    Call<JSONObject> deleteReview(@Path("id") int id);

    /**
     * The leading slash makes Retrofit resolve this path from the host root, dropping any path in
     * the base URL, so a base URL ending in /api/ yields /v1/activity/... rather than
     * /api/v1/activity/...
     */
    @GET("/v1/activity/favorite/detail/{id}")
    Call<FavoriteFeedBean> fetchFavoriteDetail(@Path("id") int id);


    /**
     * 获取社区分类
     */

    @GET("v1/groupCategory")
    Observable<List<CommunityCategoryBean>> fetchGroupCategory();

    /**
     * 获取社区数据
     */

    @GET("v1/group/{id}")
    Observable<CommunityBean> fetchGroupDetail(@Path("id") int id);

    /**
     * 获取社区动态列表
     */

    @GET("v1/group/{id}/feed")
    Observable<Pagination<FeedBean>> fetchGroupDetailList(@Path("id") int id, @Query("type") int type, @Query("pageSize") int pageSize, @Query("nextPageKey") String nextPageKey);


    /**
     * 关注社区
     */

    @POST("v1/group/subscribe/{groupId}")
    Observable<ResponseBody> subscribeGroup(@Path("groupId") int id);


    /**
     * 取消关注
     *
     * @param id 社区id
     */

    @POST("v1/group/unsubscribe/{groupId}")
    Observable<ResponseBody> unSubscribeGroup(@Path("groupId") int id);


    /**
     * 搜索社区
     *
     * @param pageIndex 分页页码
     * @param pageSize  分页大小
     * @param keyword   关键词
     */

    @GET("v1/group")
    Observable<Pagination<CommunityBean>> fetchGroupWithKeyword(@Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize, @Query("keyword") String keyword);


    /**
     * 按分类查询社区
     *
     * @param groupCategoryId 分类ID
     */

    @GET("v1/group")
    Observable<Pagination<CommunityBean>> fetchGroupWithId(@Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize, @Query("groupCategoryId") int groupCategoryId);

    /**
     * 获取我关注的社区列表
     *
     * @param pageIndex 分页页码
     * @param pageSize  分页大小
     */

    @GET("v1/group/follow")
    Observable<Pagination<CommunityBean>> fetchMyGroup(@Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize);


    /**
     * 视频播放页
     *
     * @param subjectId 动态id
     * @param type      类型
     */
    @GET("v1/video")
    Observable<VideoDetailBean> fetchVideoDetail(@Query("subjectId") int subjectId, @Query("type") int type);


    /**
     * 首页轮播
     */
    @GET("v1/feed/topBanner")
    Call<List<OperatingPositionBean>> fetchBanners();

    /**
     * 获取推荐视频
     */

    @GET("v1/feed/recommendVideo")
    Observable<Pagination<FeedBean>> fetchRecommendVideo(@Query("subjectId") int subjectId, @Query("type") int type, @Query("nextPageKey") String nextPageKey, @Query("pageSize") int pageSize, @Query("containSelf") int containSelf);

    /**
     * 分享日志接口
     */
    @POST("v1/share/log")
    Observable<ResponseBody> shareLog(@Body JSONObject params);

    /**
     * 小视频播放记录接口
     */
    @POST("v1/videoPlay/log")
    Call<JSONObject> videoPlayView(@Body JSONObject params);


    /**
     * Asks whether feeds newer than lastDateTime exist; the boxed Long lets a caller pass null,
     * and Retrofit then leaves the parameter out of the query string.
     */
    @GET("v1/feed/hasNewFeeds")
    Observable<JSONObject> fetchHasNewFeeds(@Query("lastDateTime") Long lastDateTime);


    // 动态运营位
    @GET("v1/feed/banner")
    Observable<List<DiscoveryOpBean>> fetchFeedBanner();

    /**
     * Fetches the recommended choice tags as an Observable list, with no parameters.
     */
    @GET("v1/tag/getRecommendChoiceTag")
    Observable<List<TagBean>> fetchRecommendChoiceTag();

    /**
     * Sends the JSON body as the entity of a PUT request and emits the parsed JSON object from the
     * response.
     */
    @PUT("v1/shortURL")
    Observable<JSONObject> getShortUrl(@Body JSONObject body);

    /**
     * Returns one page of recommended topics but sends no paging parameters, so the page index and
     * size are left to the server.
     */
    @GET("v1/topic/recommendTopics")
    Call<Pagination<TopicBean>> fetchRecommendTopics();


    /**
     * Loads the header info for a featured-video topic, passing the topic id as the id query value
     * rather than as a path segment.
     */
    @GET("v1/featuredVideos/info")
    Observable<TopicBean> fetchFeaturedVideosInfo(@Query("id") int topicId);

    /**
     * Pages the videos of the same topic id that fetchFeaturedVideosInfo takes, sent as the id
     * query value with pageIndex and pageSize.
     */
    @GET("v1/featuredVideos")
    Observable<Pagination<FeedBean>> fetchFeaturedVideosList(@Query("id") int topicId, @Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize);


    /**
     * Deletes a user article by feed id on the v1 path, while fetchArticle below reads the same id
     * from the v2 path.
     */
    @DELETE("v1/userArticles/{id}")
    Call<JSONObject> deleteArticle(@Path("id") int feedId);

    /**
     * Reads the article detail for a feed id from v2; ArticleService also declares fetchArticle,
     * but on a separate interface, so the two do not clash.
     */
    @GET("v2/userArticles/{id}")
    Call<ArticleDetailBean> fetchArticle(@Path("id") int feedId);
}
