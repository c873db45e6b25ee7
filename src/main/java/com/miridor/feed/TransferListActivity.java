/*
 * Shows a searchable, paged list of ticket-transfer posts and lets the user start a new transfer.
 * Text typed into the search box is debounced and resets paging; getData then fetches one page of
 * 20 for the current query and cursor. nextPageKey, hasMore and transformList carry paging state
 * between calls, and the adapter renders the same list. Tapping a row opens its detail, and the
 * plus button picks an activity whose result opens the ticket-send screen.
 */
package com.miridor.feed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.SimpleClickListener;
import com.obdelia.azeroth.ImgUrlHelper;
import com.obdelia.azeroth.utils.ToastUtils;
import com.miridor.android.R;
import com.miridor.lib.base.BaseActivity;
import com.miridor.lib.base.Utils;
import com.miridor.lib.city.CityHelper;
import com.miridor.lib.enums.FeedType;
import com.miridor.lib.interfaces.IViewInit;
import com.miridor.lib.model.ActivityBean;
import com.miridor.lib.model.TransferPagination;
import com.miridor.lib.model.TransformFeedBean;
import com.miridor.lib.network.OkHttpUtil;
import com.miridor.lib.services.FeedService;
import com.miridor.search.SearchShowActivity;
import com.jakewharton.rxbinding2.widget.RxTextView;

