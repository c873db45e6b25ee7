/*
 * Loads the hot list from ActivityService.fetchHotList in pages of ten and shows it through the
 * shared ActivityAdapter. Row taps are handled by ActivityOnItemClickListener. onCreateView runs
 * findView, initView, setListener and getData in order. getData is the only fetch path for the
 * first load, load-more and refresh. mPageIndex and hasMore carry the paging state between
 * requests: the page index the server returns decides replace or append, and the next request asks
 * for that index plus one.
 */
package com.miridor.business.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.miridor.android.R;
import com.miridor.lib.base.BaseFragment;
import com.miridor.lib.interfaces.IViewInit;
import com.miridor.lib.model.ActivityBean;
import com.miridor.lib.model.Pagination;
import com.miridor.lib.network.OkHttpUtil;
import com.miridor.lib.services.ActivityService;
import com.miridor.lib.view.ptr.PtrPnFrameLayout;
import com.miridor.ui.ActivityOnItemClickListener;
import com.miridor.ui.adapter.ActivityAdapter;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * HotListFragment
 * @desc 热榜列表页
 */
public class HotListFragment extends BaseFragment implements IViewInit {
	private final String TAG = HotListFragment.class.getName();
	private View mContentView;
	private RecyclerView mRvActivity;
	private PtrPnFrameLayout mRefreshLayout;
	private ActivityAdapter mAdapter;
	/**
	 * Backs the adapter; cleared and refilled whenever a page-1 response arrives.
	 */
	private List<ActivityBean> mActivityBeanList = new ArrayList<>();
	private int mPageIndex = 1;
	private final int PAGE_SIZE = 10;
	/**
	 * Starts true so the first load-more request goes through.
	 */
	private boolean hasMore = true;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mContentView = LayoutInflater.from(getContext()).inflate(R.layout.only_recycleview, null);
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
		// Pulling is turned off as soon as the layout is found, before the handler is attached in
		// setListener.
		mRefreshLayout.setEnabled(false);
	}

	@Override
	public void initView() {
		mRvActivity.setLayoutManager(new LinearLayoutManager(getContext()));
		mAdapter = new ActivityAdapter(mActivityBeanList);
		mRvActivity.setAdapter(mAdapter);
	}

	@Override
	public void setListener() {
		mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
			@Override
			public void onLoadMoreRequested() {
				// Posting runs the fetch after the adapter's load-more callback has returned.
				mRvActivity.post(new Runnable() {
					@Override
					public void run() {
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
				// A refresh restarts at page 1, so the response replaces the list.
				mPageIndex = 1;
				getData();
			}
		});

		mRvActivity.addOnItemTouchListener(new ActivityOnItemClickListener());
	}

	@Override
	public void getData() {
		// The dialog shows for every fetch and is cleared in the finally block or in onFailure.
		showProgressDialog();
		OkHttpUtil.createService(ActivityService.class).fetchHotList(mPageIndex, PAGE_SIZE).enqueue(new Callback<Pagination<ActivityBean>>() {
			@Override
			public void onResponse(Call<Pagination<ActivityBean>> call, Response<Pagination<ActivityBean>> response) {
				try {
					// An empty page ends paging. hasMore stays false until a
					// later non-empty response.
					if (response.isSuccessful() && response.body().getData().size() > 0) {
						// For example, page 1 returning 10 items clears and refills the list and
						// sets mPageIndex to 2. Page 2 returning 10 items appends them and sets it
						// to 3.
						if(response.body().getPageIndex() == 1) {
							mActivityBeanList.clear();
							mActivityBeanList.addAll(response.body().getData());
							mAdapter.setNewData(mActivityBeanList);
						}else {
							mAdapter.addData(response.body().getData());
						}

						hasMore = true;
						mPageIndex = response.body().getPageIndex() + 1;
						mAdapter.loadMoreComplete();
					} else {
						hasMore = false;
						mAdapter.loadMoreEnd();
					}
				} catch (Exception e) {
					e.printStackTrace();
					// An exception such as a missing body marks load-more as failed, so the
					// adapter offers a retry.
					mAdapter.loadMoreFail();
				} finally {
					// Runs on every path, so neither the dialog nor the refresh indicator is left
					// showing.
					dismissProgressDialog();
					mRefreshLayout.refreshComplete();
				}
			}

			@Override
			public void onFailure(Call<Pagination<ActivityBean>> call, Throwable t) {
				// A network failure leaves mPageIndex and hasMore unchanged, so a retry asks for
				// the same page.
				mAdapter.loadMoreFail();
				dismissProgressDialog();
				mRefreshLayout.refreshComplete();
			}
		});
	}
}
