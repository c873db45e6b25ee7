/*
 * Shows a show's comments on its detail page and links to the full review list. onFinishInflate
 * finds the views and attaches the listeners; bindData keeps the bean and hides the view when
 * there are no comments; updateView then fills the header and footer counts and gives a new
 * FeedAdapter the comment list. Taps on the header and the footer both reach onClick, which builds
 * a review-list deep link with the activity id and, when it is positive, a review id to highlight.
 */
package com.miridor.business.activity;

import android.content.Context;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONException;
import com.miridor.analytics.PNViewEventRecorder;
import com.miridor.android.R;
import com.miridor.feed.FeedClickListener;
import com.miridor.helpers.NavigationHelper;
import com.miridor.lib.model.ActivityBean;
import com.miridor.lib.model.FeedBean;
import com.miridor.lib.model.Pagination;
import com.miridor.lib.model.ShowDetailBean;
import com.miridor.lib.network.HttpURL;
import com.miridor.ui.adapter.FeedAdapter;

/**
 * 演出详情中的点评
 */
public class ShowDetailReviewView extends LinearLayout implements View.OnClickListener {

    private static final int PAGE_SIZE = 2;

    private RecyclerView mRecyclerView;
    private FeedAdapter mReviewAdapter;
    private LinearLayout mLayoutReviewHeader;
    private TextView mTvReviewFooter;
    private ActivityBean mActivityBean;
    private TextView mTvReviewHeader;
    private ShowDetailBean mShowDetailBean;
    public ShowDetailReviewView(Context context) {
        super(context, null);
    }

    public ShowDetailReviewView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mLayoutReviewHeader = (LinearLayout) findViewById(R.id.layout_review_header);
        mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        mTvReviewFooter = (TextView) findViewById(R.id.layout_review_footer);
        mTvReviewHeader = (TextView) findViewById(R.id.tv_review_header);
        // A vertical list, with nested scrolling off so the enclosing container does the
        // scrolling.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setNestedScrollingEnabled(false);

        setListener();
    }

    private void setListener() {
        mLayoutReviewHeader.setOnClickListener(this);
        mTvReviewFooter.setOnClickListener(this);
        // Taps on individual feed items are handled by FeedClickListener, not by onClick.
        mRecyclerView.addOnItemTouchListener(new FeedClickListener());
    }

    public void bindData(final ShowDetailBean showDetailBean) {
        //点评没有数据隐藏view
        if (showDetailBean == null || showDetailBean.getActivity() == null
                || showDetailBean.getComments() == null || showDetailBean.getComments().getData().size() <= 0) {
            this.setVisibility(View.GONE);
            return;
        }

        // Both fields are needed later by onClick and updateView.
        mShowDetailBean = showDetailBean;
        mActivityBean = mShowDetailBean.getActivity();
        updateView(mShowDetailBean.getComments());
        setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        try {
            // The review list is opened through a deep link carrying the activity id.
            HttpURL httpURL = new HttpURL("soltebex://review_list");
            httpURL.addQueryParam("activityId", "" + mActivityBean.getId());
            //添加跳转后高亮的点评项
            int reviewId = -1;
            try {
                reviewId = mShowDetailBean.getReviewId();
            }catch (JSONException e){}
            // Only a positive id is added, for example 42 adds reviewId=42, while -1 or 0 adds
            // nothing.
            if (reviewId > 0) {
                httpURL.addQueryParam("reviewId", "" + reviewId);
            }
            NavigationHelper.goTo(getContext(), httpURL.toString());

            PNViewEventRecorder.onClick("评论-所有评论", ActivityDetailActivity.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void updateView(final Pagination<FeedBean> pagination) {
        try {
            // Both counts come from the bean's total, not from the number of comments shown in the
            // list.
            mTvReviewHeader.setText("所有评论(" + mShowDetailBean.getNumPlusRelatedComment() + ")");
            mTvReviewFooter.setText("全部评论 " + mShowDetailBean.getNumPlusRelatedComment() + "条");

            // Each bind creates a fresh adapter tagged with the activity id and swaps it in.
            mReviewAdapter = new FeedAdapter(null);
            mReviewAdapter.setActivityId(mActivityBean.getId());
            mRecyclerView.setAdapter(mReviewAdapter);
            // The data is set in a posted Runnable, so it is applied after the current message
            // completes; pagination is captured as final for that later run.
            mRecyclerView.post(new Runnable() {
                @Override
                public void run() {
                    mReviewAdapter.setNewData(pagination.getData());
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
