/*
 * Lets the user search activities by name and hands the chosen one back to the calling screen as a
 * result. A caller starts it through actionStart with a request code. Typing in the search field,
 * after a 150 ms pause, resets paging to the first page and runs searchShow. Scrolling to the list
 * end asks for the next page with the same text. searchShow keeps one request in call and cancels
 * it before starting the next, so responses to superseded queries are not delivered. Tapping a row
 * puts that ActivityBean in the result intent under PUT_EXTRA_KEY and closes the screen.
 */
package com.miridor.search;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.miridor.android.R;
import com.miridor.lib.base.BaseActivity;
import com.miridor.lib.city.CityHelper;
import com.miridor.lib.interfaces.IViewInit;
import com.miridor.lib.model.ActivityBean;
import com.miridor.lib.model.Pagination;
import com.miridor.lib.network.OkHttpUtil;
import com.miridor.lib.services.FeedService;
import com.jakewharton.rxbinding2.widget.RxTextView;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SearchShowActivity extends BaseActivity implements IViewInit {

    /**
     * Renders the results and drives load-more; a tapped position indexes into its data list.
     */
    private ActivityAdapter mActivityAdapter;

    /**
     * The latest search request, kept so the next search can cancel it.
     */
    private Call<Pagination<ActivityBean>> call;

    private FeedService feedService;

    public static final String PUT_EXTRA_KEY = "activity"; //activity  intent传值使用的key
    /**
     * Page requested by the next searchShow: 1 for a new query, then the page after the last one
     * received while the server reports more.
     */
    private int mPageIndex = 1;
    EditText etSearch;
    RecyclerView recyclerView;

    /**
     * The result comes back to the caller's onActivityResult with RESULT_OK and the chosen item
     * under PUT_EXTRA_KEY.
     */
    public static void actionStart(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, SearchShowActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void actionStart(Fragment fragment, int requestCode) {
        Intent intent = new Intent(fragment.getActivity(), SearchShowActivity.class);
        fragment.startActivityForResult(intent, requestCode);
    }

    public SearchShowActivity() {
        // The service is built at construction, so it exists before any listener can fire.
        feedService = OkHttpUtil.createService(FeedService.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_search_show);
        // initView must run before setListener, which subscribes to etSearch and to the adapter
        // that initView creates.
        initView();
        setListener();
    }

    @Override
    public void findView() {
    }

    @Override
    public void initView() {
        etSearch = findViewById(R.id.et_search);
        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // Starts with no data, so the empty-result layout shows until a response fills the list.
        mActivityAdapter = new ActivityAdapter(R.layout.item_activity_simple, null);
        recyclerView.setAdapter(mActivityAdapter);
        mActivityAdapter.setEmptyView(R.layout.empty_result, recyclerView);
    }

    @Override
    public void getData() {
    }

    @Override
    public void setListener() {
        // debounce waits until typing pauses for 150 ms, so typing "abc" quickly sends one request
        // for "abc" rather than three.
        RxTextView.textChanges(etSearch)
                .debounce(150, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<CharSequence>() {
                    @Override
                    public void accept(CharSequence charSequence) throws Exception {
                        // A changed query restarts at page 1, so the response replaces the list
                        // instead of appending to it.
                        mPageIndex = 1;
                        searchShow(charSequence.toString());
                    }
                });
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                try {
                    Intent intent = new Intent();
                    // The position indexes the adapter's current data; any failure here is caught
                    // and the screen stays open.
                    intent.putExtra(PUT_EXTRA_KEY, mActivityAdapter.getData().get(position));
                    setResult(RESULT_OK, intent);
                    finishAfterTransition();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        mActivityAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Reuses the current text with mPageIndex, which the last response set to its own
                // page plus one.
                searchShow(etSearch.getText().toString());
            }
        }, recyclerView);
    }

    private void searchShow(String name) {
        if (call != null) {
            call.cancel();
        }
        // Asks for pages of 10 items.
        call = feedService.searchActivity(name, mPageIndex, 10);
        call.enqueue(new Callback<Pagination<ActivityBean>>() {
            @Override
            public void onResponse(Call<Pagination<ActivityBean>> call, Response<Pagination<ActivityBean>> response) {
                try {
                    // The page index the server echoes back, not the one sent, decides the mode:
                    // page 1 replaces the list and later pages append.
                    if (response.body().getPageIndex() == 1) {
                        mActivityAdapter.setNewData(response.body().getData());
                    } else {
                        mActivityAdapter.addData(response.body().getData());
                    }
                    if (response.body().isHasMore()) {
                        // Example: a response for page 2 that has more results sets mPageIndex to
                        // 3 for the next load-more.
                        mPageIndex = response.body().getPageIndex() + 1;
                        mActivityAdapter.loadMoreComplete();
                    } else {
                        // With no more pages the adapter stops asking for load-more; mPageIndex
                        // keeps its last value until the text changes.
                        mActivityAdapter.loadMoreEnd();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<Pagination<ActivityBean>> call, Throwable t) {
            }
        });
    }


    /**
     * Row adapter that shows the time range, "[city]shortname" and the venue name for each item.
     */
    private class ActivityAdapter extends BaseQuickAdapter<ActivityBean, BaseViewHolder> {

        ActivityAdapter(int layoutResId, @Nullable List<ActivityBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ActivityBean item) {
            helper.setText(R.id.tv_time, item.getTimeRange());
            // The city name is looked up from the venue's city id; for example, city X and
            // shortname Y give "[X]Y".
            helper.setText(com.miridor.map.R.id.tv_name, String.format("[%s]%s",
                    CityHelper.getCityName(item.getVenueCityId()), item.getShortname()));
            helper.setText(R.id.tv_address, item.getVenueName());
        }
    }
}
