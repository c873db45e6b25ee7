/*
 * Declares Retrofit endpoints for reviews: paged lists per activity, related reviews, the user's
 * own and pending reviews, detail, creating and editing, likes, and replies. Paged calls take
 * pageIndex and pageSize, and lists come back either as FeedPagination or as a typed Pagination
 * depending on the endpoint.
 */
package com.miridor.services;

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
 * 评论接口
 */
public interface ReviewService {

    /**
     * The startIndex argument is sent under the pageIndex query name.
     */
    @GET("v3/reviews")
    Call<FeedPagination> fetchMultiReviews(@Query("activityId") int activityId, @Query("pageIndex") int startIndex, @Query("pageSize") int pageSize);

    /**
     * Unlike fetchMultiReviews, activityId is a String here, so a null value makes Retrofit omit
     * the parameter.
     */
    @GET("v1/reviews")
    Call<Pagination<FeedContentBean>> fetchReviews(@Query("activityId") String activityId, @Query("pageIndex") int startIndex, @Query("pageSize") int pageSize);

    /**
     * The response is converted into a raw Map, leaving its keys and value types to the caller.
     */
    @POST("v1/reviews")
    Call<Map> createReview(@Body CreateReviewRequestBody requestBody);

    @GET("v3/reviews/relatedReview/{activityId}")
    Call<FeedPagination> fetchRelatedReviews(@Path("activityId") int activityId, @Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize);

    @GET("v2/reviews/{id}")
    Call<ReviewDetailBean> fetchReviewDetail(@Path("id") int id);

    @GET("v1/reviews/my")
    Call<Review> fetchMyReviews(@Query("pageIndex") int startIndex, @Query("pageSize") int pageSize);

    /**
     * The int named activityIds is sent as the single activityId query value.
     */
    @GET("v1/reviews/myReviews")
    Call<FeedPagination> fetchMyMultiReviews(@Query("activityId") int activityIds, @Query("pageIndex") int startIndex, @Query("pageSize") int pageSize);

    @GET("v1/reviews/todo")
    Call<ReviewToDo> fetchToDoReviews(@Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize);

    /**
     * The replyId argument fills the {id} segment after reviews/, the same path fetcheReplies
     * reads replies from.
     */
    @POST("v1/reviews/{id}/replies")
    Call<BaseModel> createReply(@Path("id") int replyId, @Body ReplySendRequestBody requestBody);

    /**
     * Reuses CreateReviewRequestBody from createReview but sends it with PUT to the review's own
     * path.
     */
    @PUT("v1/reviews/{reviewId}")
    Call<String> editReview(@Path("reviewId") int reviewId, @Body CreateReviewRequestBody requestBody);

    @POST("v1/reviews/{reviewId}/like")
    Call<String> likeReview(@Path("reviewId") int reviewID);

    /**
     * Liking and cancelling a like are separate POSTs, each returning the body as a raw String.
     */
    @POST("v1/reviews/{reviewId}/cancelLike")
    Call<String> canelLikeReview(@Path("reviewId") int reviewID);

    @GET("v1/reviews/{id}/replies")
    Call<Pagination<Reply>> fetcheReplies(@Path("id") int reviewId, @Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize);

}
