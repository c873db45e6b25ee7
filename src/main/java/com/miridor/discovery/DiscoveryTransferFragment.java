/*
 * Shows a paged list of ticket-transfer feed items with pull-to-refresh, load-more and tap-to-open
 * detail. initViews inflates the layout and builds the adapter in initRecycleView before wiring
 * listeners, because setListener registers load-more on that adapter. initData then shows a
 * progress dialog and fetches the first page. Every fetch goes through getTaopiaoFeed, which sends
 * mTaoPiaoNextPageKey and either appends the returned page or, when the key is empty, replaces the
 * list. Pull-to-refresh and the error layout's retry both clear the key, so they reload from the
 * first page; load-more reuses the key saved from the last response.
 */
package com.miridor.discovery;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.obdelia.azeroth.utils.LogUtils;
import com.obdelia.azeroth.utils.ToastUtils;
import com.miridor.android.R;
import com.miridor.feed.FeedDetailActivity;
import com.miridor.feed.TransferAdapter;
import com.miridor.helpers.StatusLayoutManagerHelper;
import com.miridor.lib.enums.FeedType;
import com.miridor.lib.interfaces.IViewInit;
import com.miridor.lib.model.TransferPagination;
import com.miridor.lib.model.TransformFeedBean;
import com.miridor.lib.network.OkHttpUtil;
import com.miridor.lib.services.FeedService;
import com.miridor.lib.view.ptr.PtrPnFrameLayout;
import com.miridor.main.PNLazyFragment;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 票交换列表
 *
 */
public class DiscoveryTransferFragment extends PNLazyFragment implements IViewInit {

    private View mRootView;
    private PtrPnFrameLayout mRefreshLayout;
    private RecyclerView mRvFragmentDiscoveryTransferList;
    private TransferAdapter mTransferAdapter;
    /**
     * Cursor for the next page; null or empty means the next response replaces the list instead of
     * appending to it. Only a response reporting more data overwrites it.
     */
    private String mTaoPiaoNextPageKey; // 淘票分页key
    /**
     * One service instance per fragment, created when the fragment is constructed.
     */
    private FeedService feedService = OkHttpUtil.createService(FeedService.class);
    /**
     * Backing list handed to the adapter; it is cleared on first-page responses and indexed by tap
     * position to find the feed id.
     */
    private List<TransformFeedBean> mTransformList = new ArrayList<>();

    public DiscoveryTransferFragment() {
    }

