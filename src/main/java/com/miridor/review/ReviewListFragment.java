package com.miridor.review;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.miridor.android.R;
import com.miridor.enums.SaleStatus;
import com.miridor.lib.base.BaseFragment;
import com.miridor.lib.network.HttpURL;
import com.miridor.lib.network.OkHttpUtil;
import com.miridor.lib.network.RichRequest;
import com.miridor.lib.model.Review;
import com.miridor.services.ReviewService;
import com.miridor.ui.adapter.ReviewAdapter;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Pages through the user's own reviews, PAGE_SIZE per request, starting at page 1. mPageIndex
 * advances only when a page comes back non-empty.
 */
public class ReviewListFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener {
    private FrameLayout mFrameLayout;
    private View mEmptyView;

    private RecyclerView mRecyclerView;
    private LinearLayoutManager mLayoutManager;
    private ReviewAdapter mReviewAdapter;
    private List<Review> reviewList = new ArrayList<>();

    private RichRequest mDelFavRequest;

    private SaleStatus mSaleStatus;
    private static final int PAGE_SIZE=10;
    private int mPageIndex=1;
    private boolean hasMore = true;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(getArguments() != null) {
            mSaleStatus = (SaleStatus) getArguments().get("status");
        }
    }

    private void initEmptyView() {
        mEmptyView = LayoutInflater.from(getContext()).inflate(R.layout.empty_order_list, null);
        ((TextView)mEmptyView.findViewById(com.miridor.share.R.id.tv_empty)).setText("暂无此类演出");
        mFrameLayout.addView(mEmptyView);
        mEmptyView.setVisibility(View.GONE);
    }

    private void initRecyclerView() {
        mRecyclerView = new RecyclerView(getContext());
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mRecyclerView.setLayoutParams(params);

        mLayoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(mLayoutManager);

        mReviewAdapter = new ReviewAdapter(getContext(), R.layout.item_review, reviewList);
        mReviewAdapter.openLoadAnimation();
        mReviewAdapter.setEnableLoadMore(true);

        mRecyclerView.setAdapter(mReviewAdapter);
        mFrameLayout.addView(mRecyclerView);

        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                HttpURL url = new HttpURL("soltebex://review_detail");
                url.addQueryParam("reviewId", ""+reviewList.get(position).getId());
                startActivity(url.toString());
            }
        });

        mReviewAdapter.setOnLoadMoreListener(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The frame and the list are kept across view recreation. getData runs on every call and
        // asks for the current mPageIndex, so a recreated view appends the next page rather than
        // reloading page 1.
        if(mFrameLayout == null) {
            mFrameLayout = new FrameLayout(getContext());
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            mFrameLayout.setLayoutParams(params);
            mFrameLayout.setBackgroundResource(com.miridor.share.R.color.light_gray);
        }

        if(mRecyclerView == null) {
            initRecyclerView();
        }

        getData();
        return mFrameLayout;
    }

    private void getData() {
        // 取评论列表
        Call<Review> call = OkHttpUtil.createService(ReviewService.class).fetchMyReviews(mPageIndex, PAGE_SIZE);
        call.enqueue(new Callback<Review>() {
            @Override
            public void onResponse(Call<Review> call, Response<Review> response) {
                // Stops the load-more animation on every response, including unsuccessful ones.
                mReviewAdapter.loadMoreComplete(); //停止BaseQuickAdapter的动画
                if (response.isSuccessful() && response.body() != null) {
                    // The items sit in getData() of the body, not in the body itself. An empty
                    // page marks the end, and loadMoreEnd stops further requests from the adapter.
                    if(response.body().getData().size() >0){ //注意api返回的结构
                        mReviewAdapter.addData(response.body().getData());
                        mPageIndex++;
                        hasMore = true;
                    }else{
                        hasMore = false;
                        mReviewAdapter.loadMoreEnd();
                    }
                }
            }

            @Override
            public void onFailure(Call<Review> call, Throwable t) {
                // Keeping hasMore true lets the next scroll retry the same page, because
                // mPageIndex was not advanced.
                hasMore = true;
                mReviewAdapter.loadMoreComplete();
            }
        });
    }

    @Override
    public void onLoadMoreRequested() {
        // Runs on the UI thread after the adapter callback returns. Once hasMore is false,
        // requests stop.
        mRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                if(hasMore) {
                    getData();
                }
            }
        });
    }
}
