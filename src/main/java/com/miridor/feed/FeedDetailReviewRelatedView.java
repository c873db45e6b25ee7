/*
 * Shows a horizontally scrolling strip of reviews related to the current review, with a link to
 * the full review list. onFinishInflate finds the link and the list, sets the layout manager and
 * snap helper, and installs the click handlers. bindData keeps the ReviewDetailBean those handlers
 * read and gives its related reviews to a new adapter. Taps on the link or on an item open the
 * target screen and then record the click for analytics.
 */
package com.miridor.feed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.obdelia.azeroth.utils.ConvertUtils;
import com.obdelia.azeroth.utils.DisplayUtils;
import com.obdelia.azeroth.widget.snaphelper.LeftSnapHelper;
import com.miridor.analytics.PNViewEventRecorder;
import com.miridor.android.R;
import com.miridor.lib.enums.FeedType;
import com.miridor.lib.model.FeedBean;
import com.miridor.lib.model.ReviewDetailBean;
import com.miridor.review.ReviewListActivity;

import java.util.List;

public class FeedDetailReviewRelatedView extends LinearLayout {
    private final String TAG = FeedDetailReviewRelatedView.class.getSimpleName();
    private RecyclerView mRecyclerView;
    private TextView mTvMore;
    private LeftSnapHelper mPagerSnapHelper;
    private ReviewDetailBean mReviewDetail;
    private ReviewAdapter mReviewAdapter;

    public FeedDetailReviewRelatedView(Context context) {
        super(context);
    }

    public FeedDetailReviewRelatedView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FeedDetailReviewRelatedView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mTvMore = (TextView) findViewById(R.id.tv_more);
        mRecyclerView = (RecyclerView) findViewById(R.id.rv_related_review);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this.getContext(), LinearLayoutManager.HORIZONTAL, false));
        // The link opens the review list keyed by the current review's activity id and its own id,
        // both read from the bean that bindData stored. A tap before bindData fails inside the try
        // and is only printed.
        mTvMore.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    ReviewListActivity.actionStart(getContext(), mReviewDetail.getReview().getContent().getActivityId(), mReviewDetail.getReview().getContent().getId());
                    PNViewEventRecorder.onClick("相关评论-全部", FeedDetailReviewFragment.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        mPagerSnapHelper = new LeftSnapHelper();
        mPagerSnapHelper.attachToRecyclerView(mRecyclerView);
        // A tap on an item opens the feed detail for that related review by its content id.
        // Analytics are recorded after the navigation call, so a failing lookup skips both.
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                try {
                    FeedDetailActivity.Companion.actionStart(getContext(), FeedType.REVIEW.getValue(), mReviewAdapter.getData().get(position).getContent().getId());
                    PNViewEventRecorder.onClick("相关评论", FeedDetailReviewFragment.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Replaces the adapter and shows the view only when related reviews exist. With none, the
     * stored bean still changes, so the link uses the new review while the list keeps its old
     * adapter.
     */
    public void bindData(ReviewDetailBean reviewDetailBean) {
        mReviewDetail = reviewDetailBean;
        if (mReviewDetail.getRelatedReviews() != null && mReviewDetail.getRelatedReviews().size() > 0) {
            mReviewAdapter = new ReviewAdapter(R.layout.item_review_detail_related_review, mReviewDetail.getRelatedReviews());
            mReviewAdapter.bindToRecyclerView(mRecyclerView);
            setVisibility(VISIBLE);
        }
    }

    private class ReviewAdapter extends BaseQuickAdapter<FeedBean, BaseViewHolder> {

        private ReviewAdapter(int layoutResId, List<FeedBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, FeedBean item) {
            if (item != null && item.getContent() != null) {
                FrameLayout itemView = (FrameLayout) helper.itemView;
                // Every item but the last is the screen width less dp2px(29), and the last is the
                // full screen width. Widths are reset on every bind because views are recycled.
                if (helper.getLayoutPosition() != getData().size() - 1) {
                    itemView.getLayoutParams().width = DisplayUtils.getScreenWidth() - ConvertUtils.dp2px(29);
                } else {
                    itemView.getLayoutParams().width = DisplayUtils.getScreenWidth();
                }
                RequestOptions options = new RequestOptions();
                options.centerCrop().error(R.drawable.place_holder_image);
                // The first image's thumbnail becomes the poster. With no images the placeholder
                // is set directly, which also clears any poster left by a recycled view.
                if (item.getContent().getImages().size() > 0) {
                    Glide.with(helper.itemView).load(item.getContent().getImages().get(0).getThumbnail()).apply(options).into((ImageView) helper.getView(com.obdelia.chat.R.id.iv_poster));
                } else {
                    helper.setImageResource(com.obdelia.chat.R.id.iv_poster, R.drawable.place_holder_image);
                }
                helper.setText(R.id.tv_review_intro, item.getContent().getContent());
                // The author label is hidden when the review has no user and shown again
                // otherwise, so a recycled view never keeps a previous author.
                if (item.getContent().getUser() != null) {
                    helper.setText(R.id.tv_user, "来自于 " + item.getContent().getUser().getUserName());
                    helper.setVisible(R.id.tv_user
                            , true);
                } else {
                    helper.setVisible(R.id.tv_user, false);
                }
            }
        }
    }
}