    /**
     * Attaches an empty Bundle so getArguments returns a non-null value.
     */
    public static DiscoveryTransferFragment newInstance() {
        DiscoveryTransferFragment fragment = new DiscoveryTransferFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_discovery_transfer, container, false);
        findView();
        // Keeps horizontal swipes inside the content from starting a pull-to-refresh.
        mRefreshLayout.disableWhenHorizontalMove(true);
        // Must run before setListener, which dereferences mTransferAdapter.
        initRecycleView();
        setListener();
        return mRootView;
    }

    @Override
    protected void initData() {
        // The dialog is dismissed when getTaopiaoFeed receives a response or fails.
        showProgressDialog();
        getTaopiaoFeed();
    }

    @Override
    public void findView() {
        mRefreshLayout = mRootView.findViewById(R.id.updateToken);
        mRvFragmentDiscoveryTransferList = mRootView.findViewById(R.id.rv_fragment_discovery_transfer_list);
        // Wraps the refresh layout so the base class can switch between success and network-error
        // layouts; this fragment is passed in as the listener whose onErrorChildClick retries.
        super.initStatusLayoutManager(StatusLayoutManagerHelper.getNetworkStatusLayoutManager(mRefreshLayout, this));
    }

    @Override
    public void setListener() {
        // 加载更多回调
        mTransferAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getTaopiaoFeed();
            }
        }, mRvFragmentDiscoveryTransferList);

        // 下拉刷新
        mRefreshLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Allows a pull only when the list itself is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mRvFragmentDiscoveryTransferList, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                mTaoPiaoNextPageKey = ""; // 重置分页key
                getTaopiaoFeed();
            }
        });

        mRvFragmentDiscoveryTransferList.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                try {
                    // Position indexes mTransformList directly; an out-of-range position or null
                    // item is caught and only printed.
                    FeedDetailActivity.Companion.actionStart(getContext(), FeedType.TRANSFORM.getValue(), mTransformList.get(position).getId());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void getTaopiaoFeed() {
        // Requests 10 items starting from the current cursor; the callback below handles both
        // first pages and appended pages.
        feedService.searchTransfer("", mTaoPiaoNextPageKey, 10).enqueue(
                new Callback<TransferPagination>() {
                    @Override
                    public void onResponse(Call<TransferPagination> call, Response<TransferPagination> response) {
                        try {
                            if (response.isSuccessful()) {
                                dismissProgressDialog();
                                mStatusLayoutManager.showSuccessLayout();

                                // The adapter update is posted to the list's message queue, so it
                                // runs after this callback has returned.
                                mRvFragmentDiscoveryTransferList.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Ends the load-more spinner before the data changes;
                                        // loadMoreEnd below switches the footer to its
                                        // no-more-data state when the server reports nothing left.
                                        mTransferAdapter.loadMoreComplete();

                                        // An empty cursor marks a first-page load (initial,
                                        // refresh or retry). For example, after a pull sets the
                                        // key to "", the old items are dropped and the new page
                                        // becomes the whole list.
                                        if (TextUtils.isEmpty(mTaoPiaoNextPageKey)) {
                                            mTransformList.clear();
                                            mTransferAdapter.notifyDataSetChanged();
                                        }
                                        mTransferAdapter.addData(response.body().getData());
                                        if (response.body().isHasMore()) {
                                            // Stores the cursor for the next load-more. When
                                            // hasMore is false the old cursor is kept, and
                                            // loadMoreEnd marks the end of the list instead.
                                            mTaoPiaoNextPageKey = response.body().getNextPageKey();
                                        } else {
                                            mTransferAdapter.loadMoreEnd();
                                        }
                                    }
                                });

                            } else {
                                dismissProgressDialog();
                                // Non-2xx reply: the raw error body text is shown as a toast.
                                // Reading it can throw IOException, which is caught below.
                                ToastUtils.showShort(response.errorBody().string());
                            }
                        } catch (IOException | NullPointerException e) {
                            e.printStackTrace();
                        }

                        // Runs after every response, successful or not, so the pull-to-refresh
                        // header always collapses.
                        mRefreshLayout.post(new Runnable() {
                            @Override
                            public void run() {
                                mRefreshLayout.refreshComplete();
                            }
                        });
                    }

                    @Override
                    public void onFailure(Call<TransferPagination> call, Throwable t) {
                        dismissProgressDialog();
                        // A network failure switches to the error layout, whose retry lands in
                        // onErrorChildClick.
                        mStatusLayoutManager.showErrorLayout();
                        LogUtils.d(TAG, t.getLocalizedMessage());

                        mRefreshLayout.post(new Runnable() {
                            @Override
                            public void run() {
                                mRefreshLayout.refreshComplete();
                            }
                        });
                    }
                });
    }

    private void initRecycleView() {
        mRvFragmentDiscoveryTransferList.setLayoutManager(new LinearLayoutManager(getContext()));
        mTransferAdapter = new TransferAdapter(mTransformList);
        mTransferAdapter.bindToRecyclerView(mRvFragmentDiscoveryTransferList);

        // 添加分割线
        DividerItemDecoration itemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.divider_f2f2f2_10dp);
        itemDecoration.setDrawable(drawable);
        mRvFragmentDiscoveryTransferList.addItemDecoration(itemDecoration);
    }

    @Override
    public void onErrorChildClick(View v) {
        // Works like pull-to-refresh: clearing the cursor makes the next response replace the
        // list.
        mTaoPiaoNextPageKey = "";
        getTaopiaoFeed();
    }

    @Override
    public String scheme() {
        return "discover_tickets";
    }
}
