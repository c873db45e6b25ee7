/*
 * Paged list of the user's favorited activities for one SaleStatus, with pull-to-refresh,
 * load-more and removal by long press. getData asks for page mPageIndex of PAGE_SIZE items; a
 * returned page 1 replaces the adapter data, later pages are appended, and mPageIndex moves to the
 * page after the one returned. Pull-to-refresh resets mPageIndex to 1, load-more fetches only
 * while hasMore is true, and an empty or unsuccessful response ends loading. A confirmed long
 * press sends a DELETE for that item and removes it from the adapter data on success.
 */
package com.miridor.user.buyer;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.miridor.android.R;
import com.miridor.lib.base.BaseFragment;
import com.miridor.lib.base.Utils;
import com.miridor.lib.enums.SaleStatus;
import com.miridor.lib.interfaces.IViewInit;
import com.miridor.lib.model.ActivityBean;
import com.miridor.lib.model.Pagination;
import com.miridor.lib.network.HttpService;
import com.miridor.lib.network.OkHttpUtil;
import com.miridor.lib.network.RequestListener;
import com.miridor.lib.network.RichRequest;
import com.miridor.lib.services.ActivityService;
import com.miridor.lib.view.ConfirmDialog;
import com.miridor.lib.view.ptr.PtrPnFrameLayout;
import com.miridor.ui.ActivityOnItemClickListener;
import com.miridor.ui.viewholders.ActivityHolder;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FavoriteListFragment extends BaseFragment implements IViewInit {
    private final String TAG = FavoriteListFragment.class.getName();


    private View mContentView;
    private PtrPnFrameLayout mRefreshLayout;
    private RecyclerView mRvActivity;
    /**
     * The same list instance is handed to the adapter in initView, so it starts as the adapter's
     * data.
     */
    private List<ActivityBean> mActivityBeanList = new ArrayList<>();
    /**
     * Next page to request, 1-based; set from the page number in each non-empty response.
     */
    private int mPageIndex = 1;
    private final int PAGE_SIZE = 10;
    /**
     * Cleared by an empty or unsuccessful page, which stops load-more requests until a non-empty
     * page sets it again.
     */
    private boolean hasMore = true;
    private FavoriteActivityAdapter mAdapter;

    private SaleStatus mSaleStatus;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // The filter comes from the "status" argument; with no arguments at all the list shows
            // on-sale items.
            mSaleStatus = (SaleStatus) getArguments().get("status");
        } else {
            mSaleStatus = SaleStatus.OnSale;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mContentView = LayoutInflater.from(getContext()).inflate(R.layout.only_recycleview, null);
        findView();
        initView();
        setListener();
        getData();
        return mContentView;
    }

    @Override
    public void findView() {
        mRvActivity = (RecyclerView) mContentView.findViewById(R.id.recycler_view);
        mRefreshLayout = (PtrPnFrameLayout) mContentView.findViewById(com.miridor.map.R.id.lay_refresh);
    }

    @Override
    public void initView() {
        mRvActivity.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new FavoriteActivityAdapter(mActivityBeanList);
        mRvActivity.setAdapter(mAdapter);
    }

    @Override
    public void setListener() {
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The fetch is posted to the RecyclerView's queue rather than started inside the
                // adapter callback.
                mRvActivity.post(new Runnable() {
                    @Override
                    public void run() {
                        if (hasMore) {
                            getData();
                        }
                    }
                });
            }
        });
        mRefreshLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Resetting to 1 first makes the next response replace the list instead of
                // appending to it.
                mPageIndex = 1;
                getData();
            }
        });
        mRvActivity.addOnItemTouchListener(new ActivityOnItemClickListener());
        mRvActivity.addOnItemTouchListener(new OnItemLongClickListener() {
            @Override
            public void onSimpleItemLongClick(BaseQuickAdapter adapter, View view, final int position) {
                final ConfirmDialog dialog = new ConfirmDialog(getContext());
                dialog.setMessage("移除关注");
                dialog.setListener(new ConfirmDialog.ConfirmListener() {
                    @Override
                    public void onCancel() {
                        dialog.dismiss();
                    }

                    @Override
                    public void onOk() {
                        try {
                            // The id is read from the adapter data at the position captured at
                            // long press; any error is printed, and the dialog is dismissed either
                            // way.
                            sendDelFavRequest(mAdapter.getData().get(position).getId(), position);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        });
    }

    @Override
    public void getData() {
        OkHttpUtil.createService(ActivityService.class).fetchFavoriteList(mSaleStatus.code, mPageIndex, PAGE_SIZE)
                .enqueue(new Callback<Pagination<ActivityBean>>() {
                    @Override
                    public void onResponse(Call<Pagination<ActivityBean>> call, Response<Pagination<ActivityBean>> response) {
                        try {
                            // A null body throws here and lands in the catch; the refresh
                            // indicator is still stopped after the try block.
                            if (response.isSuccessful() && response.body().getData().size() > 0) {
                                // The page number is taken from the response, not from mPageIndex;
                                // for example a returned page 2 is appended and mPageIndex becomes
                                // 3.
                                if (response.body().getPageIndex() == 1) {
                                    mAdapter.setNewData(response.body().getData());
                                } else {
                                    mAdapter.addData(response.body().getData());
                                }
                                hasMore = true;
                                mPageIndex = response.body().getPageIndex() + 1;
                                mAdapter.loadMoreComplete();
                            } else {
                                // An empty first page clears the list so stale items vanish; an
                                // empty later page keeps what is shown and only ends load-more.
                                if (response.isSuccessful() && mPageIndex == 1) {
                                    mAdapter.setNewData(new ArrayList<ActivityBean>());
                                }
                                hasMore = false;
                                mAdapter.loadMoreEnd();
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        mRefreshLayout.post(new Runnable() {
                            @Override
                            public void run() {
                                mRefreshLayout.refreshComplete();
                            }
                        });
                    }

                    @Override
                    public void onFailure(Call<Pagination<ActivityBean>> call, Throwable ex) {
                        // Neither mPageIndex nor hasMore changes on failure, so the next load-more
                        // asks for the same page again.
                        mAdapter.loadMoreFail();
                        mRefreshLayout.post(new Runnable() {
                            @Override
                            public void run() {
                                mRefreshLayout.refreshComplete();
                            }
                        });
                    }
                });
    }

    /**
     * Toggles the ticket-notify icon through setGone according to whether the item's favorType is
     * 1.
     */
    class FavoriteActivityHolder extends ActivityHolder {

        FavoriteActivityHolder(View v) {
            super(v);
        }

        @Override
        public void bindData(ActivityBean o) {
            super.bindData(o);
            if (o.getFavorType() == 1) {
                setGone(R.id.iv_notify_ticket, true);
            } else {
                setGone(R.id.iv_notify_ticket, false);
            }
        }
    }

    /**
     * Inflates item_my_favorite for each row and delegates binding to FavoriteActivityHolder.
     */
    private class FavoriteActivityAdapter extends BaseQuickAdapter<ActivityBean, FavoriteActivityHolder> {

        FavoriteActivityAdapter(List<ActivityBean> data) {
            super(data);
        }

        @Override
        protected FavoriteActivityHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
            return new FavoriteActivityHolder(mLayoutInflater.inflate(R.layout.item_my_favorite, parent, false));
        }

        @Override
        protected void convert(FavoriteActivityHolder helper, ActivityBean item) {
            helper.bindData(item);
        }
    }

    private RichRequest mDelFavRequest;

    /**
     * 取消关注
     */
    private void sendDelFavRequest(long id, final int position) {
        // A pending delete is cancelled first, so only the latest request delivers its callbacks.
        if (mDelFavRequest != null) {
            mDelFavRequest.cancel();
        }
        mDelFavRequest = new RichRequest(Request.Method.DELETE, "https://api.ticketapp.example/v1/activity/favorite/" + id,
                new RequestListener() {
                    @Override
                    public void onSuccess(RichRequest request, NetworkResponse response) {
                        // Removes by the position captured at long press, then redraws the whole
                        // list.
                        mAdapter.getData().remove(position);
                        mAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(RichRequest request, VolleyError error) {
                        // With a server response its body is shown as a toast; without one a
                        // generic network message is shown.
                        if (error.networkResponse != null) {
                            showToast(Utils.parseStringResponse(error.networkResponse));
                        } else {
                            showToast("网络不好，请稍候重试！");
                        }
                    }
                }
        );
        mDelFavRequest.addParam("type", 0);
        HttpService.exec(mDelFavRequest);
    }
}
