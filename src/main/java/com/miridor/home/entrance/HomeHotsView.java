/*
 * Shows a horizontal row of activity cards with a trailing footer, each card showing a short name,
 * a lowest price, a poster and a want-to-watch count. After inflation, onFinishInflate wires up
 * the row's layout manager, the click on the more link and the item click handler. bindData must
 * then be called to build the adapter, because item clicks read the adapter's data by position.
 * The more link and the footer open the same hot-list deep link and record the same click label.
 * Item clicks open an activity detail deep link that carries the item's id.
 */
package com.miridor.home.entrance;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.obdelia.azeroth.ImgUrlHelper;
import com.obdelia.azeroth.utils.ConvertUtils;
import com.obdelia.azeroth.utils.StringUtils;
import com.miridor.analytics.PNViewEventRecorder;
import com.miridor.android.R;
import com.miridor.lib.model.ActivityBean;
import com.miridor.lib.network.HttpURL;
import com.miridor.main.GlideApp;

import java.util.List;

public class HomeHotsView extends LinearLayout {

    private TextView mTvMoreHots;

    RecyclerView mRvHots;

    /**
     * Null until bindData runs and replaced on every call; the item click handler reads its data
     * list by position.
     */
    private HotsAdapter mHotsAdapter;

    public HomeHotsView(Context context) {
        super(context);
    }

    public HomeHotsView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeHotsView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        mTvMoreHots = findViewById(R.id.tv_more_hots);
        mRvHots = findViewById(R.id.rv_hots);
        // Horizontal and not reversed, so the cards scroll sideways and position 0 sits at the
        // start edge.
        mRvHots.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));

        mTvMoreHots.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("soltebex://ticket_hot")));
                PNViewEventRecorder.onClick("热门演出-更多", HomeFragment.class);
            }
        });

        mRvHots.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Any exception while building the link or starting the activity, such as a
                // position past the data list, is caught and printed, so the click then does
                // nothing.
                try {
                    HttpURL url = new HttpURL("soltebex://activity_detail");
                    // The clicked item's id becomes the activityId query parameter of the detail
                    // deep link.
                    url.addQueryParam("activityId", String.valueOf(mHotsAdapter.getData().get(position).getId()));
                    getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url.toString())));

                    PNViewEventRecorder.onClick("热门演出", HomeFragment.class);
                }catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * Builds a new adapter over the given list with a freshly inflated footer, so calling this
     * again drops the previous adapter and its footer.
     */
    public void bindData(List<ActivityBean> activityBeans) {
        mHotsAdapter = new HotsAdapter(R.layout.item_home_hots, activityBeans);
        View footer = LayoutInflater.from(getContext()).inflate(R.layout.footer_item_home, mRvHots, false);
        footer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("soltebex://ticket_hot")));

                PNViewEventRecorder.onClick("热门演出-更多", HomeFragment.class);
            }
        });
        // In this adapter library, index -1 appends the footer and orientation 0 equals
        // LinearLayout.HORIZONTAL, so the footer lines up after the last card in the sideways row.
        mHotsAdapter.addFooterView(footer, -1, 0);
        mRvHots.setAdapter(mHotsAdapter);
    }

    private class HotsAdapter extends BaseQuickAdapter<ActivityBean, BaseViewHolder> {
        public HotsAdapter(int layoutResId, @Nullable List<ActivityBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ActivityBean item) {

            // The cast assumes the item layout params carry margins.
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) helper.itemView.getLayoutParams();
            // Both branches set the margin because a recycled view keeps the params from its
            // previous position; the first card gets 14dp and every later card gets 10dp.
            if (helper.getLayoutPosition() == 0) {
                layoutParams.setMarginStart(ConvertUtils.dp2px(14));
            }else {
                layoutParams.setMarginStart(ConvertUtils.dp2px(10));
            }


            helper.setText(R.id.tv_hot_name, item.getShortname());

            // For example, if the low price renders as 180, the text is "￥180 起", six characters
            // long.
            SpannableString end = new SpannableString("￥" + StringUtils.valueOf(item.getLowPrice()) +" 起");
            TextAppearanceSpan appearanceSpan = new TextAppearanceSpan(getContext(), R.style.style_home_price_flag);
            // The span covers only the last character, the trailing unit mark, so with "￥180 起" it
            // spans index 5 to 6.
            end.setSpan(appearanceSpan, end.length() - 1, end.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);

            helper.setText(R.id.tv_hot_price, end);
            // If the poster fails to load, the default background color is shown in its place.
            GlideApp.with(getContext()).load(ImgUrlHelper.getPosterUrl(item.getPoster()))
                    .error(com.miridor.lib.R.color.default_bg)
                    .into((ImageView) helper.getView(R.id.iv_hot_poster));

            // Counts of 10000 or more are shown in units of ten thousand; with an integer count
            // the division truncates, so 25000 shows as "2万" and 9999 shows as "9999".
            if(item.getWantWatchNum() >= 10000) {
                helper.setText(R.id.tv_want_to_watch, (item.getWantWatchNum() / 10000) +"万");
            }else {
                helper.setText(R.id.tv_want_to_watch, item.getWantWatchNum() + "");
            }

        }
    }
}
