/*
 * Shows one event's reviews in a single RecyclerView. The main review pages come first, then
 * related reviews are appended below a sticky title, with a header card for the event on top.
 * onCreate reads activityId and reviewId from the launching URI and starts up to three Retrofit
 * requests. They check whether the user has reviewed the event (which picks the title bar's right
 * button), load the first review page, and load the event info for the header. Load-more goes
 * through getData, which pages reviews while the server reports more and then hands off to
 * getRelatedReviews. Each in-flight Call sits in a field that also acts as a busy flag; all four
 * are cancelled in onDestroy, and a FeedChangeEvent resets paging and reloads.
 */
package com.miridor.review;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.miridor.analytics.PNViewEventRecorder;
import com.miridor.android.R;
import com.miridor.events.FeedChangeEvent;
import com.miridor.feed.FeedClickListener;
import com.miridor.lib.account.AccountService;
import com.miridor.lib.domain.UserBean;
import com.miridor.lib.enums.TicketType;
import com.miridor.lib.interfaces.IViewInit;
import com.miridor.lib.model.ActivityBean;
import com.miridor.lib.model.FeedBean;
import com.miridor.lib.model.FeedPagination;
import com.miridor.lib.network.HttpURL;
import com.miridor.lib.network.OkHttpUtil;
import com.miridor.lib.services.ActivityService;
import com.miridor.lib.services.ReviewService;
import com.miridor.main.PNSlideActivity;
import com.miridor.ui.adapter.ReviewMultiAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ReviewListActivity extends PNSlideActivity implements IViewInit {

    /**
     * Page size sent to both the review and related-review endpoints.
     */
    private static final int PAGE_SIZE = 10;
    /**
     * ReviewMyListActivity sets this before super.onCreate. It switches getData to the user-only
     * endpoint, keeps that endpoint paging, and makes the title button open review creation.
     */
    protected boolean isMyList = false;
    private int mActivityId;
    private ActivityBean mActivityBean;
    private ReviewMultiAdapter mReviewAdapter;
    private RecyclerView mReviewRecyclerView;
    /**
     * 1-based page counters for the two endpoints. Each one is incremented only after a page
     * reports more, and onDeleteFeedEvent sets both back to 1.
     */
    private int mReviewPageIndex = 1, mRelatedPageIndex = 1;
    /**
     * True while the last review page said more exist; getData reads it to choose between another
     * review page and related reviews.
     */
    private boolean mHasMoreReview;
    /**
     * Non-null while a request is in flight; getData and getRelatedReviews return early while
     * their call is set, so at most one page of each kind loads at a time.
     */
    private Call<FeedPagination> mReviewCall, mRelatedReviewCall;
    private Call<ActivityBean> mActivityCall;
    private Call<JSONObject> mReviewedCall;
    private View mLayoutReviewActivity;
    private ImageView mIvActivityPoster;
    private TextView mTvActivityName, mTvTimeRange;
    /**
     * Data index where related reviews begin, or null until the first non-empty related page
     * arrives.
     */
    private Integer mRelatedReviewTitlePosition;
    private ReviewService reviewService;
    /**
     * -1 means unknown and makes getReviewed ask the server, 0 means the user has no review, and a
     * positive value is the review id the title button opens.
     */
    private int mReviewId = -1;

    public ReviewListActivity() {
        // The service is built at construction, so it already exists when onCreate issues
        // requests.
        reviewService = OkHttpUtil.createService(ReviewService.class);
    }

    /**
     * Starts the screen through a VIEW intent on a custom-scheme URI rather than an explicit
     * class, and both ids travel as query strings that onCreate parses back.
     */
    public static void actionStart(Context context, int activityId, int reviewId) {
        HttpURL url = new HttpURL("soltebex://review_list");
        url.addQueryParam("activityId", activityId + "");
        url.addQueryParam("reviewId", reviewId + "");
        Intent intent = new Intent(Intent.ACTION_VIEW, url.toUri());
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing or non-numeric activityId ends up as 0 through the catch.
        try {
            mActivityId = Integer.parseInt(getValueFromScheme("activityId"));
        } catch (Exception e) {
            mActivityId = 0;
        }
        if (mActivityId == 0) {
            showToast("缺少参数");
            finishAfterTransition();
        }

        // reviewId is optional; when it is absent or unparsable it stays -1, so getReviewed asks
        // the server instead.
        try {
            mReviewId = Integer.parseInt(getValueFromScheme("reviewId"));
        } catch (Exception e) {
            mReviewId = -1;
        }
        // The order matters: initView attaches the header that findView inflated, setListener
        // needs the adapter that initView creates, and only then do the three loaders run.
        setContentView(R.layout.layout_review_and_related);
        findView();
        initView();
        setListener();
        getReviewed();
        getData();
        getActivityInfo_2();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        // Cancelled calls reach onFailure with isCanceled true, and those handlers return without
        // touching the adapter.
        if (mReviewCall != null) mReviewCall.cancel();
        if (mRelatedReviewCall != null) mRelatedReviewCall.cancel();
        if (mActivityCall != null) mActivityCall.cancel();
        if (mReviewedCall != null) mReviewedCall.cancel();
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Fills the header card. A failure is ignored, which leaves the card blank and mActivityBean
     * null; initCreateReview's try/catch absorbs that null.
     */
    private void getActivityInfo_2() {
        ActivityService service = OkHttpUtil.createService(ActivityService.class);
        mActivityCall = service.fetchActivity(mActivityId, TicketType.ALL.code);
        mActivityCall.enqueue(new Callback<ActivityBean>() {
            @Override
            public void onResponse(Call<ActivityBean> call, Response<ActivityBean> response) {
                // A null body throws on getPoster and is caught below, so the header simply stays
                // unfilled.
                try {
                    mActivityBean = response.body();
                    Glide.with(ReviewListActivity.this).load(response.body().getPoster()).into(mIvActivityPoster);
                    mTvActivityName.setText(response.body().getShortname());
                    mTvTimeRange.setText(response.body().getTimeRange());
                    // Tapping the header opens the event detail page by scheme URI and records an
                    // analytics click.
                    mLayoutReviewActivity.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            HttpURL url = new HttpURL("soltebex://activity_detail");
                            url.addQueryParam("activityId", response.body().getId() + "");
                            startActivity(url.toString());
                            PNViewEventRecorder.onClick("演出", ReviewListActivity.class);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ActivityBean> call, Throwable t) {

            }
        });
    }

    @Override
    public void findView() {
        mLayoutReviewActivity = LayoutInflater.from(getContext()).inflate(R.layout.layout_review_activity, mReviewRecyclerView, false);
        mIvActivityPoster = mLayoutReviewActivity.findViewById(R.id.iv_activity_poster);
        mTvActivityName = mLayoutReviewActivity.findViewById(R.id.tv_activity_name);
        mTvTimeRange = mLayoutReviewActivity.findViewById(R.id.tv_time_range);
        mReviewRecyclerView = findViewById(R.id.recyclerView);
    }

    @Override
    public void initView() {
        initRecyclerView();
    }

    @Override
    public void setListener() {
        mReviewRecyclerView.addOnItemTouchListener(new FeedClickListener());
        mReviewAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                //底线上拉刷新
                getData();
            }
        }, mReviewRecyclerView);

        mReviewRecyclerView.addItemDecoration(new StickyReviewTitleDecoration(new StickyReviewTitleDecoration.StickyListener() {
            @Override
            public boolean showStickyReviewTitle(int position) {
                // The +1 skips the header view. Example: with 3 reviews loaded,
                // mRelatedReviewTitlePosition is 3, so the sticky title belongs to adapter
                // position 4, the first related item.
                if (mRelatedReviewTitlePosition == null) return false;
                return position == (mRelatedReviewTitlePosition + 1);
            }
        }));
    }

    private void initRecyclerView() {
        mReviewRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Starts with no data; the first page from getData fills it through setNewData.
        mReviewAdapter = new ReviewMultiAdapter(null);
        mReviewAdapter.setActivityId(mActivityId);
        mReviewRecyclerView.setAdapter(mReviewAdapter);
        mReviewAdapter.addHeaderView(mLayoutReviewActivity);
    }

    private void getReviewed() {
        // The server is asked only when no reviewId came in with the URI.
        if (mReviewId == -1) {
            //还不知道用户是否有评论，先请求接口
            mReviewedCall = OkHttpUtil.createService(ActivityService.class).isReviewed(mActivityId + "");
            mReviewedCall.enqueue(new Callback<JSONObject>() {
                @Override
                public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                    if (response.isSuccessful()) {
                        //最后一次评论Id
                        try {
                            // A reviewed response gives the latest review id; anything else
                            // becomes 0. If reading the body throws, mReviewId stays -1 and
                            // updateTitle sets no button outside the my-list screen.
                            if (response.body().getBooleanValue("reviewed")) {
                                mReviewId = response.body().getIntValue("reviewId");
                            } else {
                                //被删除了或从没评论过
                                mReviewId = 0;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // A non-2xx status or a transport failure skips updateTitle, so no right
                        // button is set.
                        updateTitle(mReviewId);
                    }
                }

                @Override
                public void onFailure(Call<JSONObject> call, Throwable t) {

                }
            });
        } else {
            updateTitle(mReviewId);
        }
    }

    @Override
    public void getData() {
        // Only one review page request at a time; load-more callbacks during a fetch are dropped.
        if (mReviewCall != null) return;
        final boolean flag = mReviewAdapter.getData().size() > 0;
        // Fetches a review page on first load (empty list), while more pages exist, or on the
        // my-list screen; otherwise it switches to related reviews. Example: after a page with
        // hasMore false and a non-empty list, the next load-more goes to getRelatedReviews.
        if (!flag || mHasMoreReview || isMyList) {
            if (isMyList) {
                setTitle("我的评论");
            }
            if (isMyList) {
                mReviewCall = reviewService.fetchMyMultiReviews(mActivityId, mReviewPageIndex, PAGE_SIZE);
            } else {
                mReviewCall = reviewService.fetchMultiReviews(mActivityId, mReviewPageIndex, PAGE_SIZE);
            }
            // The dialog is shown for every review page and dismissed in the finally block or in
            // onFailure.
            showProgressDialog();
            mReviewCall.enqueue(new Callback<FeedPagination>() {
                @Override
                public void onResponse(Call<FeedPagination> call, Response<FeedPagination> response) {
                    List<FeedBean> firstData;
                    try {
                        if (response.isSuccessful() && response.body() != null) {
                            // Page 1 replaces the list, which is also how a reset from
                            // onDeleteFeedEvent reloads. An empty first page clears the list and
                            // goes straight to related reviews.
                            if (mReviewPageIndex == 1) {
                                if (response.body().getData().size() > 0) {
                                    //第一页
                                    firstData = response.body().getData();
                                    mReviewAdapter.setNewData(firstData);
                                } else {
                                    //没有自己的评论，继续查找相关评论
                                    mReviewAdapter.setNewData(null);
                                    getRelatedReviews();
                                }
                            } else {
                                mReviewAdapter.addData(response.body().getData());
                            }
                            mReviewAdapter.loadMoreComplete();
                            // The page counter advances only when the server reports more, so a
                            // failed or final page never skips one.
                            if (response.body().isHasMore()) {
                                mReviewPageIndex++;
                                mHasMoreReview = true;
                            } else {
                                // Only the my-list screen ends load-more here. The main list
                                // leaves it open, so the next bottom scroll reaches getData's else
                                // branch and starts related reviews.
                                if (isMyList) {
                                    mReviewAdapter.loadMoreEnd(true);
                                }
                                mHasMoreReview = false;
                            }
                        } else {
                            // 刷新失败
                            mReviewAdapter.loadMoreEnd(true);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        mReviewAdapter.loadMoreEnd(true);
                    } finally {
                        dismissProgressDialog();
                    }
                    // Cleared only after handling the response, so load-more cannot start the next
                    // page while this one is still being applied.
                    mReviewCall = null;
                }

                @Override
                public void onFailure(Call<FeedPagination> call, Throwable t) {
                    // A cancelled call comes from onDestroy or onDeleteFeedEvent, which has
                    // already nulled the field and may have started a new request. Returning here
                    // keeps this old call from clearing the new one's guard.
                    if (call.isCanceled()) return;
                    dismissProgressDialog();
                    mReviewCall = null;
                    mReviewAdapter.loadMoreFail();
                }
            });
        } else {
            //自己的评论已加载完，继续加载相关评论
            getRelatedReviews();
        }
    }

    private void getRelatedReviews() {
        // Same single-request guard as getData, kept separately for related pages.
        if (mRelatedReviewCall != null) return;
        mRelatedReviewCall = reviewService.fetchRelatedReviews(mActivityId, mRelatedPageIndex, PAGE_SIZE);
        mRelatedReviewCall.enqueue(new Callback<FeedPagination>() {
            @Override
            public void onResponse(Call<FeedPagination> call, Response<FeedPagination> response) {
                try {
                    if (response.isSuccessful() && response.body() != null) {
                        // The start index is recorded only on the first non-empty related page.
                        // Example: 7 reviews loaded, then related page 1 arrives, so the title
                        // position is 7.
                        if (mRelatedPageIndex == 1 && response.body().getData().size() > 0) {
                            //第一页
                            mRelatedReviewTitlePosition = mReviewAdapter.getData().size();
                        }
                        mReviewAdapter.addData(response.body().getData());
                        mReviewAdapter.loadMoreComplete();
                        if (response.body().isHasMore()) {
                            mRelatedPageIndex++;
                        } else {
                            // Related reviews are the tail of the list, so their last page ends
                            // load-more for good.
                            mReviewAdapter.loadMoreEnd(true);
                        }
                    } else {
                        // 刷新失败
                        mReviewAdapter.loadMoreEnd(true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    mReviewAdapter.loadMoreEnd(true);
                }
                mRelatedReviewCall = null;
            }

            @Override
            public void onFailure(Call<FeedPagination> call, Throwable t) {
                if (call.isCanceled()) return;
                mRelatedReviewCall = null;
                mReviewAdapter.loadMoreFail();
            }
        });
    }

    /**
     * The create button needs the event's short name. Before the header request succeeds,
     * mActivityBean is null, the catch absorbs the exception and nothing opens.
     */
    private void initCreateReview() {
        getTitlebar().setRRButton("我要评论", null, false, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    //评论
                    ReviewCreateActivity.actionStart(mContext, mActivityId, mActivityBean.getShortname());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Picks the title bar's right button. The my-list screen and a reviewId of 0 get the
     * create-review button. A positive id gets a my-review button: professional users open the
     * review_mylist URI, other users open the detail of that single review. With -1, no button is
     * set.
     */
    private void updateTitle(final int reviewId) {
        final UserBean user = AccountService.getInstance().profile();
        // The colour is applied on every call, even when no button ends up being set.
        getTitlebar().mButtonRR.setTextColor(getResources().getColor(com.miridor.map.R.color.blue));
        if (isMyList) {
            initCreateReview();
        } else if (reviewId > 0) {
            if (user != null && user.isProfessional()) {
                //专业用户
                getTitlebar().setRRButton("我的评论", null, false, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        HttpURL url = new HttpURL("soltebex://review_mylist");
                        url.addQueryParam("activityId", mActivityId + "");
                        startActivity(url.toString());
                        PNViewEventRecorder.onClick("我的评论", ReviewListActivity.class);
                    }
                });
            } else {
                //非专业用户
                getTitlebar().setRRButton("我的评论", null, false, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        HttpURL url = new HttpURL("soltebex://review_detail");
                        // Reads the field at click time; both callers pass mReviewId, so it equals
                        // the reviewId parameter.
                        url.addQueryParam("reviewId", mReviewId + "");
                        startActivity(url.toString());
                        PNViewEventRecorder.onClick("我的评论", ReviewListActivity.class);

                    }
                });
            }
        } else if (reviewId == 0) {
            initCreateReview();
        }
    }

    @Subscribe
    public void onDeleteFeedEvent(FeedChangeEvent event) {
        // Resets own-review and related paging to page 1. mHasMoreReview is set to true so the guard in
        // getData lets the request through even though the list already has data.
        if (mReviewCall != null) {
            // Each call is cancelled and then nulled so that the guards in getData and
            // getRelatedReviews let fresh page-1 requests through.
            mReviewCall.cancel();
            mReviewCall = null;
        }
        if (mRelatedReviewCall != null) {
            mRelatedReviewCall.cancel();
            mRelatedReviewCall = null;
        }
        mReviewPageIndex = 1;
        mRelatedPageIndex = 1;
        // Cleared so the sticky title stays off until related page 1 reloads and records the
        // position again.
        mRelatedReviewTitlePosition = null;
        mHasMoreReview = true;
        getData();
    }

    @Override
    protected boolean needSaveUri() {
        return true;
    }

}
