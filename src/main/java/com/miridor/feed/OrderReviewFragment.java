/*
 * Shows the reviews attached to an order, one row per activity with a poster, star rating,
 * editable text and image grid, loaded from the same order-comment request as the rating screen.
 * getData fills the adapter; the user edits values directly in the row views. getReviewParams then
 * reads each row's rating and text from those views, starts that row's media upload, and collects
 * one JSON object per finished upload into a shared array. The progress counter, reset at the
 * start of each call, decides when the full array is handed to the caller's
 * ReviewOnResultListener.
 */
package com.miridor.feed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obdelia.azeroth.utils.ToastUtils;
import com.obdelia.azeroth.widget.TweetEditText;
import com.miridor.android.R;
import com.miridor.discovery.UploadMediaItem;
import com.miridor.lib.base.BaseFragment;
import com.miridor.lib.interfaces.IViewInit;
import com.miridor.lib.model.ImageInfo;
import com.miridor.lib.model.OrderCommentBean;
import com.miridor.lib.model.Review;
import com.miridor.lib.network.OkHttpUtil;
import com.miridor.lib.services.OrderService;
import com.miridor.lib.view.RatingBar;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class OrderReviewFragment extends BaseFragment implements IViewInit {

    private int orderId;

    /**
     * Counts rows whose media upload has finished during the current getReviewParams call; the
     * result fires when it equals the row count.
     */
    int progress;

    private RecyclerView rvReviewList;

    private ReviewAdapter reviewAdapter;

    private OrderService orderService = OkHttpUtil.createService(OrderService.class);

    public static OrderReviewFragment newInstance(int orderId) {
        OrderReviewFragment fragment = new OrderReviewFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("orderId", orderId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments orderId stays 0, and any non-positive id shows an error toast and
        // closes the screen.
        Bundle bundle = getArguments();
        if (bundle != null) {
            orderId = bundle.getInt("orderId", 0);
        }
        if (orderId <= 0) {
            ToastUtils.showShortSafe("参数错误");
            finish();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // No layout is inflated; initView builds the RecyclerView in code and it becomes the
        // fragment's root view, so initView must run before it is returned and before getData
        // fills the adapter.
        findView();
        initView();
        setListener();
        getData();
        return rvReviewList;
    }

    @Override
    public void findView() {

    }

    @Override
    public void initView() {
        rvReviewList = new RecyclerView(getContext());
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        rvReviewList.setLayoutParams(layoutParams);
        // Over-scroll effects are turned off and the height wraps its content.
        rvReviewList.setOverScrollMode(View.OVER_SCROLL_NEVER);
        rvReviewList.setLayoutManager(new LinearLayoutManager(getContext()));
        reviewAdapter = new ReviewAdapter(R.layout.item_order_review, null);
        reviewAdapter.bindToRecyclerView(rvReviewList);
    }

    @Override
    public void setListener() {

    }

    @Override
    public void getData() {
        orderService.fetchOrderComment(orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<OrderCommentBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(OrderCommentBean orderCommentBean) {
                        // Replaces the adapter's list with the order's reviews, which the rows
                        // then bind.
                        reviewAdapter.setNewData(orderCommentBean.getReviews());
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showShortSafe("加载评价失败");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Values are read from each row's bound views, not from the Review objects, so each row must
     * currently have a view for getViewByPosition to return. With no reviews the loop runs zero
     * times and neither listener method is called.
     */
    public void getReviewParams(final ReviewOnResultListener onResultListener) {
        progress = 0;
        final JSONArray jsonArray = new JSONArray();
        for (int i = 0; i < reviewAdapter.getData().size(); i++) {
            Review review = reviewAdapter.getData().get(i);
            final JSONObject jsonObject = new JSONObject();
            jsonObject.put("id", review.getId());
            jsonObject.put("activityId", review.getActivityId());
            RatingBar ratingBar = (RatingBar) reviewAdapter.getViewByPosition(i, R.id.rating_bar);
            // rank and content are put before the star check, but nothing is delivered when the
            // check fails.
            jsonObject.put("rank", ratingBar.getStars());
            jsonObject.put("content", ((TweetEditText) reviewAdapter.getViewByPosition(i, R.id.et_content)).getText().toString());
            // The first row with no stars reports an error and stops the loop, so later rows are
            // neither checked nor uploaded.
            if (ratingBar.getStars() <= 0) {
                onResultListener.onReviewError("评分不可为空");
                return;
            }
            MediaEditGridView mediaEditGridView = (MediaEditGridView) reviewAdapter.getViewByPosition(i, R.id.gridview_image);
            // Each row's object is added to the array only when its upload finishes, so entries
            // appear in finish order, not list order.
            mediaEditGridView.upload(new MediaEditGridView.MediaUploadListener() {
                @Override
                public void onUploadFinish(JSONArray images, JSONArray videos) {
                    progress++;
                    jsonObject.put("images", images);
                    jsonArray.add(jsonObject);
                    // Example: with three reviews progress reaches 1, 2 and then 3, and only the
                    // third finished upload delivers the array.
                    if (progress == reviewAdapter.getData().size()) {
                        onResultListener.onReviewResult(jsonArray);
                    }
                }

                @Override
                public void onUploadError(String error) {
                    // A failed upload does not increment progress, so onReviewResult is not
                    // reached for this call; each failing row reports its own error.
                    onResultListener.onReviewError("上传图片失败");
                }
            });
        }
    }

    /**
     * Callback for getReviewParams: onReviewResult receives one object per review once every
     * upload has finished, and onReviewError receives a message when a rating is missing or an
     * upload fails.
     */
    public interface ReviewOnResultListener {
        void onReviewResult(JSONArray jsonArray);

        void onReviewError(String error);
    }

    private class ReviewAdapter extends BaseQuickAdapter<Review, BaseViewHolder> {
        ReviewAdapter(int layoutResId, @Nullable List<Review> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(final BaseViewHolder helper, Review item) {
            helper.setText(R.id.tv_name, item.getActivity().getShortname());
            helper.setText(R.id.et_content, item.getContent());
            Glide.with(OrderReviewFragment.this.getContext())
                    .load(item.getActivity().getPoster())
                    .into(helper.<ImageView>getView(R.id.iv_poster));

            final RatingBar ratingBar = (RatingBar) helper.getView(R.id.rating_bar);
            // The saved rank is applied before the listener is attached, so the label for it is
            // set explicitly below.
            ratingBar.setStar(item.getRank());
            ratingBar.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
                @Override
                public void onRatingChange(int stars) {
                    // Only the label is updated here; the chosen stars stay in the rating view and
                    // are read from it at submit time.
                    helper.setText(R.id.tv_rating, ratingBar.getRatingText(stars));
                }
            });
            helper.setText(R.id.tv_rating, ratingBar.getRatingText(ratingBar.getStars()));

            // The grid is filled with existing images only when the review has any; each image URL
            // is passed as both arguments of UploadMediaItem.
            if (item.getImages() != null && item.getImages().size() > 0) {
                MediaEditGridView mediaEditGridView = (MediaEditGridView) helper.getView(R.id.gridview_image);
                List<UploadMediaItem> uploadMediaItems = new ArrayList<>();
                for (ImageInfo image : item.getImages()) {
                    uploadMediaItems.add(new UploadMediaItem(image.getUrl(), image.getUrl()));
                }
                mediaEditGridView.setMediaList(uploadMediaItems);
            }

            // Let the content field scroll inside the list
            helper.setOnTouchListener(R.id.et_content, new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Asking the parent chain not to intercept keeps the list from taking over the
                    // drag, and returning false leaves the event for the text field itself.
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    return false;
                }
            });
        }
    }
}
