/*
 * Shows transfer tickets as a paged list, ten per page. The list is reloaded from page 1 by
 * pull-down or by a broadcast, and extended by load-more. Every path goes through
 * fetchTransferTickets, which requests page mPageIndex. On page 1 the reply replaces the adapter
 * data, on later pages it is appended, and the page advances only on a successful, non-empty
 * reply. Load-more stops once the adapter holds mTotalNum items, and tapping a row opens
 * TransferDetailActivity with that ticket. The refresh receiver registered in onCreate is
 * unregistered in onDestroy.
 */
package com.miridor.business.transfer.manage;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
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
import com.miridor.lib.base.BaseFragment;
import com.miridor.lib.network.OkHttpUtil;
import com.miridor.lib.model.Pagination;
import com.miridor.lib.model.TransferTicket;
import com.miridor.lib.services.TransferService;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Function: 转让列表view
 */
public class TransferListFragment extends BaseFragment {

    private RecyclerView mRecyclerView;
    private TransferAdapter mTransferAdapter;
    private PtrFrameLayout mRefreshLayout;
    private BroadcastReceiver mBroadcastReceiver;

    /**
     * The list the adapter is constructed with. Row taps read tickets from it by position.
     */
    private List<TransferTicket> mTransferTickets = new ArrayList<>();
    private final int PAGE_SIZE = 10;
    /**
     * The 1-based page to request next. Pull-down and the refresh broadcast reset it to 1, and
     * each non-empty reply increments it.
     */
    private int mPageIndex = 1;
    /**
     * Total reported by the server. Load-more compares the adapter's size to it to decide whether
     * another page exists.
     */
    private int mTotalNum = 0;

    /**
     * The latest request. It is cancelled before a new one is enqueued, so only the newest request
     * stays active.
     */
    private Call<Pagination<TransferTicket>> ticketCall;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The first load starts here, so it runs once per fragment instance rather than each time
        // the view is rebuilt.
        fetchTransferTickets();

        //注册刷新列表的广播接收器，收到后从第一页重新加载
        mBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                mPageIndex = 1;
                fetchTransferTickets();
            }
        };

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.miridor.transferlist.refresh");
        getContext().registerReceiver(mBroadcastReceiver, intentFilter);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.only_recycleview, null);

        initView(view);
        setListener();
        return view;
    }

    private void initView(View view) {
        mRecyclerView = (RecyclerView)view.findViewById(R.id.recycler_view);
        mRecyclerView.setBackgroundColor(getResources().getColor(com.miridor.share.R.color.bg_gray));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // The adapter gets mTransferTickets, the same list that item clicks index into.
        mTransferAdapter = new TransferAdapter(R.layout.item_transfer_basic, mTransferTickets);
        mRecyclerView.setAdapter(mTransferAdapter);

        mRefreshLayout = (PtrFrameLayout) view.findViewById(com.miridor.share.R.id.lay_refresh);
    }

    public void setListener() {
        mTransferAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                mRecyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        // Example: with a total of 25, three pages leave 25 items in the adapter,
                        // so loading ends instead of requesting page 4.
                        if (mTransferAdapter.getData().size() >= mTotalNum) {
                            mTransferAdapter.loadMoreEnd();
                        } else {
                            fetchTransferTickets();
                        }
                    }
                });
            }
        });

        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // Position i indexes mTransferTickets directly and passes both the ticket's id and
                // the ticket itself.
                TransferDetailActivity.actionStart(getActivity(), mTransferTickets.get(i).getId(), mTransferTickets.get(i));
            }
        });

        mRefreshLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Resetting to 1 makes the reply replace the old rows instead of being appended to
                // them.
                mPageIndex = 1;
                fetchTransferTickets();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with registerReceiver in onCreate. Without it the receiver would outlive the
        // fragment.
        getContext().unregisterReceiver(mBroadcastReceiver);
    }

    private void fetchTransferTickets() {
        if (ticketCall != null) {
            ticketCall.cancel();
        }
        ticketCall = OkHttpUtil.createService(TransferService.class)
                .fetchTransferTickets(mPageIndex, PAGE_SIZE);
        // clone() yields a fresh, unexecuted call for the same request. The clone is the one
        // enqueued and kept for cancelling.
        ticketCall = ticketCall.clone();
        ticketCall.enqueue(new Callback<Pagination<TransferTicket>>() {
            @Override
            public void onResponse(Call<Pagination<TransferTicket>> call, Response<Pagination<TransferTicket>> response) {
                // A failed or empty page leaves the rows, total and page index unchanged, so a
                // refresh that returns nothing keeps the old list.
                if (response.isSuccessful()
                        && response.body() != null
                        && response.body().getData().size() > 0) {
                    mTotalNum = response.body().getTotalNum();

                    // Only page 1 clears the existing data first. For example, after a pull-down
                    // the old rows are dropped before the new ones are added.
                    if (mPageIndex == 1) {
                        mTransferAdapter.getData().clear();
                    }
                    mTransferAdapter.addData(response.body().getData());
                    // Example: after page 2 is added, the next load-more requests page 3.
                    mPageIndex++;
                }
                // Both the pull-down and load-more indicators are stopped whatever the reply held.
                // Posting through the view runs this on the UI thread.
                mRefreshLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        mRefreshLayout.refreshComplete();
                        mTransferAdapter.loadMoreComplete();
                    }
                });
            }

            @Override
            public void onFailure(Call<Pagination<TransferTicket>> call, Throwable t) {
                mRefreshLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        mRefreshLayout.refreshComplete();
                        mTransferAdapter.loadMoreComplete();
                    }
                });
            }
        });
    }

    @Override
    public void finish() {
        //关闭后跳转到首页
        super.finish();
        startActivity("soltebex://home");
    }
}
