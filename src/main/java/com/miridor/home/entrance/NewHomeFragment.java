/*
 * Home screen fragment that builds a multi-type list. fetchHome loads the home blocks, and
 * updateView turns them into rows ending with a recommends header. fetchActivities then appends
 * show rows page by page, through the adapter's load-more. Pull-to-refresh and city switches both
 * reset mPageIndex and hasMore and call fetchHome, which first cancels the home and activity
 * requests in flight. The banner header passes its current poster to the search bar, and scrolling
 * the list moves the search bar. A pop box is fetched next to the home data in getData.
 */
package com.miridor.home.entrance;

import android.content.Context;
import android.graphics.Bitmap;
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
import com.miridor.helpers.PopboxHelper;
import com.miridor.interfaces.IViewInit;
import com.miridor.lib.assist.Toastor;
import com.miridor.lib.base.BaseFragment;
import com.miridor.lib.city.CityHelper;
import com.miridor.lib.city.CitySwitchListener;
import com.miridor.lib.network.HttpURL;
import com.miridor.lib.network.OkHttpUtil;
import com.miridor.lib.view.ptr.PtrPnFrameLayout;
import com.miridor.lib.model.ActivityBean;
import com.miridor.lib.model.HomeBean;
import com.miridor.lib.model.HomeMultiItem;
import com.miridor.lib.model.Pagination;
import com.miridor.lib.model.PopBoxBean;
import com.miridor.lib.model.RecommendBean;
import com.miridor.services.HomeService;
import com.miridor.services.PopboxService;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NewHomeFragment extends BaseFragment
		implements IViewInit, BannerView.IBannerListener, CitySwitchListener {
	private LinearLayoutManager mLayoutManager;
	private HomeAdapter mHomeAdapter;
	private RecyclerView mRecyclerView;
	private PtrPnFrameLayout mRefreshLayout;
	private HomeSearchBarView mHomeSearchBarView;

	private BannerView mBannerView;
	private View mContentView;

	/**
	 * Rows backing mHomeAdapter. updateView clears and rebuilds it, and the click listener reads
	 * rows from it by position.
	 */
	private List<HomeMultiItem> mHomeDataList = new ArrayList<>();

	/**
	 * Next recommends page. It is reset to 1 on refresh and city switch, and set from the server's
	 * page index after each non-empty page.
	 */
	private int mPageIndex = 1;
	private int PAGE_SIZE = 10;
	/**
	 * Starts false, so load-more does nothing until fetchActivities has received a non-empty page.
	 */
	private boolean hasMore = false;

	/**
	 * Both calls are kept so fetchHome can cancel them before starting a new load.
	 */
	private Call<HomeBean> homeCall;
	private Call<Pagination<RecommendBean>> activityCall;

	public static NewHomeFragment newInstance() {
		NewHomeFragment homeFragment = new NewHomeFragment();
		Bundle bundle = new Bundle();
		homeFragment.setArguments(bundle);
		return homeFragment;
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// The banner is inflated on its own so initView can add it as the adapter's header rather
		// than as part of the layout.
		mContentView = inflater.inflate(R.layout.layout_home, container, false);
		mBannerView = (BannerView) inflater.inflate(R.layout.view_banner, container, false);
		// Order matters: initView uses the views findView looked up, and setListener needs the
		// adapter that initView creates.
		findView();
		initView();
		setListener();

		// Data is requested on every view creation, so recreating the view fetches home and pop
		// box again.
		getData();

		return mContentView;
	}

	@Override
	public void findView() {
		// Views are looked up only once mContentView exists. onCreateView inflates it before
		// calling this.
		if (mContentView != null) {
			mRecyclerView = (RecyclerView) mContentView.findViewById(R.id.recycler_view);
			// The refresh layout's id comes from the com.miridor.share R class, not from this
			// module's R.
			mRefreshLayout = (PtrPnFrameLayout) mContentView.findViewById(com.miridor.share.R.id.lay_refresh);
			mHomeSearchBarView = (HomeSearchBarView)mContentView.findViewById(R.id.view_home_search_bar);
		}
	}

	@Override
	public void initView() {
		// Keeps pull-to-refresh from starting while a gesture moves sideways.
		mRefreshLayout.disableWhenHorizontalMove(true);

		mLayoutManager = new LinearLayoutManager(getContext());
		mRecyclerView.setLayoutManager(mLayoutManager);

		// The adapter gets a null first argument and the shared row list. The banner goes in as a
		// header above all rows.
		mHomeAdapter = new HomeAdapter(null, mHomeDataList);
		mHomeAdapter.addHeaderView(mBannerView);
		mRecyclerView.setAdapter(mHomeAdapter);
	}

	@Override
	public void setListener() {
		mRefreshLayout.setPtrHandler(new PtrHandler() {
			@Override
			public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
				// Refresh may start only when the list cannot scroll further up, which means it is
				// at the top.
				return PtrDefaultHandler.checkContentCanBePulledDown(frame, mRecyclerView, header);
			}

			@Override
			public void onRefreshBegin(PtrFrameLayout frame) {
				// Paging is reset before fetchHome, so the rebuilt list asks for recommends from
				// page 1. Load-more stays off until that page arrives.
				mPageIndex = 1;
				hasMore = false;
				fetchHome();
			}
		});

		mHomeAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
			@Override
			public void onLoadMoreRequested() {
				// Ignored while hasMore is false. That holds from a reset until fetchActivities
				// gets a non-empty page, and again after an empty page.
				if (hasMore){
					fetchActivities();
				}
			}
		});

		mBannerView.setOnBannerChangeListener(this);

		mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);
				// Passes the list's total vertical scroll offset, so the search bar can position
				// itself by how far the list has moved.
				mHomeSearchBarView.updateY(mRecyclerView.computeVerticalScrollOffset());
			}
		});

		mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
			@Override
			public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
				// Only activity rows open a detail page. Other rows ignore clicks.
				if(mHomeDataList.get(position).getType() == HomeMultiItem.TYPE_RECOMMEND_ACTIVITY){
					HttpURL url = new HttpURL("ticketapp://activity_detail");
					// The detail link carries the row's activity id as the activityId query
					// parameter.
					url.addQueryParam("activityId", "" + mHomeDataList.get(position).getActivity().getId());
					startActivity(url.toString());
				}
			}
		});
	}

	@Override
	public void getData() {
		// The home and pop box requests run side by side. Only the home response leads on to the
		// recommends list.
		fetchHome();
		fetchPopBox();
	}

	/**
	 * Rows are rebuilt in a fixed order: shortcuts, op positions, first ad, hots, second ad,
	 * discounts, third ad, then the recommends header. Null or empty blocks are skipped, and each
	 * ad row needs a long enough list, so with two ad banners only the first two ad rows appear.
	 */
	private void updateView(HomeBean home) {
		mHomeDataList.clear();

		if (home.getBanners() != null && home.getBanners().size() > 0) {
			// Banners bind to the header view, not to a row. With no banners, the header keeps
			// whatever it showed before.
			mBannerView.bindData(home.getBanners());
		}

		if (home.getIcons() != null && home.getIcons().size() > 0) {
			mHomeDataList.add(HomeMultiItem.newShortcut(home.getIcons()));
		}

		if (home.getOpPositions() != null && home.getOpPositions().size() > 0) {
			mHomeDataList.add(HomeMultiItem.newOnPosition(home.getOpPositions()));
		}

		if (home.getAdBanner() != null && home.getAdBanner().size() > 0) {
			mHomeDataList.add(HomeMultiItem.newAD(home.getAdBanner().get(0)));
		}

		if (home.getHots() != null && home.getHots().size() > 0) {
			mHomeDataList.add(HomeMultiItem.newHots(home.getHots()));
		}

		if (home.getAdBanner() != null && home.getAdBanner().size() > 1) {
			mHomeDataList.add(HomeMultiItem.newAD(home.getAdBanner().get(1)));
		}

		if (home.getDiscounts() != null && home.getDiscounts().size() > 0) {
			mHomeDataList.add(HomeMultiItem.newDiscounts(home.getDiscounts()));
		}

		if (home.getAdBanner() != null && home.getAdBanner().size() > 2) {
			mHomeDataList.add(HomeMultiItem.newAD(home.getAdBanner().get(2)));
		}

		// Added unconditionally, so the activity rows appended later sit below this header.
		mHomeDataList.add(HomeMultiItem.newRecommends());

		// Posted to the list so setNewData runs on a later main-thread pass. fetchActivities
		// starts only after the rows are set, so page rows land after the recommends header.
		mRecyclerView.post(new Runnable() {
			@Override
			public void run() {
				mHomeAdapter.setNewData(mHomeDataList);
				mHomeAdapter.notifyDataSetChanged();

				fetchActivities();
			}
		});
	}

	public void fetchHome() {
		// Both requests are cancelled so that a response to an earlier home or page load does not
		// land in the list that is about to be rebuilt.
		if (homeCall != null) {
			homeCall.cancel();
		}

		if (activityCall != null){
			activityCall.cancel();
		}

		homeCall = OkHttpUtil.createService(HomeService.class).fetchHome();
		homeCall.enqueue(new Callback<HomeBean>() {
			@Override
			public void onResponse(Call<HomeBean> call, Response<HomeBean> response) {
				// The refresh indicator stops on every response. An unsuccessful response or a
				// null body leaves the old rows in place.
				mRefreshLayout.refreshComplete();
				if (response.isSuccessful() && response.body() != null) {
					updateView(response.body());
				}
			}

			@Override
			public void onFailure(Call<HomeBean> call, Throwable t) {
				mRefreshLayout.refreshComplete();
				// Shows a network error toast and leaves the list as it is.
				Toastor.showToast(getContext(), R.string.error_network_bad);
			}
		});
	}

	/**
	 * Requests page mPageIndex. It runs after each home rebuild, and from load-more while hasMore
	 * holds. Its callback is the only place that sets hasMore to true.
	 */
	public synchronized void fetchActivities() {
		activityCall = OkHttpUtil.createService(HomeService.class).fetchRecommends(mPageIndex, PAGE_SIZE);
		activityCall.enqueue(new Callback<Pagination<RecommendBean>>() {
			@Override
			public void onResponse(Call<Pagination<RecommendBean>> call, Response<Pagination<RecommendBean>> response) {
				try {
					// A non-empty page appends a row per show among its recommends and keeps
					// load-more on. An empty or unsuccessful page turns it off. A null body throws
					// into the catch, which keeps hasMore and the page and resets the footer.
					if (response.isSuccessful() && response.body().getData().size() > 0){
						for (RecommendBean item : response.body().getData()){
							if (item.getRecommendContent() instanceof ActivityBean) mHomeAdapter.addData(HomeMultiItem.newActivity((ActivityBean) item.getRecommendContent()));
						}
						// The next page follows the server's page index: a response for page 2
						// sets mPageIndex to 3.
						mPageIndex = response.body().getPageIndex() + 1;
						hasMore = true;
						mHomeAdapter.loadMoreComplete();
					}else{
						hasMore = false;
						// Passing true to loadMoreEnd ends load-more with the end footer hidden.
						mHomeAdapter.loadMoreEnd(true);
					}

				} catch (Exception e) {
					e.printStackTrace();
					mHomeAdapter.loadMoreComplete();
				}
			}

			@Override
			public void onFailure(Call<Pagination<RecommendBean>> call, Throwable t) {
				// A network failure keeps the page and hasMore, so the next load-more asks for the
				// same page.
				mHomeAdapter.loadMoreComplete();
			}
		});
	}

	private void fetchPopBox() {
		// A local call that is not kept in a field, so fetchHome never cancels it.
		Call<PopBoxBean> popBoxCall = OkHttpUtil.createService(PopboxService.class).fetchPopboxForHome();
		popBoxCall.enqueue(new Callback<PopBoxBean>() {
			@Override
			public void onResponse(Call<PopBoxBean> call, Response<PopBoxBean> response) {
				if (response.isSuccessful() && response.body() != null) {
					// A successful response with a body is shown as a pop box in the current
					// context.
					PopboxHelper.Companion.showPopBox(getContext(), response.body(), null);
				}
			}

			@Override
			public void onFailure(Call<PopBoxBean> call, Throwable t) {
				// A failed pop box request also stops the refresh indicator.
				mRefreshLayout.refreshComplete();
			}
		});
	}

	@Override
	public void onBannerChanged(Bitmap poster) {
		// Both banner callbacks forward the current poster, as a bitmap or as a string, to the
		// search bar.
		mHomeSearchBarView.setCurrenPoster(poster);
	}

	@Override
	public void onBannerChanged(String poster) {
		mHomeSearchBarView.setCurrenPoster(poster);
	}

	@Override
	public void onCitySwitched(int value) {
		// A city change updates the search bar, resets paging the same way pull-to-refresh does,
		// then reloads the home data.
		mHomeSearchBarView.onCitySwitched(value);
		mPageIndex = 1;
		hasMore = false;
		fetchHome();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registering in onCreate and removing in onDestroy ties the listener to the fragment's
		// whole lifetime, not to its view.
		CityHelper.addCitySwitchListener(this);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		CityHelper.removeCitySwitchListener(this);
	}
}
