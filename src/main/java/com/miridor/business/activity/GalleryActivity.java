/*
 * Displays an activity's gallery as a three-column image grid, fetched 15 items per page from
 * ActivityService.fetchActivityGallery. The activityId comes from the intent extra that
 * actionStart sets. onCreate reads the id, then runs findView, initView, setListener and getData;
 * getData serves the first load, load-more and refresh, and advances pageIndex after each
 * non-empty page. The latest response is kept in galleryPagination. On a tap it is filled with the
 * adapter's full list and the current pageIndex, then handed to GalleryDetailActivity. The
 * outstanding call is stored so onDestroy can cancel it, and onFailure ignores cancelled calls.
 */
package com.miridor.business.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.SimpleClickListener;
import com.obdelia.azeroth.ImgUrlHelper;
import com.obdelia.azeroth.utils.ConvertUtils;
import com.obdelia.azeroth.utils.ToastUtils;
import com.obdelia.azeroth.widget.GifImageView;
import com.miridor.android.R;
import com.miridor.lib.base.BaseActivity;
import com.miridor.lib.interfaces.IViewInit;
import com.miridor.lib.model.ActivityGalleryBean;
import com.miridor.lib.model.Pagination;
import com.miridor.lib.network.OkHttpUtil;
import com.miridor.lib.services.ActivityService;
import com.miridor.lib.titlebar.BaseTitleBar;
import com.miridor.lib.view.ptr.PtrPnFrameLayout;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GalleryActivity extends BaseActivity implements IViewInit {

    private int activityId;

    private ActivityService activityService;
    private Call<Pagination<ActivityGalleryBean>> call;

    private PtrPnFrameLayout layRefresh;
    private RecyclerView recyclerView;

    private Pagination<ActivityGalleryBean> galleryPagination;
    private int pageIndex = 1;
    private boolean hasMore;
    private GalleryAdapter galleryAdapter;

    /**
     * The extra key "activityId" must match the key onCreate reads back.
     */
    public static void actionStart(Context context, int activityId) {
        Intent intent = new Intent(context, GalleryActivity.class);
        intent.putExtra("activityId", activityId);
        context.startActivity(intent);
    }

    /**
     * The service is created once here and reused for every page request.
     */
    public GalleryActivity() {
        activityService = OkHttpUtil.createService(ActivityService.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.only_recycleview);
        // A missing extra yields 0, and the gallery request is then sent with id 0.
        activityId = getIntent().getIntExtra("activityId", 0);
        findView();
        initView();
        setListener();
        getData();
    }

    @Override
    public void findView() {
        layRefresh = (PtrPnFrameLayout)findViewById(R.id.refreshLayout);
        recyclerView = findViewById(R.id.rv_content);
    }

    @Override
    public void initView() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);
        recyclerView.setLayoutManager(gridLayoutManager);
        // Adds 5dp of padding on the right and bottom edges only.
        recyclerView.setPadding(0,0, ConvertUtils.dp2px(5), ConvertUtils.dp2px(5));
        // Starts with no data; the first response fills the adapter through setNewData.
        galleryAdapter = new GalleryAdapter(R.layout.item_gallery, null);
        recyclerView.setAdapter(galleryAdapter);
        layRefresh.setEnabled(false);
    }

    @Override
    public void setListener() {
        layRefresh.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Pulling is allowed only when recyclerView cannot scroll further up, that is,
                // when it is at the top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, recyclerView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                pageIndex = 1;
                getData();
            }
        });
        // The hasMore gate stops requests once an empty or failed page has ended paging.
        galleryAdapter.setOnLoadMoreListener(() -> {
            if (hasMore) {
                getData();
            }
        }, recyclerView);
        // Only onItemClick acts; the other three callbacks are left empty.
        recyclerView.addOnItemTouchListener(new SimpleClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

            }

            @Override
            public void onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {

            }

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Overwrites the last response object with every item loaded so far. pageIndex
                // here is already the next page to request, since it is incremented after each
                // non-empty response.
                galleryPagination.setData(galleryAdapter.getData());
                galleryPagination.setPageIndex(pageIndex);
                GalleryDetailActivity.actionStart(getContext(), activityId, galleryPagination, position, recyclerView, view);
            }

            @Override
            public void onItemLongClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
    }

    @Override
    public void getData() {
        // The field is replaced on each fetch, so onDestroy cancels only the most recent request.
        call =
                activityService.fetchActivityGallery(activityId, pageIndex, 15);
        call.enqueue(new Callback<Pagination<ActivityGalleryBean>>() {
            @Override
            public void onResponse(Call<Pagination<ActivityGalleryBean>> call, Response<Pagination<ActivityGalleryBean>> response) {
                try {
                    layRefresh.refreshComplete();
                    if (response.isSuccessful()) {
                        galleryPagination = response.body();
                        // The local pageIndex decides replace or append. For example, page 1
                        // returning 15 items calls setNewData and moves pageIndex to 2. A later
                        // empty page appends nothing, sets hasMore to false and ends load-more
                        // with the footer hidden.
                        if (pageIndex == 1) {
                            galleryAdapter.setNewData(response.body().getData());
                        } else {
                            galleryAdapter.addData(response.body().getData());
                        }

                        // Called before the emptiness check; for an empty page, the
                        // loadMoreEnd(true) below then takes over the footer state.
                        galleryAdapter.loadMoreComplete();
                        if (response.body().getData() != null && response.body().getData().size() > 0) {
                            hasMore = true;
                            pageIndex++;
                        } else {
                            hasMore = false;
                            galleryAdapter.loadMoreEnd(true);
                        }
                    } else {
                        // Shows the server's error body as a toast; string() can throw, and that
                        // is handled by the catch below.
                        ToastUtils.showShortSafe(response.errorBody().string());
                        galleryAdapter.loadMoreEnd(true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    galleryAdapter.loadMoreFail();
                }
            }

            @Override
            public void onFailure(Call<Pagination<ActivityGalleryBean>> call, Throwable t) {
                // Cancelling in onDestroy also reaches onFailure, so returning here avoids
                // touching the views of a destroyed activity.
                if (call.isCanceled()) {
                    return;
                }
                layRefresh.refreshComplete();
                galleryAdapter.loadMoreFail();
            }
        });
    }

    @Override
    protected void onDestroy() {
        if (call != null) {
            call.cancel();
        }
        super.onDestroy();
    }

    @Override
    public BaseTitleBar getTitlebar() {
        // No title bar is supplied to BaseActivity for this screen.
        return null;
    }

    private class GalleryAdapter extends BaseQuickAdapter<ActivityGalleryBean, BaseViewHolder> {

        public GalleryAdapter(int layoutResId, @Nullable List<ActivityGalleryBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ActivityGalleryBean item) {
            GifImageView imageView = helper.getView(com.obdelia.chat.R.id.iv_poster);
            // Type 1 items load their poster and all other items load their url, each passed
            // through ImgUrlHelper.getListUrl. The shared placeholder covers both loading and
            // error.
            Glide.with(getContext()).load(ImgUrlHelper.getListUrl(item.getType()==1?item.getPoster():item.getUrl()))
                    .apply(new RequestOptions().centerCrop()
                            .placeholder(R.drawable.place_holder_image)
                            .error(R.drawable.place_holder_image))
                    .into(imageView);
            imageView.enableGif(false);
            // The play icon is visible only for type 1 items and is gone for every other type.
            helper.setGone(R.id.iv_play, item.getType() == 1);
            // Taps on the play icon are routed to the listener's onItemChildClick rather than
            // onItemClick.
            helper.addOnClickListener(R.id.iv_play);
        }
    }
}
