/*
 * Shows the paged feed for one topic tag, identified by the id and name in the launching scheme.
 * onCreate runs findView (which creates the adapter), getData, initView (title, list setup and the
 * first request) and setListener, in that order. This order ensures the adapter exists before it
 * is bound and tagId is parsed before the first fetch. Every request goes through updateView, and
 * its results go to the Observer from getFeeds. An empty mFeedNextPageKey tells that observer to
 * replace the list rather than append to it. Refresh and the error retry clear the key; load-more
 * reuses the key from the last response.
 */
package com.miridor.discovery;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obdelia.azeroth.utils.LogUtils;
import com.miridor.android.R;
import com.miridor.feed.FeedClickListener;
import com.miridor.helpers.StatusLayoutManagerHelper;
import com.miridor.lib.interfaces.IViewInit;
import com.miridor.lib.model.FeedBean;
import com.miridor.lib.model.FeedPagination;
import com.miridor.lib.network.OkHttpUtil;
import com.miridor.lib.services.FeedService;
import com.miridor.lib.view.ptr.PtrPnFrameLayout;
import com.miridor.main.PNBaseActivity;
import com.miridor.ui.adapter.FeedAdapter;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 话题相关Feed列表页
 *
 */
public class TagFeedListActivity extends PNBaseActivity implements IViewInit {

    PtrPnFrameLayout mRefreshLayout;
    RecyclerView mRvTagFeedList;
    private String TAG = "TagFeedListActivity";
    /**
     * Cursor from the last response; null or empty means the next result replaces the list.
     */
    private String mFeedNextPageKey;
    private FeedService feedService = OkHttpUtil.createService(FeedService.class);
    private List<FeedBean> mFeeds = new ArrayList<>();
    private FeedAdapter mTagFeedAdater;
    /**
     * Parsed from the scheme's id parameter and sent with every request.
     */
    int tagId;
    String tagName;
    private boolean hasNewTagFeed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tag_feed_list);

        findView();
        getData();
        initView();
        setListener();
    }

    @Override
    public void findView() {

        mRefreshLayout = findViewById(R.id.updateToken);
        mRvTagFeedList = findViewById(R.id.rv_tag_feed_list);
        // The adapter is created here over mFeeds because initView and setListener both use it.
        mTagFeedAdater = new FeedAdapter(mFeeds);
        super.initStatusLayoutManager(StatusLayoutManagerHelper.getNetworkStatusLayoutManager(mRefreshLayout, this));
    }

    @Override
    public void getData() {
        // Throws NumberFormatException if the id parameter is absent or not an integer, which
        // aborts onCreate.
        tagId = Integer.parseInt(getValueFromScheme("id"));
        tagName = getValueFromScheme("name");
    }

    @Override
    public void updateView() {
        // Requests 20 items after the current cursor on the IO scheduler and delivers them on the
        // main thread.
        feedService.fetchTagFeedById(tagId, 20, mFeedNextPageKey).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(getFeeds());
    }

    @Override
    public void initView() {
        mTitleBar.setTitle(tagName);

        mRvTagFeedList.setLayoutManager(new LinearLayoutManager(getContext()));
        mTagFeedAdater.bindToRecyclerView(mRvTagFeedList);

        // 添加分割线
        DividerItemDecoration itemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.divider_f2f2f2_10dp);
        itemDecoration.setDrawable(drawable);
        mRvTagFeedList.addItemDecoration(itemDecoration);
        // Issues the first-page request once the list is bound.
        updateView();
    }

    @Override
    public void setListener() {

        //  上拉加载更多
        mTagFeedAdater.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                updateView();
            }
        }, mRvTagFeedList);

        // 下拉刷新
        mRefreshLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Pull-to-refresh starts only when the list is at its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mRvTagFeedList, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                mFeedNextPageKey = ""; // 重置分页key
                updateView();
            }
        });

        mRvTagFeedList.addOnItemTouchListener(new FeedClickListener());

    }

    private Observer<FeedPagination> getFeeds() {
        return new Observer<FeedPagination>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Adds each request's subscription to the base class's disposable container.
                mCompositeDisposable.add(d);
            }

            @Override
            public void onNext(FeedPagination feeds) {
                dismissProgressDialog();
                mStatusLayoutManager.showSuccessLayout();

                // First-page result: after a pull sets the key to "", for example, the current
                // items are dropped and this page becomes the whole list.
                if (TextUtils.isEmpty(mFeedNextPageKey)) {
                    mTagFeedAdater.getData().clear();
                    mTagFeedAdater.notifyDataSetChanged();
                }

                mTagFeedAdater.addData(feeds.getData());
                // Always overwritten, so an empty key from the server both ends paging and makes
                // any next load a full replace.
                mFeedNextPageKey = feeds.getNextPageKey();

                // A non-empty key such as "p2" re-arms load-more; a null or "" key shows the
                // no-more-data state.
                if (!TextUtils.isEmpty(mFeedNextPageKey)) {
                    mTagFeedAdater.loadMoreComplete();
                } else {
                    mTagFeedAdater.loadMoreEnd();
                }

                // Collapses the pull-to-refresh header in a posted message, whether this was a
                // refresh or a load-more.
                mRefreshLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        mRefreshLayout.refreshComplete();
                    }
                });
            }

            @Override
            public void onError(Throwable e) {
                LogUtils.d(TAG, e.getMessage());

                // On failure both indicators are reset so a later pull or load-more can start
                // again, and then the error layout with its retry is shown.
                mRefreshLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        mRefreshLayout.refreshComplete();
                        mTagFeedAdater.loadMoreComplete();
                    }
                });

                mStatusLayoutManager.showErrorLayout();
            }

            @Override
            public void onComplete() {
            }
        };
    }

    @Override
    public void onErrorChildClick(View v) {
        // Retry from the error layout reloads from the first page.
        mFeedNextPageKey = "";
        updateView();
    }
}
