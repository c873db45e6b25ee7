/*
 * Shows one topic, named by the "topicName" query parameter of its launch URI, as a feed list
 * under a header with poster, participant count and a pinned label, beneath a title bar that turns
 * opaque as the list scrolls. onCreate reads the name, then runs findView, initView, setListener
 * and getData in that order, since each step needs views or the adapter set up by the one before.
 * getData starts two Retrofit calls at once: topic info fills the header and decides whether the
 * pinned label stays, while the paged feed list fills the shared feeds list the adapter shows.
 * Load-more reuses pageIndex, which moves on only when the server reports more data, and onDestroy
 * cancels any call still running.
 */
package com.miridor.feed;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.coorchice.library.SuperTextView;
import com.obdelia.azeroth.ImgUrlHelper;
import com.obdelia.azeroth.utils.ConvertUtils;
import com.obdelia.azeroth.utils.ToastUtils;
import com.miridor.android.R;
import com.miridor.discovery.VideoRecorderActivity;
import com.miridor.events.TopicEvent;
import com.miridor.helpers.NavigationHelper;
import com.miridor.lib.account.AccountService;
import com.miridor.lib.interfaces.IViewInit;
import com.miridor.lib.log.TrackOnClickListener;
import com.miridor.lib.model.FeedBean;
import com.miridor.lib.model.Pagination;
import com.miridor.lib.model.TopicBean;
import com.miridor.lib.network.HttpURL;
import com.miridor.lib.network.OkHttpUtil;
import com.miridor.lib.services.TopicService;
import com.miridor.lib.titlebar.BaseTitleBar;
import com.miridor.main.GlideApp;
import com.miridor.main.PNBaseActivity;
import com.miridor.review.ReviewCreateActivity;
import com.miridor.share.navigator.TopicShareNavigator;
import com.miridor.ui.adapter.FeedAdapter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TopicDetailActivity extends PNBaseActivity implements IViewInit {

    /**
     * Built once per activity; getData and getFeedListAboutTopic both send their requests through
     * it.
     */
    private TopicService topicService = OkHttpUtil.createService(TopicService.class);

    private String topicName;
    private RecyclerView recyclerView;
    private SuperTextView btnFloat;

    /**
     * Handed to FeedAdapter as its backing list; updateRecyclerView changes it in place and then
     * notifies the adapter, so the field must not be given a new list.
     */
    private List<FeedBean> feeds = new ArrayList<>();
    private TopicBean topicBean;
    private TextView tvTopicName, tvTopicNum;
    private FeedAdapter feedAdapter;
    private FrameLayout headerLayout;
    private ImageView ivPoster, mBtnBack, mBtnShare;
    /**
     * Set to true when the topic reports a top feed id above zero; share() then treats the first
     * loaded feed as the pinned one.
     */
    private Boolean hasTopFeed = false;
    /**
     * Second header view, built in initView; updateTopicInfo removes it from the adapter when the
     * topic has no top feed.
     */
    private TextView tvStick;
    private View mTitleBar;
    private ArgbEvaluator mEvaluator;
    private TextView mTvTitle;

    /**
     * Opaque title-bar colour; the scroll listener fades its alpha from 0 to 255 over mRange
     * pixels of scroll, and mY holds the latest scroll offset.
     */
    private int mBackgroundColor;
    private int mRange;
    private int mY;

    public static void actionStart(Context context, String topicName) {
        HttpURL url = new HttpURL("soltebex://topic_detail");
        url.addQueryParam("topicName", topicName);
        context.startActivity(new Intent(Intent.ACTION_VIEW, url.toUri()));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A missing or empty name closes the screen before any layout is set, so no view lookups
        // or requests run.
        topicName = getValueFromScheme("topicName");
        if (TextUtils.isEmpty(topicName)) {
            ToastUtils.showShortSafe("参数错误");
            finishAfterTransition();
            return;
        }

        setContentView(R.layout.layout_topic_detail);
        findView();
        initView();
        setListener();
        getData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops callbacks from touching the views of a destroyed screen; Retrofit then
        // reports the cancel to onFailure, where isCanceled keeps the toast and finish from
        // running.
        if (mTopicCall != null) mTopicCall.cancel();
        if (mFeedListCall != null) mFeedListCall.cancel();
    }

    @Override
    public void findView() {
        recyclerView = findViewById(R.id.recycler_view);
        btnFloat = findViewById(R.id.btn_float);

        // Inflated with mContentContainer only to get layout params, not attached; it becomes the
        // adapter's first header in initView, so its child views are looked up on headerLayout,
        // while the title-bar views come from the activity layout.
        headerLayout = (FrameLayout) LayoutInflater.from(this).inflate(R.layout.layout_topic_detail_header, mContentContainer, false);
        tvTopicName = headerLayout.findViewById(R.id.tv_topic_name);
        tvTopicNum = headerLayout.findViewById(R.id.tv_topic_num);
        mBtnBack = findViewById(R.id.btn_back);
        mBtnShare = findViewById(R.id.btn_right);
        ivPoster = headerLayout.findViewById(R.id.iv_poster);
        mTitleBar = findViewById(R.id.title_bar);
        mTvTitle = findViewById(R.id.title);
    }

    @Override
    public void initView() {
        mBackgroundColor = getResources().getColor(R.color.navigation_bar);
        // With 100dp at 3x density this is 300px, so the bar is fully opaque after 300px of
        // scroll.
        mRange = ConvertUtils.dp2px(100);
        mEvaluator = new ArgbEvaluator();

        mBtnBack.setImageResource(R.drawable.back_icon_white);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        feedAdapter = new FeedAdapter(feeds);
        // Header order matters: the poster header comes first and the pinned label is added after
        // it, so both sit above the feed rows.
        feedAdapter.addHeaderView(headerLayout);

        // Built in code with RecyclerView params so it can be a header; updateTopicInfo later
        // hides, shows or removes it once topic info arrives.
        tvStick = new TextView(this);
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        tvStick.setLayoutParams(params);
        tvStick.setPadding(ConvertUtils.dp2px(15), ConvertUtils.dp2px(20), 0, 0);
        tvStick.setText("置顶");
        tvStick.setTextSize(14);
        tvStick.setTextColor(Color.parseColor("#d0381b"));
        feedAdapter.addHeaderView(tvStick);
        recyclerView.setAdapter(feedAdapter);

        // Wraps the name in hashes, e.g. "travel" becomes "#travel#"; the post button later passes
        // this header text on as the topic.
        tvTopicName.setText(String.format("#%1$s#", topicName));

        mTvTitle.setText(String.format("#%1$s#", topicName));
        // White icons fit the transparent bar over the poster; the scroll listener swaps them for
        // gray ones once the bar turns opaque.
        mBtnShare.setImageResource(R.drawable.vector_share_icon_white);
        mBtnShare.setVisibility(View.VISIBLE);
    }

    @Override
    public void setListener() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The total offset is used rather than dy, so the bar's look follows the list
                // position, not the speed of each scroll step.
                mY = recyclerView.computeVerticalScrollOffset();
                float faction = (float) mY / mRange;
                // Outside 0..mRange the bar is fully opaque with dark icons and a black title, so
                // no fraction above 1 ever reaches the alpha and colour math below.
                if (mY < 0 || mY > mRange) {
                    mBtnBack.setImageResource(R.drawable.back_icon);
                    mBtnShare.setImageResource(R.drawable.vector_share_icon_gray);
                    mTvTitle.setTextColor(Color.BLACK);
                    mTitleBar.setBackgroundColor(mBackgroundColor);
                } else {
                    // Alpha grows with the fraction, e.g. offset 150 of a 300px range gives 0.5
                    // and alpha (int)(255 * 0.5) = 127.
                    mTitleBar.setBackgroundColor(ColorUtils.setAlphaComponent(mBackgroundColor, (int) (255 * faction)));
                    mBtnBack.setImageResource(R.drawable.back_icon_white);
                    mBtnShare.setImageResource(R.drawable.vector_share_icon_white);
                    // Blends the title from transparent black to opaque black by the same
                    // fraction, so the title appears as the bar fills in.
                    mTvTitle.setTextColor(((int) mEvaluator.evaluate(faction, 0x00000000, 0xff000000)));
                    mTvTitle.invalidate();
                }
            }
        });

        feedAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Only the feed list is paged; the request uses whatever pageIndex the last
                // successful page left behind.
                getFeedListAboutTopic();
            }
        }, recyclerView);

        recyclerView.addOnItemTouchListener(new FeedClickListener());

        btnFloat.setOnClickListener(new TrackOnClickListener() {
            @Override
            public void onClick(View v) {
                super.onClick(v);
                // Logged-out users are sent to login; a null topicBean means topic info has not
                // arrived yet, so the tap is ignored.
                if (AccountService.getInstance().isLogined()) {
                    if (topicBean == null) {
                        return;
                    }
                    // A positive activity id opens review creation and type 2 opens the video
                    // recorder; each gets a sticky TopicEvent carrying the "#name#" text, which
                    // EventBus keeps so the new screen can still read it after it subscribes. Any
                    // other topic opens a text post with the name passed directly.
                    if (topicBean.getActivityId() > 0) {
                        ReviewCreateActivity.actionStart(getContext(), topicBean.getActivityId());
                        EventBus.getDefault().postSticky(new TopicEvent(tvTopicName.getText().toString()));
                    } else if (topicBean.getType() == 2) {
                        VideoRecorderActivity.actionStart(TopicDetailActivity.this);
                        EventBus.getDefault().postSticky(new TopicEvent(tvTopicName.getText().toString()));
                    } else {
                        NavigationHelper.startTweetCreate(TopicDetailActivity.this, tvTopicName.getText().toString());
                    }
                } else {
                    AccountService.login(getContext());
                }
            }

            @Override
            public String getEvent() {
                return "参与话题";
            }
        });

        mBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishAfterTransition();
            }
        });

        mBtnShare.setOnClickListener(new TrackOnClickListener() {
            @Override
            public void onClick(View view) {
                super.onClick(view);
                share();
            }

            @Override
            public String getEvent() {
                return "分享";
            }
        });
    }

    /**
     * Calls still in flight, kept only so onDestroy can cancel them; each callback clears its own
     * field.
     */
    private Call<TopicBean> mTopicCall;
    private Call<Pagination<FeedBean>> mFeedListCall;
    /**
     * One-based number of the next feed page to request.
     */
    private int pageIndex = 1;

    @Override
    public void getData() {
        // Topic info and the first feed page are requested at the same time, with no set order
        // between their replies.
        mTopicCall = topicService.fetchTopicInfo(topicName);
        mTopicCall.enqueue(new Callback<TopicBean>() {
            @Override
            public void onResponse(Call<TopicBean> call, Response<TopicBean> response) {
                try {
                    if (response.isSuccessful()) {
                        topicBean = response.body();
                        updateTopicInfo();
                    } else {
                        // A non-2xx reply shows the server's error body and closes the screen; an
                        // IOException while reading that body is only printed, and the call field
                        // is still cleared.
                        ToastUtils.showShortSafe(response.errorBody().string());
                        finishAfterTransition();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                mTopicCall = null;
            }

            @Override
            public void onFailure(Call<TopicBean> call, Throwable t) {
                mTopicCall = null;
                if (!call.isCanceled()) {
                    ToastUtils.showShortSafe("网络错误");
                    finishAfterTransition();
                }
            }
        });
        getFeedListAboutTopic();
    }

    private void getFeedListAboutTopic() {
        // Pages of 20; the field is overwritten on each load-more, so onDestroy can cancel only
        // the latest request.
        mFeedListCall = topicService.fetchFeedListAboutTopic(topicName, pageIndex, 20);
        mFeedListCall.enqueue(new Callback<Pagination<FeedBean>>() {
            @Override
            public void onResponse(Call<Pagination<FeedBean>> call, Response<Pagination<FeedBean>> response) {
                updateRecyclerView(response);
                mFeedListCall = null;
            }

            @Override
            public void onFailure(Call<Pagination<FeedBean>> call, Throwable t) {
                mFeedListCall = null;
                // Lets the adapter show its retry footer; pageIndex is unchanged, so a retry asks
                // for the same page.
                feedAdapter.loadMoreFail();
            }
        });
    }


    private void updateTopicInfo() {
        try {
            if (topicBean != null) {
                // A top feed keeps the pinned label; without one the label is taken out of the
                // header list entirely.
                if (topicBean.getTopFeedId() > 0) {
                    hasTopFeed = true;
                } else {
                    feedAdapter.removeHeaderView(tvStick);
                }

                tvTopicNum.setText(topicBean.getFeedNum() + "人参与");
                // Shows a gray placeholder while loading and a bundled background if the poster
                // fails.
                GlideApp.with(this).load(ImgUrlHelper.getPosterUrl(topicBean.getBackgroundImg())).placeholder(R.color.gray2).error(R.drawable.bg_topic_detail).into(ivPoster);
                // Even with a top feed the label is hidden when the count is zero, e.g. topFeedId
                // 12 with feedNum 0 keeps the label in the header list but sets it GONE.
                if (topicBean.getFeedNum() > 0) {
                    tvStick.setVisibility(View.VISIBLE);
                } else {
                    tvStick.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            // Any error while binding the header is only printed, so the screen stays open with
            // whatever was already set.
            e.printStackTrace();
        }
    }

    private void updateRecyclerView(final Response<Pagination<FeedBean>> response) {
        if (response.isSuccessful()) {
            // Posting moves the list change to a later main-thread message instead of running it
            // inside the callback.
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    // Page 1 replaces the list and later pages append; after two full pages feeds
                    // holds 40 items and pageIndex is 3 if more remain.
                    if (pageIndex == 1) {
                        feeds.clear();
                        feeds.addAll(response.body().getData());
                        feedAdapter.notifyDataSetChanged();
                    } else {
                        feeds.addAll(response.body().getData());
                        feedAdapter.notifyDataSetChanged();
                    }

                    // pageIndex moves on only when the server says more exist; loadMoreEnd stops
                    // further load-more requests.
                    if (response.body().isHasMore()) {
                        pageIndex++;
                        feedAdapter.loadMoreComplete();
                    } else {
                        feedAdapter.loadMoreEnd();
                    }
                }
            });
        } else {
            // An unsuccessful HTTP reply ends paging instead of offering a retry.
            feedAdapter.loadMoreEnd();
        }
    }

    @Override
    public BaseTitleBar createDefaultTitleBar() {
        // Returns no default title bar; the layout has its own bar views (title_bar, title,
        // btn_back, btn_right), which the scroll listener restyles.
        return null;
    }

    @Override
    public String scheme() {
        // Host name that actionStart puts in the launch URI.
        return "topic_detail";
    }

    @Override
    protected boolean needSaveUri() {
        return true;
    }

    private void share() {
        FeedBean feed = null;
        // A feed is passed only when the topic has a top feed and at least one feed is loaded; in
        // that case the first loaded feed is used, otherwise null.
        if (hasTopFeed && feeds != null && feeds.size() > 0) {
            feed = feeds.get(0);
        }
        TopicShareNavigator.Companion.share(this, topicBean, feed);
    }
}
