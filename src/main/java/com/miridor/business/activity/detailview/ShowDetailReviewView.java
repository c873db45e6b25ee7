/*
 * A detail-page section that shows a show's top comments in a list that does not scroll on its own
 * and leads to the full comment list. bindData decides whether the section is shown, stores the
 * detail bean and its activity, then calls updateView to fill the header and footer counts, attach
 * a new adapter and choose the entry point. onClick serves both the footer and the header row: it
 * builds a review-list URL from the stored activity id and an optional review id, navigates, and
 * records two analytics events. onClick reads the beans stored by bindData, so it depends on a
 * successful bind.
 */
package com.miridor.business.activity.detailview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONException;
import com.miridor.analytics.PNViewEventRecorder;
import com.miridor.android.R;
import com.miridor.business.activity.ShowDetailActivity;
import com.miridor.feed.FeedClickListener;
import com.miridor.helpers.NavigationHelper;
import com.miridor.lib.analytics.PNSensorsDataAPI;
import com.miridor.lib.model.ActivityBean;
import com.miridor.lib.model.FeedBean;
import com.miridor.lib.model.Pagination;
import com.miridor.lib.model.ShowDetailBean;
import com.miridor.lib.network.HttpURL;
import com.miridor.ui.adapter.FeedAdapter;

public class ShowDetailReviewView extends LinearLayout implements View.OnClickListener {
    private RecyclerView mRecyclerView;

    private TextView mTvReviewHeader;
    private LinearLayout mLayoutReviewHeader;
    private TextView mTvReviewFooter;
    private FeedAdapter mReviewAdapter;
    private ImageView mHeaderArrow;

    private static final int PAGE_SIZE = 2;

    private ActivityBean mActivityBean;
    private ShowDetailBean mShowDetailBean;

    public ShowDetailReviewView(Context context) {
        super(context, null);
    }

    public ShowDetailReviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mLayoutReviewHeader = findViewById(R.id.layout_review_header);
        mRecyclerView = findViewById(R.id.recycler_view);
        mTvReviewFooter = findViewById(R.id.layout_review_footer);
        mTvReviewHeader = findViewById(R.id.tv_review_header);
        mHeaderArrow = findViewById(R.id.arrow_right);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Nested scrolling is off so the list takes its full height inside the enclosing scrolling
        // page instead of scrolling by itself.
        mRecyclerView.setNestedScrollingEnabled(false);
        setListener();
    }

    private void setListener() {
        mTvReviewFooter.setOnClickListener(this);
        mRecyclerView.addOnItemTouchListener(new FeedClickListener());
    }

    /**
     * The section is shown when the bean, its activity and its comment page exist and either the
     * page holds at least one comment or the related-comment count is positive. For example, an
     * empty page with a count of 3 is still shown and enters the header-entry branch of
     * updateView.
     */
    public void bindData(ShowDetailBean data) {
        if (null != data
                && null != data.getActivity()
                && null != data.getComments()
                && (data.getComments().getData().size() > 0 ||
                data.getNumPlusRelatedComment() > 0)) {
            mShowDetailBean = data;
            mActivityBean = data.getActivity();
            // The two fields must be assigned before this call, because updateView and later
            // clicks read them.
            updateView(data.getComments());
            setVisibility(VISIBLE);
        } else {
            setVisibility(GONE);
        }
    }

    @Override
    public void onClick(View v) {
        try {
            HttpURL httpURL = new HttpURL("soltebex://review_list");
            httpURL.addQueryParam("activityId", mActivityBean.getId() + "");
            // -1 means no review id. A JSONException from getReviewId leaves it at -1, and only a
            // positive id is added to the URL.
            int reviewId = -1;
            try {
                reviewId = mShowDetailBean.getReviewId();
            } catch (JSONException e) {
            }
            if (reviewId > 0) {
                httpURL.addQueryParam("reviewId", reviewId + "");
            }
            NavigationHelper.goTo(getContext(), httpURL.toString());
            PNViewEventRecorder.onClick("全部评论", ShowDetailActivity.class);

            PNSensorsDataAPI.Companion.track("MoreFeedClick", null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void updateView(final Pagination<FeedBean> pagination) {
        try {
            mTvReviewHeader.setText("热门评论(" + mShowDetailBean.getNumPlusRelatedComment() + ")");
            mTvReviewFooter.setText("全部评论 " + mShowDetailBean.getNumPlusRelatedComment() + "条");

            // A new adapter is created on every bind and replaces the previous one.
            mReviewAdapter = new FeedAdapter(null, true);
            mReviewAdapter.setOnePxBottomLine(true);
            mReviewAdapter.setActivityId(mActivityBean.getId());
            mRecyclerView.setAdapter(mReviewAdapter);

            // The adapter is filled on a later pass of the message loop, after it has been
            // attached. The pagination is captured through the final parameter.
            mRecyclerView.post(new Runnable() {
                @Override
                public void run() {
                    mReviewAdapter.setNewData(pagination.getData());
                }
            });

            // If the page holds no comments, the footer is hidden and the header row becomes the
            // clickable entry. Otherwise the footer is the entry, and the header's listener and
            // clickability are removed so that a rebind switches cleanly between the two states.
            if (null == pagination.getData()
                    || pagination.getData().size() == 0) {
                //没有评论时隐藏底部入口，改由标题进入评论列表
                mTvReviewFooter.setVisibility(GONE);
                mHeaderArrow.setVisibility(VISIBLE);
                mLayoutReviewHeader.setClickable(true);
                mLayoutReviewHeader.setOnClickListener(this);
            } else {
                mTvReviewFooter.setVisibility(VISIBLE);
                mHeaderArrow.setVisibility(GONE);
                mLayoutReviewHeader.setOnClickListener(null);
                mLayoutReviewHeader.setClickable(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
