/*
 * Shows a horizontal row of article cards, each with a poster and a title whose background takes
 * the poster's dominant color. onFinishInflate sets up the row, an item click that opens the feed
 * detail screen for the clicked article, and a more link that opens the category home screen; each
 * records a click label. bindData builds a new adapter over the given list and binds it to the
 * row. Item clicks read that adapter's data by position, so bindData must run before any card can
 * be clicked.
 */
package com.miridor.home.entrance;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.obdelia.azeroth.ImgUrlHelper;
import com.obdelia.azeroth.utils.ColorUtils;
import com.obdelia.azeroth.utils.ConvertUtils;
import com.obdelia.azeroth.widget.snaphelper.LeftSnapHelper;
import com.miridor.analytics.PNViewEventRecorder;
import com.miridor.android.R;
import com.miridor.feed.FeedDetailActivity;
import com.miridor.home.category.CategoryHomeActivity;
import com.miridor.lib.enums.FeedType;
import com.miridor.lib.model.ArticleBean;
import com.miridor.main.GlideApp;

import java.util.List;

public class HomeUserArticlesView extends LinearLayout {

    private final String TAG = HomeUserArticlesView.class.getSimpleName();

    private TextView mTvMore;

    RecyclerView mRvOrganizer;

    /**
     * Null until bindData runs and replaced on every call; the item click reads its list by
     * position.
     */
    private ActivitySubjectAdapter mAdapter;
    private int currentPosition;
    private LeftSnapHelper mLeftSnapHelper;

    public HomeUserArticlesView(Context context) {
        super(context);
    }

    public HomeUserArticlesView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeUserArticlesView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        mTvMore = findViewById(R.id.tv_more);
        mRvOrganizer = findViewById(R.id.rv_organizer);
        // Horizontal and not reversed, so position 0 is the card at the start edge.
        mRvOrganizer.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));

        mRvOrganizer.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The screen is opened with the article feed type and the id of the article at the
                // clicked position in the adapter's list.
                FeedDetailActivity.Companion.actionStart(getContext(),
                        FeedType.ARTICLE.getValue(),
                        mAdapter.getData().get(position).getId());

                PNViewEventRecorder.onClick("十分看点", HomeFragment.class);
            }
        });

        mTvMore.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                CategoryHomeActivity.actionStart(getContext());
                PNViewEventRecorder.onClick("十分看点-更多", HomeFragment.class);
            }
        });
    }

    /**
     * Each call makes a new adapter and binds it, replacing the one on the row.
     */
    public void bindData(List<ArticleBean> articleBeans) {
        mAdapter = new ActivitySubjectAdapter(R.layout.item_home_user_article, articleBeans);
        mAdapter.bindToRecyclerView(mRvOrganizer);
    }

    private class ActivitySubjectAdapter extends BaseQuickAdapter<ArticleBean, BaseViewHolder> {
        ActivitySubjectAdapter(int layoutResId, @Nullable List<ArticleBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(final BaseViewHolder helper, final ArticleBean item) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) helper.itemView.getLayoutParams();
            // Both branches set the margin because a recycled view keeps params from its earlier
            // position; the first card starts at 14dp and later ones at 10dp.
            if (helper.getLayoutPosition() == 0) {
                layoutParams.setMarginStart(ConvertUtils.dp2px(14));
            } else {
                layoutParams.setMarginStart(ConvertUtils.dp2px(10));
            }

            // Only the last card gets a 14dp end margin; with a single article it gets 14dp on
            // both sides.
            if (helper.getLayoutPosition() == getData().size() - 1) {
                layoutParams.setMarginEnd(ConvertUtils.dp2px(14));
            } else {
                layoutParams.setMarginEnd(0);
            }

            // The bitmap must not use the hardware config because its pixels are read for the
            // dominant color. The title gets that color as its background in the same callback;
            // its text is set on each bind.
            // The target is tied to the poster view, so binding the row again cancels the row's
            // earlier load and clears its poster.
            helper.setText(R.id.tv_name, item.getTitle());
            GlideApp.with(getContext())
                    .asBitmap()
                    .load(ImgUrlHelper.getPosterUrl(item.getHeadImg()))
                    .disallowHardwareConfig()
                    .into(new BitmapImageViewTarget((ImageView) helper.getView(R.id.iv_poster)) {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            // The bitmap's dominant color becomes a flat drawable used behind the
                            // title.
                            Drawable colorDrawable = new ColorDrawable(ColorUtils.getPNDominantColorFromBitmap(resource));

                            ImageView rivPoster = helper.getView(R.id.iv_poster);
                            TextView titleView = helper.getView(R.id.tv_name);

                            titleView.setBackground(colorDrawable);
                            // Overriding onResourceReady skips the target's default setting of the
                            // image, so the scale type and bitmap are applied here by hand.
                            rivPoster.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            rivPoster.setImageBitmap(resource);
                        }
                    });

        }
    }
}
