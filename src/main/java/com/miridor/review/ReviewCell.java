package com.miridor.review;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.miridor.android.R;
import com.miridor.lib.cell.Cell;
import com.miridor.lib.cell.CellFragment;
import com.miridor.lib.network.HttpURL;
import com.miridor.lib.network.OkHttpUtil;
import com.miridor.lib.model.ActivityBean;
import com.miridor.lib.model.Review;
import com.miridor.services.ReviewService;
import com.miridor.ui.adapter.ReviewAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shows the first reviews of an activity. The header and footer open the full list, and tapping an
 * item opens that review.
 */
public class ReviewCell extends Cell implements View.OnClickListener {
    /**
     * Only the first page is fetched, because mPageIndex is never changed from 1, so at most 2
     * reviews show.
     */
    private static final int PAGE_SIZE = 2;
    private RecyclerView.LayoutManager mLayoutManager;
    private ReviewAdapter mReviewAdapter;
    private ActivityBean mActivityBean;
    private LinearLayout mLayoutReviewHeader;
    private TextView mTvReviewFooter;
    private TextView mTvReviewHeader;
    private int mPageIndex = 1;
    private List<Review> reviewList = new ArrayList<>();
    private View v;
    private RecyclerView mRecyclerView;

    public ReviewCell(CellFragment host) {
        super(host);
    }

    @Override
    public void onCellDataChanged(Serializable data) {
        super.onCellDataChanged(data);
        if (data != null){
            mActivityBean = (ActivityBean) data;
            // If reviews are not allowed, nothing is inflated or fetched and the cell adds no
            // view.
            if (mActivityBean.isCanReview()){
                initView();
                getData(mActivityBean);
            }
        }
    }

    private void getData(ActivityBean mActivityBean) {
        ReviewService reviewService = OkHttpUtil.createService(ReviewService.class);
        Call<Review> call = reviewService.fetchReviews("" + mActivityBean.getId(), mPageIndex, PAGE_SIZE);
        call.enqueue(new Callback<Review>() {
            @Override
            public void onResponse(Call<Review> call, Response<Review> response) {
                // An empty or missing result adds no view, so the "(0)" header set in initView is
                // never seen.
                if (response.body() != null && response.body().getData().size() > 0) {
                    // Clear before addAll so a new response replaces the shown reviews instead of
                    // appending.
                    reviewList.clear();
                    reviewList.addAll(response.body().getData());
                    updateView(response);
                }
            }

            @Override
            public void onFailure(Call<Review> call, Throwable t) {
                showToast("网络不好，请稍候重试");
            }
        });
    }

    private void findViews(View v){
        mLayoutReviewHeader = (LinearLayout) v.findViewById(R.id.layout_review_header);
        mRecyclerView = (RecyclerView) v.findViewById(R.id.recycler_view);
        mTvReviewFooter = (TextView) v.findViewById(R.id.layout_review_footer);
        mTvReviewHeader = (TextView) v.findViewById(R.id.tv_review_header);
    }

    private void initView() {
        v = LayoutInflater.from(getContext()).inflate(R.layout.cell_review_list, null);
        findViews(v);
        mTvReviewHeader.setText("全部评论(0)");
        mLayoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setNestedScrollingEnabled(false);
        setListener();
    }

    private void setListener(){
        mLayoutReviewHeader.setOnClickListener(this);
        mTvReviewFooter.setOnClickListener(this);
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                //跳转到评论详情页
                HttpURL url = new HttpURL("soltebex://review_detail");
                // The position indexes reviewList, the same list the adapter was built over.
                url.addQueryParam("reviewId",""+reviewList.get(position).getId());
                startActivity(url.toString());
            }
        });
    }

    @Override
    public void onClick(View v) {
        //跳转至评论列表页, 带上params包括 activityId:演出ID  reviewId:评论Id
        HttpURL url = new HttpURL("soltebex://review_list");
        url.addQueryParam("activityId", "" + mActivityBean.getId());
        // -1 stands for "no reviewId". getInt throws JSONException when the key is missing, which
        // is ignored here. Only ids 0 and up are appended.
        int reviewId = -1;
        try{
            reviewId = getShareObject().getInt("reviewId");
        }catch (JSONException jsonException){}
        if (reviewId >= 0){
            url.addQueryParam("reviewId",""+reviewId);
        }
        startActivity(url.toString());
    }

    private void updateView(Response<Review> response){
        mTvReviewHeader.setText("全部评论(" + response.body().getTotalNum() + ")");
        mReviewAdapter = new ReviewAdapter(getContext(), R.layout.item_review, reviewList,ReviewAdapter.Status.Normal);
        mRecyclerView.setAdapter(mReviewAdapter);
        mRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                mReviewAdapter.notifyDataSetChanged();
            }
        });
        // The cell's view is added only once data has arrived.
        addCellView(v);
    }
}
