/*
 * Shows the paged replies of one review in a RecyclerView and tells the host Activity which user a
 * new reply should address. The review id travels through the fragment arguments from newInstance
 * to onCreate, and onCreateView builds the list and starts the first fetch only when that id is
 * non-zero. fetchReplies, the adapter's load-more callback and refreshReplies share mPageIndex,
 * mTotalNum and isRefresh. Each non-empty page advances mPageIndex, and a refresh resets it to 1
 * and replaces the list when the response arrives.
 */
package com.miridor.review;

import android.content.Context;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.miridor.android.R;
import com.miridor.lib.account.AccountService;
import com.miridor.lib.assist.Toastor;
import com.miridor.lib.base.BaseFragment;
import com.miridor.lib.log.Log;
import com.miridor.lib.network.OkHttpUtil;
import com.miridor.lib.model.Pagination;
import com.miridor.lib.model.Reply;
import com.miridor.services.ReviewService;
import com.miridor.ui.adapter.ReplyAdapter;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ReplyListFragment extends BaseFragment {


    private static final String REVIEW_ID = "reviewId";
    private int mReviewId;
    private RecyclerView mRecyclerView;
    /**
     * Null when the host Activity does not implement ReplyListListener; row taps then do nothing.
     */
    private ReplyListListener mReplyListListener;
    private ReplyAdapter mReplyAdapter;
    private List<Reply> mReplies = new ArrayList<>();
    /**
     * With 10 per page and a total of 23, pages 1 and 2 give 20 rows and page 3 gives 23, so the
     * next load-more request ends loading.
     */
    private final int PAGE_SIZE = 10;
    private int mPageIndex = 1;
    private int mTotalNum = 0;//回复总条数
    /**
     * Set by refreshReplies and cleared after the next successful response, whether or not that
     * page had rows.
     */
    public boolean isRefresh;

    public static ReplyListFragment newInstance(int reviewId) {
        ReplyListFragment replyListFragment = new ReplyListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(REVIEW_ID, reviewId);
        replyListFragment.setArguments(bundle);
        return replyListFragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof ReplyListListener) {
            mReplyListListener = (ReplyListListener) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing argument yields 0, which onCreateView treats as no review.
        mReviewId = getArguments().getInt(REVIEW_ID, 0);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        if (mReviewId != 0) {
            View view = inflater.inflate(R.layout.layout_reply_list, container, false);
            findViews(view);
            initRecyclerView();
            fetchReplies();
            return view;
        }else{
            Toastor.showToast(getActivity(),"缺少参数");
            // Without an id no list is built and no request is sent; the returned view comes from
            // BaseFragment.
            return super.onCreateView(inflater,container,savedInstanceState);
        }

    }

    private void findViews(View view) {
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
    }


    private void initRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Nested scrolling is turned off so that an enclosing scroll container does the scrolling.
        mRecyclerView.setNestedScrollingEnabled(false);
        mReplyAdapter = new ReplyAdapter(R.layout.item_reply,mReplies);
        mRecyclerView.setAdapter(mReplyAdapter);
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                if (mReplyListListener != null){
                    // position indexes mReplies, the list the adapter was built with.
                    Reply reply = mReplies.get(position);
                    // Tapping someone else's reply targets that user; tapping one's own reply
                    // clears the target.
                    if (AccountService.getInstance().userId() != reply.getUserId()){
                        mReplyListListener.setUserIdToReply(reply.getUserId(),reply.getUser().getUserName());
                    }else {
                        mReplyListListener.clearUserId();
                    }
                }
            }
        });
        mReplyAdapter.setEnableLoadMore(true);
        mReplyAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The size check and the fetch run on a later main-thread pass rather than inside
                // the adapter's callback.
                mRecyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        // Once the rows already shown reach the server's total, loading is marked
                        // finished instead of fetching.
                        if (mReplyAdapter.getData().size() >= mTotalNum){
                            mReplyAdapter.loadMoreEnd();
                        }else {
                            fetchReplies();
                        }
                    }
                });
            }
        });
    }

    protected void refreshReplies(){
        isRefresh = true;
        fetchReplies();
    }

    protected void fetchReplies(){
        if (isRefresh){
            mPageIndex = 1;
        }
        Call<Pagination<Reply>> repliesCall = OkHttpUtil.createService(ReviewService.class)
                .fetcheReplies(mReviewId, mPageIndex, PAGE_SIZE);
        // Only the clone is enqueued; the original Call is never executed, and a fresh Call and
        // clone are made on every fetch.
        repliesCall = repliesCall.clone();
        repliesCall.enqueue(new Callback<Pagination<Reply>>() {
            @Override
            public void onResponse(Call<Pagination<Reply>> call, Response<Pagination<Reply>> response) {
                if (response.isSuccessful() && response.body() != null){

                    Log.d("replies",response.body().getData().size());
                    // An empty page changes neither the total, the page index nor the load-more
                    // state.
                    if (response.body().getData().size() > 0){
                        mTotalNum = response.body().getTotalNum();
                        // On refresh, old rows are removed before page 1 is added, so the list is
                        // replaced rather than extended.
                        if (isRefresh)
                            mReplyAdapter.getData().clear();
                        mReplyAdapter.addData(response.body().getData());
                        if (mRecyclerView.getVisibility() != View.VISIBLE)
                            mRecyclerView.setVisibility(View.VISIBLE);
                        mPageIndex++;
                        mReplyAdapter.loadMoreComplete();
                    }
                    isRefresh = false;
                }
            }

            @Override
            public void onFailure(Call<Pagination<Reply>> call, Throwable t) {
                Log.d("replies","拉取回复失败");
                // Marks the pending load-more as failed; the toast is shown only while the
                // fragment still has an Activity.
                mReplyAdapter.loadMoreFail();
                if (getActivity() != null) {
                    Toastor.showToast(getActivity(),"拉取回复失败");
                }
            }
        });
    }

    /**
     * Implemented by the host Activity. ReplySendFragment declares methods with the same two
     * signatures.
     */
    public interface ReplyListListener {
        void setUserIdToReply(int userId,String userName);
        void clearUserId();
    }
}
