/*
 * Shows a horizontally scrolling strip of related articles on an article detail page, and opens
 * the tapped article's detail screen. onFinishInflate sets up the list, its layout manager, the
 * snap helper and click handling once the layout's children exist. bindData later gives the list
 * the related articles from an ArticleDetailBean through a new adapter, which makes every item but
 * the last narrower than the screen.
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
import com.miridor.android.R;
import com.miridor.lib.enums.FeedType;
import com.miridor.lib.model.ArticleDetailBean;
import com.miridor.lib.model.FeedBean;

import java.util.List;

public class FeedDetailArticleRelatedView extends LinearLayout {
    private final String TAG = FeedDetailArticleRelatedView.class.getSimpleName();
    private RecyclerView mRecyclerView;
    private TextView mTvMore;
    private LeftSnapHelper mPagerSnapHelper;
    private ArticleDetailBean mArticleDetailBean;
    private ArticleAdapter mArticleAdapter;

    public FeedDetailArticleRelatedView(Context context) {
        super(context);
    }

    public FeedDetailArticleRelatedView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FeedDetailArticleRelatedView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // bindData depends on this having run, since it binds its adapter to the list found here.
        mRecyclerView = (RecyclerView) findViewById(R.id.rv_related_review);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this.getContext(), LinearLayoutManager.HORIZONTAL, false));
        mPagerSnapHelper = new LeftSnapHelper();
        mPagerSnapHelper.attachToRecyclerView(mRecyclerView);
        // The tapped position indexes the current adapter's data. A tap before bindData has
        // created an adapter, or any other failure, is caught and only printed.
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                try {
                    FeedDetailActivity.Companion.actionStart(getContext(), FeedType.ARTICLE.getValue(), mArticleAdapter.getData().get(position).getContent().getId());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Builds a new adapter over the bean's related articles on each call and only then shows the
     * view. With a null or empty list nothing is rebound and visibility stays as it was, so an
     * earlier list remains.
     */
    public void bindData(ArticleDetailBean articleDetailBean) {
        mArticleDetailBean = articleDetailBean;
        if (mArticleDetailBean.getRelatedUserArticle() != null && mArticleDetailBean.getRelatedUserArticle().size() > 0) {
            mArticleAdapter = new ArticleAdapter(R.layout.item_article_detail_related_article, mArticleDetailBean.getRelatedUserArticle());
            mArticleAdapter.bindToRecyclerView(mRecyclerView);
            setVisibility(VISIBLE);
        }
    }

    /**
     * Binds each FeedBean to an item: the poster through Glide with center crop and an error
     * image, then the title and description. Items with no content skip binding and keep whatever
     * the recycled view held.
     */
    private class ArticleAdapter extends BaseQuickAdapter<FeedBean, BaseViewHolder> {

        private ArticleAdapter(int layoutResId, List<FeedBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, FeedBean item) {
            try {
                if (item != null && item.getContent() != null) {
                    FrameLayout itemView = (FrameLayout) helper.itemView;
                    // Every item but the last is the screen width less dp2px(29), and the last
                    // takes the full screen width. For example, if dp2px(29) gives 87 on a
                    // 1080-pixel screen, earlier items are 993 wide and the last is 1080. The
                    // width is reset on every bind because views are recycled across positions.
                    if (helper.getLayoutPosition() != getData().size() - 1) {
                        itemView.getLayoutParams().width = DisplayUtils.getScreenWidth() - ConvertUtils.dp2px(29);
                    } else {
                        itemView.getLayoutParams().width = DisplayUtils.getScreenWidth();
                    }
                    RequestOptions options = new RequestOptions();
                    options.centerCrop().error(R.drawable.place_holder_image);
                    Glide.with(helper.itemView).load(item.getContent().getHeadImg()).apply(options).into((ImageView) helper.getView(com.obdelia.chat.R.id.iv_poster));
                    helper.setText(R.id.tv_title, item.getContent().getTitle());
                    helper.setText(R.id.tv_desc, item.getContent().getDesc());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
