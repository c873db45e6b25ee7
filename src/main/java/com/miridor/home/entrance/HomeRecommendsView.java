/*
 * Shows a paged list of recommended shows inside a linear layout. onFinishInflate finds the list
 * and gives it a vertical layout manager, and init must be called after it to build the adapter,
 * hook up load-more and fetch the first page. Each response keeps only recommends whose content is
 * an ActivityBean. It replaces the list when the server reports page 1 and appends otherwise.
 * mPageIndex and hasMore are shared by getData and the load-more listener, and are updated only
 * after a response whose body could be read.
 */
package com.miridor.home.entrance;

import android.content.Context;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.miridor.android.R;
import com.miridor.lib.city.CityHelper;
import com.miridor.lib.network.OkHttpUtil;
import com.miridor.lib.model.ActivityBean;
import com.miridor.lib.model.Pagination;
import com.miridor.lib.model.RecommendBean;
import com.miridor.services.HomeService;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomeRecommendsView extends LinearLayout {

	/**
	 * Page to request next. It starts at 1 and is then set from the server's page index in
	 * getData.
	 */
	private int mPageIndex = 1;
	/**
	 * Page size sent with each request and also used in the hasMore arithmetic.
	 */
	private int PAGE_SIZE = 10;
	/**
	 * Starts true so the first load-more callback fetches. getData recomputes it from totalNum
	 * after each page.
	 */
	private boolean hasMore = true;

	private ActivityAdapter mActivityAdapter;
	private RecyclerView mRvActivity;
	/**
	 * Backing list handed to the adapter in init. Page-1 responses clear and refill it in place.
	 */
	private List<ActivityBean> mActivities = new ArrayList<>();
	/**
	 * Holds the most recent request. Each getData call replaces it.
	 */
	private Call<Pagination<RecommendBean>> call;

	public HomeRecommendsView(Context context) {
		super(context);
	}

	public HomeRecommendsView(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
	}

	public HomeRecommendsView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();

		// onFinishInflate runs after the XML children exist, so rv_activity must be in this view's
		// inflated layout. init relies on mRvActivity being set here.
		mRvActivity = findViewById(R.id.rv_activity);
		mRvActivity.setLayoutManager(new LinearLayoutManager(getContext()));
	}

	/**
	 * Must run after inflation. Calling it again builds a new adapter over the same list and
	 * fetches mPageIndex once more.
	 */
	public void init() {
		mActivityAdapter = new ActivityAdapter(R.layout.item_activity, mActivities);
		mActivityAdapter.setEnableLoadMore(true);
		mRvActivity.setAdapter(mActivityAdapter);

		mActivityAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
			@Override
			public void onLoadMoreRequested() {
				// With more pages, the next one is fetched. Otherwise loadMoreEnd is posted to the
				// list, so it runs on a later main-thread pass instead of inside the adapter's
				// load-more callback.
				if (hasMore) {
					getData();
				} else {
					mRvActivity.post(new Runnable() {
						@Override
						public void run() {
							mActivityAdapter.loadMoreEnd();
						}
					});
				}
			}
		});

		// First fetch. It uses mPageIndex, which is 1 on a fresh view.
		getData();
	}

	public void getData(){
		call = OkHttpUtil.createService(HomeService.class).fetchRecommends(mPageIndex, PAGE_SIZE);
		call.enqueue(new Callback<Pagination<RecommendBean>>() {
			@Override
			public void onResponse(Call<Pagination<RecommendBean>> call, Response<Pagination<RecommendBean>> response) {
				try {
					List<ActivityBean> shows = new ArrayList<>();
					// Only recommends whose content is an ActivityBean are kept, so a page can add
					// fewer than PAGE_SIZE rows.
					for (RecommendBean item : response.body().getData()) {
						if (item.getRecommendContent() instanceof ActivityBean) shows.add((ActivityBean) item.getRecommendContent());
					}
					// The server's page index picks replace or append. Page 1 clears and refills
					// mActivities, so a repeated first page does not duplicate rows.
					if (response.body().getPageIndex() == 1) {
						mActivities.clear();
						mActivities.addAll(shows);
						mActivityAdapter.setNewData(mActivities);
					} else {
						mActivityAdapter.addData(shows);
						mActivityAdapter.loadMoreComplete();
					}
					// The next page comes from the page index the server returned, not from a
					// local counter. Example with totalNum 35 and size 10: after page 3 the next
					// page is 4, and 35 > 30 is true, so hasMore stays on.
					mPageIndex = response.body().getPageIndex() + 1;
					// With totalNum 30 and size 10, after page 3 this is 30 > 30, which is false,
					// so the next load-more request ends the footer instead of fetching.
					hasMore = response.body().getTotalNum() > response.body().getPageIndex() * PAGE_SIZE;
				} catch (Exception e) {
					// An unsuccessful Retrofit response has a null body, so reading it throws
					// here. Page state stays as it was and the footer is reset so load-more can
					// try again.
					e.printStackTrace();
					mActivityAdapter.loadMoreComplete();
				}
			}

			@Override
			public void onFailure(Call<Pagination<RecommendBean>> call, Throwable t) {
				// A network failure leaves mPageIndex and hasMore unchanged, so the next load-more
				// asks for the same page.
				mActivityAdapter.loadMoreComplete();
			}
		});
	}

	/**
	 * Binds one ActivityBean to item_activity. The poster is loaded with Glide into the rounded
	 * image, then the time, city-prefixed name, venue and lowest price are filled in.
	 */
	private class ActivityAdapter extends BaseQuickAdapter<ActivityBean, BaseViewHolder> {

		ActivityAdapter(int layoutResId, List<ActivityBean> data) {
			super(layoutResId, data);
		}

		@Override
		protected void convert(BaseViewHolder holder, ActivityBean activityBean) {
			Glide.with(HomeRecommendsView.this.getContext()).load(activityBean.getPoster()).into((RoundedImageView) holder.getView(R.id.iv_poster));
            holder.setText(R.id.tv_time, activityBean.getTimeRange());
            // The name shows the city name in square brackets, directly followed by the show name.
            holder.setText(R.id.tv_name, String.format("[%s]%s", CityHelper.getCityName(activityBean.getCityId()), activityBean.getName()));
            holder.setText(R.id.tv_address, activityBean.getVenueName());
            // The price label puts a currency sign before the low price and a "from" suffix after
            // it.
            holder.setText(R.id.tv_price, "￥" + activityBean.getLowPrice() + "起");
		}
	}
}
