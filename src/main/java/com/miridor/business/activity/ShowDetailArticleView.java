/*
 * Shows the related-articles section for an activity. The child views are looked up once inflation
 * from XML finishes, and the list is set up to scroll with its parent and draw dividers. bindData
 * shows the section only when the bean has an activity and at least one article, and updateView
 * lists at most the first two. Tapping the header opens the full article list for that activity
 * and records the click.
 */
package com.miridor.business.activity;

import android.content.Context;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.miridor.analytics.PNViewEventRecorder;
import com.miridor.android.R;
import com.miridor.discovery.DiscoveryAdapter;
import com.miridor.feed.FeedClickListener;
import com.miridor.helpers.NavigationHelper;
import com.miridor.lib.model.ActivityBean;
import com.miridor.lib.model.FeedBean;
import com.miridor.lib.model.Pagination;
import com.miridor.lib.model.ShowDetailBean;
import com.miridor.lib.network.HttpURL;

public class ShowDetailArticleView extends LinearLayout implements View.OnClickListener {

    private ShowDetailBean mShowDetailBean;
    private DiscoveryAdapter mReviewAdapter;
    private RecyclerView mRecyclerView;
    private TextView mTvHeader;
    private LinearLayout mLayoutHeader;
    private ActivityBean mActivityBean;

    public ShowDetailArticleView(Context context) {
        super(context, null);
    }

    public ShowDetailArticleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The lookups assume the inflated layout contains layout_header, recycler_view and tv_header;
     * without them the setup calls below would fail.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mLayoutHeader = (LinearLayout) findViewById(R.id.layout_header);
        mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        mTvHeader = (TextView) findViewById(R.id.tv_header);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // With nested scrolling off, the list scrolls together with its scrolling parent rather
        // than on its own.
        mRecyclerView.setNestedScrollingEnabled(false);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(ContextCompat.getDrawable(getContext(), R.drawable.divider_f4f4f4_1dp));
        mRecyclerView.addItemDecoration(itemDecoration);
        setListener();
    }

    private void setListener() {
        mLayoutHeader.setOnClickListener(this);
        mRecyclerView.addOnItemTouchListener(new FeedClickListener());
    }

    public void bindData(ShowDetailBean bean) {
        // A null bean, activity or article page, or an empty article list, hides the whole
        // section; in that case the fields keep values from any earlier bind.
        if (bean != null && bean.getActivity() != null && bean.getArticles() != null && bean.getArticles().getData().size() > 0) {
            mShowDetailBean = bean;
            mActivityBean = mShowDetailBean.getActivity();
            updateView(mShowDetailBean.getArticles());
            setVisibility(VISIBLE);
        } else {
            setVisibility(GONE);
        }
    }

    @Override
    public void onClick(View v) {
        try {
            HttpURL httpURL = new HttpURL("soltebex://article_list");
            // mActivityBean is set only by a successful bindData, and the section is hidden
            // otherwise; any exception is caught so a tap cannot crash the view.
            httpURL.addQueryParam("activityId", mActivityBean.getId() + "");
            NavigationHelper.goTo(getContext(), httpURL.toString());
            PNViewEventRecorder.onClick("文章-相关文章", ActivityDetailActivity.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void updateView(Pagination<FeedBean> articles) {
        try {
            // A new adapter is created on every bind, so no rows from an earlier bind are carried
            // over.
            mReviewAdapter = new DiscoveryAdapter(null);
            mReviewAdapter.setActivityId(mActivityBean.getId());
            mRecyclerView.setAdapter(mReviewAdapter);
            // Example: with five articles, only subList(0, 2), the first two, is passed; with one
            // or two articles, the whole list is passed.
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
