/*
 * Shows a paged list of articles linked to one activity, whose id arrives as the "activityId"
 * scheme parameter. onCreate parses the id, builds the list, and loads page 1. Later pages are
 * requested by the adapter's load-more callback. A FeedChangeEvent cancels any pending request and
 * reloads from page 1. The single in-flight call is kept in mArticleListCall so that both
 * onDestroy and the reload can cancel it.
 */
package com.miridor.article;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.miridor.android.R;
import com.miridor.discovery.DiscoveryAdapter;
import com.miridor.events.FeedChangeEvent;
import com.miridor.feed.FeedClickListener;
import com.miridor.lib.interfaces.IViewInit;
import com.miridor.lib.model.ActivityBean;
import com.miridor.lib.model.ShowFeedPagination;
import com.miridor.lib.network.HttpURL;
import com.miridor.lib.network.OkHttpUtil;
import com.miridor.main.PNSlideActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ArticleListActivity extends PNSlideActivity implements IViewInit {

    private int mActivityId;

    private RecyclerView mRecyclerView;
    private DiscoveryAdapter mArticleAdapter;

    private LinearLayout mLayoutReviewActivity;
    private ImageView mIvActivityPoster;
    private TextView mTvActivityName;
    private TextView mTvTimeRange;

    private int mPageIndex = 1;

    private ArticleService articleService;

    private Call<ShowFeedPagination> mArticleListCall;

    private ActivityBean mActivityBean;

    /**
     * The service is created at construction, so it exists before onCreate calls getData.
     */
    public ArticleListActivity(){

        super();

        articleService = OkHttpUtil.createService(ArticleService.class);
    }

    public static void actionStart(Context context, int activityId){
        HttpURL httpURL = new HttpURL("soltebex://article_list");
        httpURL.addQueryParam("activityId", "" + activityId);

        Intent intent = new Intent(Intent.ACTION_VIEW, httpURL.toUri());

        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            // Any exception while reading or parsing the parameter leaves the id at 0, which the
            // check below rejects.
            mActivityId = Integer.parseInt(getValueFromScheme("activityId"));
        }catch (Exception e){
            mActivityId = 0;
        }

        // Without an id the screen closes at once and requests nothing.
        if(mActivityId == 0){
            showToast("缺少参数");
            finishAfterTransition();
            return;
        }

        setContentView(R.layout.layout_feed_list_about_show);

        // findView must run first because initView uses mRecyclerView. initView must run before
        // setListener, because the load-more listener is attached to the adapter that
        // initRecyclerView creates.
        findView();
        initView();
        setListener();

        getData();

        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Cancelling keeps a late response from touching the adapter after the screen is gone.
        // onFailure sees the cancellation and returns early.
        if (mArticleListCall != null) {
            mArticleListCall.cancel();
        }

        EventBus.getDefault().unregister(this);
    }

    private void updateActivityInfo(ActivityBean activityBean){

        if(activityBean == null){
            return;
        }

        mActivityBean = activityBean;

        Glide.with(this).load(mActivityBean.getPoster()).into(mIvActivityPoster);
        mTvActivityName.setText(mActivityBean.getShortname());
        mTvTimeRange.setText(mActivityBean.getTimeRange());

        mLayoutReviewActivity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HttpURL httpURL = new HttpURL("soltebex://activity_detail");
                httpURL.addQueryParam("activityId", "" + mActivityBean.getId());

                startActivity(httpURL.toString());

            }
        });
    }

    @Override
    public void findView() {

        mLayoutReviewActivity = findViewById(R.id.layout_review_activity);
        mIvActivityPoster = findViewById(R.id.iv_activity_poster);
        mTvActivityName = findViewById(R.id.tv_activity_name);
        mTvTimeRange = findViewById(R.id.tv_time_range);
        mRecyclerView = findViewById(R.id.recyclerView);

        // The activity header starts hidden.
        mLayoutReviewActivity.setVisibility(View.GONE);
    }

    @Override
    public void initView() {

        initRecyclerView();


    }

    @Override
    public void setListener() {

        mRecyclerView.addOnItemTouchListener(new FeedClickListener());

        // Each load-more fetches the current mPageIndex, which only advances after a page reports
        // that more exist.
        mArticleAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getData();
            }
        }, mRecyclerView);

    }

    private void initRecyclerView(){
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // Starts empty. The first response fills it through setNewData.
        mArticleAdapter = new DiscoveryAdapter(null);

        mRecyclerView.setAdapter(mArticleAdapter);

        DividerItemDecoration divider = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        divider.setDrawable(ContextCompat.getDrawable(getContext(), R.drawable.divider_f4f4f4_1dp));

        mRecyclerView.addItemDecoration(divider);
    }

    @Override
    public void getData() {

        // Asks for page mPageIndex at 20 items per page. The call is kept so it can be cancelled.
        mArticleListCall = articleService.loadArticleListAboutShow(mActivityId, mPageIndex, 20);

        showProgressDialog();

        mArticleListCall.enqueue(new Callback<ShowFeedPagination>() {
            @Override
            public void onResponse(Call<ShowFeedPagination> call, Response<ShowFeedPagination> response) {

                try{
                    if( response.isSuccessful() && response.body() != null ){

                        // Page 1 replaces the list, which is how a reload after a FeedChangeEvent
                        // drops stale rows. Later pages are appended.
                        if (mPageIndex == 1) {
                            mArticleAdapter.setNewData(response.body().getData());
                        } else {
                            mArticleAdapter.addData(response.body().getData());
                        }

                        mArticleAdapter.loadMoreComplete();
                        // For example, if page 1 returns with hasMore true, the next load asks for
                        // page 2. If hasMore is false, loading ends and the index stays put.
                        if (response.body().isHasMore()) {
                            mPageIndex++;
                        } else {
                            mArticleAdapter.loadMoreEnd(true);
                        }

                    }else{
                        // An error status or an empty body ends paging rather than offering a
                        // retry.
                        mArticleAdapter.loadMoreEnd(true);
                    }

                }catch (Exception e){
                    e.printStackTrace();
                    mArticleAdapter.loadMoreEnd(true);
                }finally {
                    dismissProgressDialog();
                }

                // Cleared so that a later cancel does not act on a finished call.
                mArticleListCall = null;
            }

            @Override
            public void onFailure(Call<ShowFeedPagination> call, Throwable t) {
                // A cancelled call leaves the dialog and adapter alone. The cancel came either
                // from onDestroy or from a reload that has already started its own request.
                if (call.isCanceled()) {
                    return;
                }
                dismissProgressDialog();
                mArticleListCall = null;

                mArticleAdapter.loadMoreFail();
            }
        });
    }

    @Subscribe
    public void onDeleteFeedEvent(FeedChangeEvent event){

        // Any feed change reloads from page 1. The pending call is cancelled so its result is not
        // appended to the fresh list.
        if (mArticleListCall != null) {
            mArticleListCall.cancel();
        }
        mPageIndex = 1;
        getData();
    }

}
