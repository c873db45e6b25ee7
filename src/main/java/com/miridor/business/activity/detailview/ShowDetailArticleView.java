/*
 * Shows up to two related articles for a show detail page, plus a header row that opens the full
 * related-article list. onFinishInflate looks up the child views, sets up the vertical list with
 * its divider and attaches the click listeners. bindData decides whether the whole view is visible
 * and, when the data is usable, stores the show's activity and fills the list through updateView.
 * The header click reads the activity id that bindData stored.
 */
package com.miridor.business.activity.detailview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.miridor.analytics.PNViewEventRecorder;
import com.miridor.android.R;
import com.miridor.business.activity.ShowDetailActivity;
import com.miridor.discovery.DiscoveryAdapter;
import com.miridor.feed.FeedClickListener;
import com.miridor.helpers.NavigationHelper;
import com.miridor.lib.model.ActivityBean;
import com.miridor.lib.model.FeedBean;
import com.miridor.lib.model.Pagination;
import com.miridor.lib.model.ShowDetailBean;
import com.miridor.lib.network.HttpURL;

/**
 * 演出详情页内容--相关文章
 */
public class ShowDetailArticleView extends LinearLayout implements View.OnClickListener {

    private DiscoveryAdapter mReviewAdapter;
    private LinearLayout mLayoutHeader;
    private RecyclerView mRecyclerView;
    private TextView mTvHeader;

    /**
     * Set only by a bindData call whose data passes its checks; onClick and updateView both read
     * its id.
     */
    private ActivityBean mActivityBean;
    private ShowDetailBean mShowDetailBean;

    public ShowDetailArticleView(Context context) {
        super(context, null);
    }

    public ShowDetailArticleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mLayoutHeader = findViewById(R.id.layout_header);
        mRecyclerView = findViewById(R.id.recycler_view);
        mTvHeader = findViewById(R.id.tv_header);
        // Turning off nested scrolling leaves scrolling to the enclosing container, so this short
        // list scrolls along with the rest of the page.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setNestedScrollingEnabled(false);

        DividerItemDecoration itemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(ContextCompat.getDrawable(getContext(), R.drawable.divider_f4f4f4_1dp));
        mRecyclerView.addItemDecoration(itemDecoration);
        // Runs last because the listeners need the views found above.
        setListener();
    }

    private void setListener() {
        mLayoutHeader.setOnClickListener(this);
        mRecyclerView.addOnItemTouchListener(new FeedClickListener());
    }


    public void bindData(ShowDetailBean showDetailBean) {
        // The view is shown only when the bean, its activity and a non-empty article page are all
        // present; otherwise it is hidden and the previously stored fields are left as they were.
        if (showDetailBean != null && showDetailBean.getActivity() != null &&
                showDetailBean.getArticles() != null && showDetailBean.getArticles().getData().size() > 0) {
            // Both fields are assigned before updateView, which reads mActivityBean for the
            // adapter's activity id.
            mShowDetailBean = showDetailBean;
            mActivityBean = showDetailBean.getActivity();
            updateView(showDetailBean.getArticles());
            setVisibility(VISIBLE);
        } else {
            setVisibility(GONE);
        }
    }

    /**
     * 查看更多
     */
    @Override
    public void onClick(View v) {
        try {
            HttpURL httpURL = new HttpURL("soltebex://article_list");
            // The activity id becomes the activityId query parameter of the article-list route;
            // any exception while building or navigating is printed and the click does nothing
            // else.
            httpURL.addQueryParam("activityId", mActivityBean.getId() + "");
            NavigationHelper.goTo(getContext(), httpURL.toString());
            PNViewEventRecorder.onClick("文章-相关文章", ShowDetailActivity.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void updateView(Pagination<FeedBean> articles) {
        try {
            // A new adapter is created on every bind, replacing whatever the list showed before.
            mReviewAdapter = new DiscoveryAdapter(null);
            mReviewAdapter.setActivityId(mActivityBean.getId());
            mRecyclerView.setAdapter(mReviewAdapter);
            // Only the first two articles are shown. For example, five articles give subList(0,
            // 2), which holds items 0 and 1; two or fewer are passed through unchanged.
            if (articles.getData().size() > 2) {
                mReviewAdapter.setNewData(articles.getData().subList(0, 2));
            } else {
                mReviewAdapter.setNewData(articles.getData());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
