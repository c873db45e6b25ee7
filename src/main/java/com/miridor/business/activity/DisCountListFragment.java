/*
 * Shows a paged list of discount activities fetched from ActivityService.fetchDiscountList, ten
 * per page. onCreateView calls findView, initView, setListener and getData in that order, because
 * each step uses the views or adapter that the previous step set up. getData is the single fetch
 * path for the first load, load-more and pull-to-refresh. The fields mPageIndex and hasMore carry
 * the paging state between those triggers and the response handler. Tapping a row opens
 * ChooseTicketB2CActivity with that row's ids.
 */
package com.miridor.business.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.miridor.android.R;
import com.miridor.business.purchase.ChooseTicketB2CActivity;
import com.miridor.lib.base.BaseFragment;
import com.miridor.lib.interfaces.IViewInit;
import com.miridor.lib.model.DiscountActivityBean;
import com.miridor.lib.model.Pagination;
import com.miridor.lib.network.OkHttpUtil;
import com.miridor.lib.services.ActivityService;
import com.miridor.lib.view.ptr.PtrPnFrameLayout;
import com.miridor.ui.viewholders.DiscountShowHolder;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 优惠活动列表
 */
public class DisCountListFragment extends BaseFragment implements IViewInit {

    private View mContentView;

    private RecyclerView mRvActivity;
    private PtrPnFrameLayout mRefreshLayout;
    private final int TYPE_NORMAL = 1;
    private final int TYPE_SEAT_MAP = 2;
    private final int TYPE_SEAT_TABLE = 3;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null parent the inflated root gets no layout params from a container; the
        // fragment host attaches the returned view itself.
        mContentView = LayoutInflater.from(getContext()).inflate(R.layout.only_recycleview, null);

        // Order matters: initView needs mRvActivity from findView, and setListener needs mAdapter
        // from initView.
        findView();
        initView();
        setListener();
        getData();
        return mContentView;
    }

    @Override
    public void findView() {
        mRvActivity = mContentView.findViewById(R.id.rv_content);
        mRefreshLayout = mContentView.findViewById(R.id.refreshLayout);
    }

    private DiscountActivityAdapter mAdapter;

    @Override
    public void initView() {
        mRvActivity.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter wraps mActivityBeanList, which getData clears and refills whenever page 1
        // comes back.
        mAdapter = new DiscountActivityAdapter(mActivityBeanList);
        mRvActivity.setAdapter(mAdapter);
        // While disabled, the layout ignores pull gestures, so the refresh handler set in
        // setListener is not reached by the user.
        mRefreshLayout.setEnabled(false);
    }

    private List<DiscountActivityBean> mActivityBeanList = new ArrayList<>();
    /**
     * Pages are 1-based; after each non-empty response this becomes the server's returned page
     * index plus one.
     */
    private int mPageIndex = 1;
    private final int PAGE_SIZE = 10;

    @Override
    public void setListener() {
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Posting defers the fetch to the view's message queue, so getData runs outside
                // the adapter's load-more callback.
                mRvActivity.post(new Runnable() {
                    @Override
                    public void run() {
                        // hasMore is false after an empty or unsuccessful page, so no request is
                        // sent once the end has been reached.
                        if (hasMore) {
                            getData();
                        }
                    }
                });
            }
        }, mRvActivity);

        mRefreshLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Resetting to page 1 makes the response replace the list instead of appending to
                // it.
                mPageIndex = 1;
                getData();
            }
        });

        mRvActivity.addOnItemTouchListener(new OnItemClickListener() {

            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A position outside the current data throws here; the exception is printed and
                // the tap is ignored.
                try {
                    DiscountActivityBean bean = mAdapter.getData().get(position);
                    if (bean != null) {
                        ChooseTicketB2CActivity.Companion.actionStart(getContext(), bean.getId(), bean.getShowType(), bean.getActivityEventId(), bean.getTicketCategoryId());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private boolean hasMore = true;

    @Override
    public void getData() {
        // The dialog appears for every fetch, including load-more, and is dismissed in the finally
        // block or in onFailure.
        showProgressDialog();
        OkHttpUtil.createService(ActivityService.class).fetchDiscountList(mPageIndex, PAGE_SIZE).enqueue(new Callback<Pagination<DiscountActivityBean>>() {
            @Override
            public void onResponse(Call<Pagination<DiscountActivityBean>> call, Response<Pagination<DiscountActivityBean>> response) {
                try {
                    // Replace or append is decided by the page index the server echoes, not the
                    // local one. For example, page 1 returning 10 items replaces the list and sets
                    // mPageIndex to 2. Page 2 returning 4 items appends them and sets it to 3.
                    // Page 3 returning 0 items sets hasMore to false and ends load-more.
                    if (response.isSuccessful() && response.body().getData().size() > 0) {
                        if(response.body().getPageIndex() == 1) {
                            mActivityBeanList.clear();
                            mActivityBeanList.addAll(response.body().getData());
                            // The adapter is given the same list instance that was just cleared
                            // and refilled.
                            mAdapter.setNewData(mActivityBeanList);
                        }else {
                            mAdapter.addData(response.body().getData());
                            mAdapter.loadMoreComplete();
                        }
                        hasMore = true;
                        mPageIndex = response.body().getPageIndex() + 1;
                        mAdapter.loadMoreComplete();
                    } else {
                        hasMore = false;
                        mAdapter.loadMoreEnd();
                    }
                } catch (Exception e) {
                    // Any exception while reading the body marks the load-more as failed, which
                    // lets the adapter retry.
                    e.printStackTrace();
                    mAdapter.loadMoreFail();
                } finally {
                    // Runs on every path through onResponse, so the dialog and the refresh
                    // indicator never stay visible.
                    dismissProgressDialog();
                    mRefreshLayout.refreshComplete();
                }
            }

            @Override
            public void onFailure(Call<Pagination<DiscountActivityBean>> call, Throwable t) {
                dismissProgressDialog();
               mRefreshLayout.refreshComplete();
                mAdapter.loadMoreFail();
            }
        });
    }

    /**
     * Each row is an item_activity view held by DiscountShowHolder; convert leaves all binding to
     * holder.bindData.
     */
    class DiscountActivityAdapter extends BaseQuickAdapter<DiscountActivityBean, DiscountShowHolder> {

        public DiscountActivityAdapter(@Nullable List<DiscountActivityBean> data) {
            super(data);
        }

        @Override
        protected DiscountShowHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
            return new DiscountShowHolder(mLayoutInflater.inflate(R.layout.item_activity, parent, false));
        }

        @Override
        protected void convert(DiscountShowHolder holder, DiscountActivityBean item) {
            holder.bindData(item);
        }
    }
}
