/*
 * Horizontal strip of recommended topics with a link to the full hot-topics screen. The
 * constructor inflates the layout and wires both click handlers, but the list stays empty until
 * bindData installs an adapter. Each tap opens the topic's detail screen by its name, read from
 * whichever adapter was bound last.
 */
package com.miridor.discovery;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.miridor.android.R;
import com.miridor.feed.TopicDetailActivity;
import com.miridor.feed.TopicHotActivity;
import com.miridor.lib.model.TopicBean;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class RecommendTopicsView extends LinearLayout {

    private RecyclerView mRvHots;
    private TextView mTvMoreHots;
    private HotsAdapter mHotsAdapter;

    public RecommendTopicsView(Context context) {
        // Delegates so that construction from code and from XML both run initView.
        this(context, null);
    }

    public RecommendTopicsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    protected void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_recommend_topics, this);
        mTvMoreHots = findViewById(R.id.tv_more_hots);
        mRvHots = findViewById(R.id.rv_hots);
        // Items are laid out in a single horizontal row.
        mRvHots.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));

        mTvMoreHots.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TopicHotActivity.actionStart(getContext());
            }
        });

        mRvHots.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                try {
                    // Before bindData runs, mHotsAdapter is null; the catch turns that, or a bad
                    // position, into a printed stack trace.
                    TopicDetailActivity.actionStart(getContext(), mHotsAdapter.getData().get(position).getName());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    // 绑定数据
    public void bindData(List<TopicBean> topicBeans) {
        // Each call builds a fresh adapter over the given list and replaces the previous one.
        mHotsAdapter = new HotsAdapter(R.layout.item_recommend_topic, topicBeans);
        mRvHots.setAdapter(mHotsAdapter);
    }

    private class HotsAdapter extends BaseQuickAdapter<TopicBean, BaseViewHolder> {

        HotsAdapter(int layoutResId, List<TopicBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, TopicBean item) {
            // Wraps the name in hash marks, so "Jazz" is shown as "#Jazz#".
            helper.setText(R.id.tv_name, String.format("#%1$s#", item.getName()));

            // The poster view id comes from the com.obdelia.chat R class, not from this module's
            // R.
            RoundedImageView roundedImageView = helper.getView(com.obdelia.chat.R.id.iv_poster);
            // Loads the background image center-cropped and falls back to the topic-detail
            // background drawable when loading fails.
            Glide.with(RecommendTopicsView.this.getContext())
                    .load(item.getBackgroundImg())
                    .apply(new RequestOptions()
                            .error(R.drawable.bg_topic_detail)
                            .centerCrop())
                    .into(roundedImageView);
        }
    }
}
