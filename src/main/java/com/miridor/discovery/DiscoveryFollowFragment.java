/*
 * Shows a paginated feed of followed content with pull-to-refresh, load-more and an error view,
 * plus a view that follows video upload progress broadcasts. Paging state is the single
 * mFollowNextPageKey: an empty or null key means the next response replaces the list, and any
 * other key means it is appended. Refresh, error retry, FeedChangeEvent and AccountUpdateEvent all
 * reset the key and refetch, while load-more reuses the key from the last response. Each response
 * mutates mFollows, the list the adapter displays, then posts it through LiveData, whose observer
 * redraws. EventBus and the upload receiver are registered in onCreate and initViews and released
 * in onDestroy.
 */
package com.miridor.discovery;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obdelia.azeroth.utils.LogUtils;
import com.miridor.android.R;
import com.miridor.events.FeedChangeEvent;
import com.miridor.feed.FeedClickListener;
import com.miridor.helpers.StatusLayoutManagerHelper;
import com.miridor.lib.account.AccountService;
import com.miridor.lib.account.AccountUpdateEvent;
import com.miridor.lib.interfaces.IViewInit;
import com.miridor.lib.model.FeedBean;
import com.miridor.lib.model.FeedPagination;
import com.miridor.lib.network.OkHttpUtil;
import com.miridor.lib.services.FeedService;
import com.miridor.lib.view.ptr.PtrPnFrameLayout;
import com.miridor.main.PNLazyFragment;
import com.miridor.ui.adapter.FeedAdapter;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DiscoveryFollowFragment extends PNLazyFragment implements IViewInit {

    private RecyclerView mRvFragmentDiscoveryFollowList;
    private View mRootView;
    private PtrPnFrameLayout mRefreshLayout;
    private FeedAdapter mFollowAdapter;
    /**
     * Starts null; TextUtils.isEmpty treats null and empty alike, so the first fetch and any reset
     * start from page one, and a null key after a response marks the last page.
     */
    private String mFollowNextPageKey;

    /**
     * Only ever posted the mFollows reference itself; the posted value serves as a signal to
     * redraw.
     */
    private MutableLiveData<List<FeedBean>> mLiveDataFollows;
    private FeedService feedService;
    private List<FeedBean> mFollows;
    private VideoRecorderUploadStateView videoRecorderUploadStateView;
    private VideoRecorderUploadStateProgressBroadcastReceiver videoRecorderUploadStateProgressBroadcastReceiver;
    /**
     * Lets onDestroy unregister the receiver at most once.
     */
    private boolean videoRecorderUploadRegistered = false;

    public DiscoveryFollowFragment() {
        feedService = OkHttpUtil.createService(FeedService.class);
        mFollows = new ArrayList<>();
        mLiveDataFollows = new MutableLiveData<>();
    }

    public static DiscoveryFollowFragment newInstance() {
        DiscoveryFollowFragment fragment = new DiscoveryFollowFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_discovery_follow, container, false);
        findView();
        // findView must run first because it assigns mRefreshLayout, and initRecycleView must come
        // before setListener, which dereferences mFollowAdapter.
        mRefreshLayout.disableWhenHorizontalMove(true);
        initRecycleView();
        setListener();

        // 监听录制视频上传状态
        initUploadStateView();

        return mRootView;
    }

    private void initUploadStateView() {
        videoRecorderUploadStateProgressBroadcastReceiver = new VideoRecorderUploadStateProgressBroadcastReceiver();
        IntentFilter videoRecorderUploadOperationBroadcastReceiverIntent = new IntentFilter();
        // Progress arrives on this action as step and progress int extras, handled by the inner
        // receiver below.
        videoRecorderUploadOperationBroadcastReceiverIntent.addAction("com.soltebex.receiver.ugcUploadProgress");
        try {
            getContext().registerReceiver(videoRecorderUploadStateProgressBroadcastReceiver, videoRecorderUploadOperationBroadcastReceiverIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }

        videoRecorderUploadRegistered = true;
    }

    @Override
    protected void initData() {
        // The dialog is dismissed when the response or a failure arrives.
        showProgressDialog();
        // The first fetch goes out while the key is still null, so its response clears and fills
        // the list from page one.
        getFollowsFeed();
    }

    @Override
    public void findView() {
        mRefreshLayout = mRootView.findViewById(R.id.pn_refresh_layout);
        mRvFragmentDiscoveryFollowList = mRootView.findViewById(R.id.rv_fragment_discovery_follow_list);
        videoRecorderUploadStateView = mRootView.findViewById(R.id.view_video_recorder_upload_state);

        // The status layout wraps the refresh layout; getFollowsFeed shows the success layout on
        // an HTTP success and the error layout on a transport failure.
        initStatusLayoutManager(StatusLayoutManagerHelper.getNetworkStatusLayoutManager(mRefreshLayout, this));
    }

    @Override
    public void setListener() {
        // The observer ignores the posted list and only redraws, relying on the adapter holding
        // mFollows; it is bound to this fragment's lifecycle.
        mLiveDataFollows.observe(this, feedBeans -> mFollowAdapter.notifyDataSetChanged());
        mFollowAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Sends the key stored from the last response, so the reply is appended.
                getFollowsFeed();
            }
        }, mRvFragmentDiscoveryFollowList);
        mRefreshLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Pull-to-refresh starts only when PtrDefaultHandler finds the list can be pulled
                // down.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mRvFragmentDiscoveryFollowList, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Clearing the key makes the response replace the list instead of appending to it.
                mFollowNextPageKey = "";
                getFollowsFeed();
            }
        });
        mRvFragmentDiscoveryFollowList.addOnItemTouchListener(new FeedClickListener());
    }

    private void getFollowsFeed() {
        // Requests pages of 20 items, keyed by the current next-page key.
        feedService.fetchFeeds(mFollowNextPageKey, 20).enqueue(new Callback<FeedPagination>() {
            @Override
            public void onResponse(Call<FeedPagination> call, Response<FeedPagination> response) {
                dismissProgressDialog();
                if (response.isSuccessful()) {
                    mStatusLayoutManager.showSuccessLayout();
                    // Example: a refresh sends an empty key, so the list is cleared and refilled
                    // with the 20 new items; if that response's next key is k2, the following
                    // load-more sends k2 and its items are appended.
                    if (TextUtils.isEmpty(mFollowNextPageKey)) {
                        mFollows.clear();
                    }
                    if (response.body() != null) {
                        mFollows.addAll(response.body().getData());
                    }
                    mLiveDataFollows.postValue(mFollows);
                    // A null body or a blank next key leads to loadMoreEnd below, so the adapter
                    // stops requesting pages.
                    mFollowNextPageKey = response.body() != null ? response.body().getNextPageKey() : null;

                    if (!TextUtils.isEmpty(mFollowNextPageKey)) {
                        mFollowAdapter.loadMoreComplete();
                    } else {
                        mFollowAdapter.loadMoreEnd();
                    }
                } else {
                    // An unsuccessful status leaves the list, the key and the status layout as
                    // they were, and ends load-more.
                    mFollowAdapter.loadMoreEnd();
                }
                mRefreshLayout.post(() -> mRefreshLayout.refreshComplete());
            }

            @Override
            public void onFailure(Call<FeedPagination> call, Throwable t) {

                LogUtils.d(TAG, t.getMessage());
                dismissProgressDialog();

                mRefreshLayout.post(() -> {
                    mRefreshLayout.refreshComplete();
                    // A failure keeps the key, so the next load-more retries the same page;
                    // loadMoreComplete lets the adapter request it again.
                    mFollowAdapter.loadMoreComplete();
                });

                mStatusLayoutManager.showErrorLayout();
            }
        });
    }

    private void initRecycleView() {
        mRvFragmentDiscoveryFollowList.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter holds mFollows itself, which is why every fetch changes that list in place
        // instead of replacing it.
        mFollowAdapter = new FeedAdapter(mFollows);
        mFollowAdapter.setShowHighQuality(false);
        mFollowAdapter.setHasFeedGroupName(true);
        mFollowAdapter.bindToRecyclerView(mRvFragmentDiscoveryFollowList);

        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(getContext(), R.drawable.divider_f2f2f2_10dp));
        mRvFragmentDiscoveryFollowList.addItemDecoration(dividerItemDecoration);
    }

    @Override
    public void onErrorChildClick(View v) {
        // Resets the key so the retried fetch replaces the list.
        mFollowNextPageKey = "";
        getFollowsFeed();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate, so events stop reaching a destroyed fragment.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (videoRecorderUploadStateProgressBroadcastReceiver != null && videoRecorderUploadRegistered) {
            // The flag is cleared before unregistering, so a later call skips this even if
            // unregisterReceiver throws.
            videoRecorderUploadRegistered = false;
            try {
                getContext().unregisterReceiver(videoRecorderUploadStateProgressBroadcastReceiver);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Subscribe
    public void onFeedChangeEvent(FeedChangeEvent event) {
        mFollowNextPageKey = "";
        // Any FeedChangeEvent reloads the feed from page one.
        getFollowsFeed();
    }

    @Subscribe
    public void onRefreshProfileEvent(AccountUpdateEvent event) {
        LogUtils.d(this.TAG, "Account Update");
        mFollowNextPageKey = "";
        // The key is reset either way, but only a logged-in account triggers a fetch; after logout
        // the shown list stays as it was until a later fetch.
        if (AccountService.getInstance().isLogined()) {
            getFollowsFeed();
        }
    }

    @Override
    public String scheme() {
        return "discover_follow";
    }

    private class VideoRecorderUploadStateProgressBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Missing extras default to 0 for both step and progress.
            int step = intent.getIntExtra("step", 0);
            int progress = intent.getIntExtra("progress", 0);
            LogUtils.d(TAG, "step is " + step);
            LogUtils.d(TAG, "progress is " + progress);
            if (videoRecorderUploadStateView != null) {
                videoRecorderUploadStateView.setState(step, progress);
                videoRecorderUploadStateView.checkCover();
            }
        }
    }
}