import io.reactivex.functions.Consumer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TransferListActivity extends BaseActivity implements IViewInit {
    /**
     * Ties the plus button's launch to the result check in onActivityResult.
     */
    public static final int REQUEST_CODE_TRANSFER = 7321;
    private FeedService feedService = OkHttpUtil.createService(FeedService.class);
    private EditText etSearch;
    private RecyclerView recyclerView;
    private TransferAdapter transferAdapter;
    /**
     * The adapter is built on this list, so clearing it here also empties what the RecyclerView
     * shows.
     */
    private List<TransformFeedBean> transformList = new ArrayList<>();
    /**
     * Paging cursor: an empty value means the next response is a first page that replaces the
     * list.
     */
    private String nextPageKey = "";
    /**
     * True after a non-empty page, so the next load-more request may fetch again.
     */
    private boolean hasMore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_transfer_list);
        findView();
        initView();
        setListener();
    }

    @Override
    public void findView() {
        etSearch = findViewById(R.id.et_search);
        recyclerView = findViewById(R.id.recycler_view);
    }

    @Override
    public void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        transferAdapter = new TransferAdapter(R.layout.item_transfer, transformList);
        recyclerView.setAdapter(transferAdapter);
    }

    @Override
    public void setListener() {
        // The load-more callback only fetches while hasMore is set, after at least one non-empty
        // page.
        transferAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                if (hasMore) {
                    getData();
                }
            }
        });
        getTitlebar().setRRButton("", R.drawable.icon_plus_blue_mini, false, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SearchShowActivity.actionStart(TransferListActivity.this, REQUEST_CODE_TRANSFER);
            }
        });
        // RxTextView emits the current text on subscribe, so this also triggers the first load.
        // Debouncing by 150 ms groups fast typing into one request. The emission arrives off the
        // main thread, so the reset and fetch are posted to the view.
        RxTextView.textChanges(etSearch).debounce(150, TimeUnit.MILLISECONDS).subscribe(new Consumer<CharSequence>() {
            @Override
            public void accept(CharSequence charSequence) throws Exception {
                recyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        // A new query always restarts from the first page.
                        nextPageKey = "";
                        getData();
                    }
                });
            }
        });
        recyclerView.addOnItemTouchListener(new SimpleClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                FeedDetailActivity.Companion.actionStart(mContext, FeedType.TRANSFORM.getValue(), transformList.get(position).getId());
            }

            @Override
            public void onItemLongClick(BaseQuickAdapter adapter, View view, int position) {

            }

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            }

            @Override
            public void onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_TRANSFER && resultCode == RESULT_OK && data != null) {
            // Expects the picked activity as a serializable extra named "activity"; without it
            // nothing happens.
            ActivityBean activityBean = (ActivityBean) data.getSerializableExtra("activity");
            if (activityBean == null) {
                return;
            }
            TransferTicketSendActivity.actionStart(this, activityBean.getId(), activityBean.getName(), activityBean.getPoster());
        }
    }

    @Override
    public void getData() {
        // The query and cursor are captured so the response can be matched against the state at
        // request time.
        final String requestQuery = etSearch.getText().toString();
        final String requestKey = nextPageKey;
        feedService.searchTransfer(requestQuery, requestKey, 20).enqueue(new Callback<TransferPagination>() {
            @Override
            public void onResponse(Call<TransferPagination> call, final Response<TransferPagination> response) {
                try {
                    if (response.isSuccessful()) {
                        recyclerView.post(new Runnable() {
                            @Override
                            public void run() {
                                // Drops stale replies. For example, a request for "ab" with an
                                // empty cursor is ignored if the box now reads "abc", or if a
                                // later page already moved nextPageKey.
                                if (!TextUtils.equals(requestKey, nextPageKey) || !TextUtils.equals(requestQuery, etSearch.getText().toString())) {
                                    return;
                                }
                                transferAdapter.loadMoreComplete();
                                // An empty cursor means this reply is page one, so the previous
                                // results are cleared first.
                                if (TextUtils.isEmpty(nextPageKey)) {
                                    transformList.clear();
                                    transferAdapter.notifyDataSetChanged();
                                }
                                transferAdapter.addData(response.body().getData());
                                // An empty page ends paging: hasMore is cleared and the adapter
                                // shows its end state. Any other page stores the server's cursor
                                // for the next call.
                                if (response.body().getData().size() > 0) {
                                    hasMore = true;
                                    nextPageKey = response.body().getNextPageKey();
                                } else {
                                    hasMore = false;
                                    transferAdapter.loadMoreEnd();
                                }
                            }
                        });
                    } else {
                        // Shows the server's error body as a toast; reading it can throw
                        // IOException, caught below.
                        ToastUtils.showShort(response.errorBody().string());
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<TransferPagination> call, Throwable t) {
                // Network failure lets the adapter show its retry state; paging state is left
                // unchanged.
                transferAdapter.loadMoreFail();
            }
        });
    }

    @Override
    protected boolean needSaveUri() {
        return true;
    }

    /**
     * Binds each transfer post to item_transfer: poster, seller avatar and name, show, event,
     * amount, price and optional description.
     */
    private class TransferAdapter extends BaseQuickAdapter<TransformFeedBean, BaseViewHolder> {

        public TransferAdapter(int layoutResId, List<TransformFeedBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, TransformFeedBean item) {
            // Any exception while binding is only logged, leaving the row as far as it was filled.
            try {
                Glide.with(mContext).load(ImgUrlHelper.getPosterUrl(item.getActivity().getPoster()))
                        .apply(new RequestOptions().error(R.color.gray2))
                        .into(((ImageView) helper.getView(R.id.iv_poster)));
                Glide.with(mContext).load(ImgUrlHelper.getAvatarUrl(item.getUser().getAvatar()))
                        .apply(new RequestOptions().error(R.drawable.user_default))
                        .into((ImageView) helper.getView(R.id.iv_avatar));
                helper.setText(R.id.tv_name, item.getUser().getUserName());
                // Renders the show as "[city]shortname", with the city name resolved from the
                // venue city id.
                helper.setText(R.id.tv_show, String.format("[%s]%s", CityHelper.getCityName(item.getActivity().getVenueCityId()), item.getActivity().getShortname()));
                // Two lines: the event specification, then the ticket category specification
                // followed by a tier suffix.
                helper.setText(R.id.tv_event, item.getActivityEvent().getSpecification() + "\n" + item.getTicketCategory().getSpecification() + "票档");
                helper.setText(R.id.tv_amount, "数量:" + item.getAmount());
                SpannableString costSpan = new SpannableString("合计:￥" + Utils.valueOf(item.getPrice()));
                // The first three characters, the total label and colon, get the text_0 color.
                costSpan.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.text_0)), 0, 3,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // The first four characters (label, colon and currency sign) are set to 12 dp, so
                // the number after them keeps the view's own size.
                costSpan.setSpan(new AbsoluteSizeSpan(12, true), 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                helper.setText(R.id.tv_price, costSpan);
                // setGone hides the description view when the post has no content and shows it
                // otherwise, so recycled rows never keep an old text visible.
                if (TextUtils.isEmpty(item.getContent())) {
                    helper.setGone(R.id.tv_desc, false);
                } else {
                    helper.setText(R.id.tv_desc, item.getContent());
                    helper.setGone(R.id.tv_desc, true);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
