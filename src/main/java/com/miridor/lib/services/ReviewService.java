/*
 * Declares the review endpoints for Retrofit: single reviews, paged lists, creating and editing
 * reviews, liking, and reading or posting replies. List calls are paged by pageIndex and pageSize
 * query values. The v3 lists and myReviews parse into FeedPagination, while the other v1 lists use
 * Pagination of FeedContentBean. createReview and editReview share CreateReviewRequestBody as the
 * JSON body, sent by POST to v1/reviews and by PUT to v1/reviews/{reviewId}. Every method returns
 * a Call, so nothing is sent until it is executed or enqueued.
 */
package com.miridor.lib.services;

import com.miridor.lib.base.BaseModel;
import com.miridor.lib.model.CreateReviewRequestBody;
import com.miridor.lib.model.FeedContentBean;
import com.miridor.lib.model.FeedPagination;
import com.miridor.lib.model.Pagination;
import com.miridor.lib.model.Reply;
import com.miridor.lib.model.ReplySendRequestBody;
import com.miridor.lib.model.Review;
import com.miridor.lib.model.ReviewDetailBean;
import com.miridor.lib.model.ReviewToDo;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * fetchReviewDetail is overloaded, and Java picks the endpoint by argument type.
 * fetchReviewDetail(42) sends GET v2/reviews/42 and parses a ReviewDetailBean, while
 * fetchReviewDetail("42") sends GET v1/reviews/42 and parses a Review, so changing a caller's id
 * from int to String switches both the API version and the result type. fetchReviews takes
 * activityId as a String, and Retrofit drops any query parameter whose value is null, so passing
 * null sends no activityId. createReview's raw Map result leaves its keys to the caller.
 */
public interface ReviewService {


    /**
     * 获取评论详情
     */
    @GET("v2/reviews/{id}")
    Call<ReviewDetailBean> fetchReviewDetail(@Path("id") int id);

    /**
     * 获取单条评论(旧版详情页)
     */
    @GET("v1/reviews/{id}")
    Call<Review> fetchReviewDetail(@Path("id") String id);

    /**
     * 获取评论列表RelatedReview
     */
    @GET("v3/reviews/relatedReview/{activityId}")
    Call<FeedPagination> fetchRelatedReviews(@Path("activityId") int activityId,
                                             @Query("pageIndex") int pageIndex,
                                             @Query("pageSize") int pageSize);

    /**
     * 获取评论列表
     */
    @GET("v3/reviews")
    Call<FeedPagination> fetchMultiReviews(@Query("activityId") int activityId,
                                        @Query("pageIndex") int pageIndex,
                                        @Query("pageSize") int pageSize);

    /**
     * 获取评论列表
     */
    @GET("v1/reviews")
    Call<Pagination<FeedContentBean>> fetchReviews(@Query("activityId") String activityId,
                                                   @Query("pageIndex") int pageIndex,
                                                   @Query("pageSize") int pageSize);

     /**
      * 获取我的多媒体列表
      */
     @GET("v1/reviews/myReviews")
     Call<FeedPagination> fetchMyMultiReviews(@Query("activityId") int activityId,
                                        @Query("pageIndex") int pageIndex,
                                        @Query("pageSize") int pageSize);

     /**
      * 获取我的评论列表
      */
     @GET("v1/reviews/my")
     Call<Pagination<FeedContentBean>> fetchMyReviews(@Query("pageIndex") int pageIndex,
                                 @Query("pageSize") int pageSize);


     /**
      * 获取待评论的列表
      */
     @GET("v1/reviews/todo")
     Call<ReviewToDo> fetchToDoReviews(@Query("pageIndex") int pageIndex,
                                       @Query("pageSize") int pageSize);

    /**
     * 创建评论
     */
    @POST("v1/reviews")
    Call<Map> createReview(@Body CreateReviewRequestBody queryMap);


    /**
     * 点赞
     */
    @POST("v1/reviews/{reviewId}/like")
    Call<String> likeReview(@Path("reviewId") int reviewId);


    /**
     * 取消点赞
     */
    @POST("v1/reviews/{reviewId}/cancelLike")
    Call<String> canelLikeReview(@Path("reviewId") int reviewId);


    /**
     * 获取回复
     */
    @GET("v1/reviews/{id}/replies")
    Call<Pagination<Reply>> fetcheReplies(@Path("id") int id,
                                          @Query("pageIndex") int pageIndex,
                                          @Query("pageSize") int pageSize);

    /**
     * 编辑评论接口
     */
    @PUT("v1/reviews/{reviewId}")
    Call<String> editReview(@Path("reviewId") int reviewId,
                            @Body CreateReviewRequestBody requestBody);

    /**
     * 评论回复
     */
    @POST("v1/reviews/{id}/replies")
    Call<BaseModel> createReply(@Path("id") int id,
                                @Body ReplySendRequestBody sendRequestBody);

}
