/*
 * Handles clicks on a review's like button and updates the state optimistically. The click first
 * flips the Review's liked flag and count and refreshes the button and count label, then sends a
 * like or cancel-like request. When that request fails or returns a non-success status, its
 * callback restores the model's previous flag and count. Users who are not logged in are sent to
 * login, and nothing else changes.
 */
package com.miridor.review;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.miridor.lib.R;
import com.miridor.lib.account.AccountService;
import com.miridor.lib.base.Utils;
import com.miridor.lib.model.Review;
import com.miridor.lib.network.OkHttpUtil;
import com.miridor.lib.services.ReviewService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ReviewLikeClickListener implements View.OnClickListener {
    private Context context;
    private ImageView btnLike;
    private TextView tvLikeCount;
    /**
     * The same Review instance is mutated by the click and later by the request callbacks.
     */
    private Review review;

    public ReviewLikeClickListener(Context context,
                                   ImageView btnLike,
                                   TextView tvLikeCount,
                                   Review review) {
        this.context = context;
        this.btnLike = btnLike;
        this.tvLikeCount = tvLikeCount;
        this.review = review;
    }

    @Override
    public void onClick(View v) {
        //检测用户是否登录
        if (!AccountService.getInstance().isLogined()) {
            AccountService.login(context);
        } else {
            // Unliking decrements the count. For example, 3 likes become 2 and the label shows
            // "2", while 1 like becomes 0 and the label falls back to the placeholder text instead
            // of a zero.
            if(review.isLiked()){
                review.setLiked(false);
                btnLike.setSelected(review.isLiked());
                review.setLikes(review.getLikes()-1);
                tvLikeCount.setText(review.getLikes()>0? Utils.valueOf(review.getLikes()):"点赞");
                sendCanekLikeRequest(review);
            }else{
                // Liking plays the scale animation and increments the count, which is shown as a
                // number.
                review.setLiked(true);
                btnLike.setSelected(review.isLiked());
                Animation scaleAnimation = AnimationUtils.loadAnimation(context, R.anim.btn_like);
                btnLike.startAnimation(scaleAnimation);
                review.setLikes(review.getLikes()+1);
                tvLikeCount.setText(Utils.valueOf(review.getLikes()));
                sendLikeRequest(review);
            }
        }
    }

    /**
     * On a non-success status or a network failure, the count is decremented and the flag cleared,
     * undoing the increment made in onClick.
     */
    private void sendLikeRequest(Review review){
        OkHttpUtil.createService(ReviewService.class)
                .likeReview(review.getId())
                .clone().enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if(!response.isSuccessful()){
                    review.setLikes(review.getLikes()-1);
                    review.setLiked(false);
                }
            }
            @Override
            public void onFailure(Call<String> call, Throwable t) {
                review.setLikes(review.getLikes()-1);
                review.setLiked(false);
            }
        });

    }

    /**
     * On a non-success status or a network failure, the count is incremented and the flag set
     * again, undoing the unlike made in onClick.
     */
    private void sendCanekLikeRequest(Review review){
        OkHttpUtil.createService(ReviewService.class)
                .canelLikeReview(review.getId())
                .clone().enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if(!response.isSuccessful()){
                    review.setLikes(review.getLikes()+1);
                    review.setLiked(true);
                }
            }
            @Override
            public void onFailure(Call<String> call, Throwable t) {
                review.setLikes(review.getLikes()+1);
                review.setLiked(true);
            }
        });
    }
}
