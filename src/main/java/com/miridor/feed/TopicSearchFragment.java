/*
 * Searches topics as the user types and returns the chosen topic to whoever listens, then closes.
 * Debounced text changes reset paging and call getData, which cancels any in-flight request and
 * pages results from TopicService into a shared list that the adapter displays. Tapping the
 * typed-topic row or a result posts a sticky TopicEvent carrying the "#name#" text and finishes.
 * pageIndex, hasMore and call are shared between the text listener, the load-more listener and the
 * network callback.
 */
package com.miridor.feed;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibabacloud.rum.android.sdk.track.TrackInstrument;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.miridor.android.R;
import com.miridor.events.TopicEvent;
import com.miridor.lib.base.BaseFragment;
import com.miridor.lib.interfaces.IViewInit;
import com.miridor.lib.model.Pagination;
import com.miridor.lib.model.TopicBean;
import com.miridor.lib.network.OkHttpUtil;
import com.miridor.lib.services.TopicService;
import com.miridor.lib.view.EditTextHasIconAndClear;
import com.jakewharton.rxbinding2.widget.RxTextView;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TopicSearchFragment extends BaseFragment implements IViewInit {

    private EditTextHasIconAndClear etTopic;
    private TextView btnCancel, tvTopicEdited, tvDesc;
    private LinearLayout layoutTopicEdited;
    private RecyclerView rvTopicList;
    private TopicAdapter topicAdapter;
    /**
     * Next page to request. It is reset to 1 on each text change and advanced from the server's
     * returned page index.
     */
    private int pageIndex = 1;

    /**
     * Set from each successful response. It gates the load-more listener so no request is made
     * after the last page.
     */
    private boolean hasMore;
    private View v;

    private TopicService topicService = OkHttpUtil.createService(TopicService.class);
    private List<TopicBean> topics = new ArrayList<>();

    /**
     * Latest request, kept so a newer search can cancel it before starting.
     */
    private Call<Pagination<TopicBean>> call;

    public static TopicSearchFragment newInstance() {
        TopicSearchFragment fragment = new TopicSearchFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        v = LayoutInflater.from(getContext()).inflate(R.layout.layout_topic_search, container, false);
        // Order matters: initView creates topicAdapter, which setListener registers load-more on,
        // and getData needs etTopic from findView.
        findView();
        initView();
        setListener();
        getData();
        return v;
    }

    @Override
    public void findView() {
        etTopic = v.findViewById(R.id.et_topic);
        btnCancel = v.findViewById(com.miridor.share.R.id.btn_cancel);
        layoutTopicEdited = v.findViewById(R.id.layout_topic_edited);
        tvTopicEdited = v.findViewById(R.id.tv_topic_edited);
        rvTopicList = v.findViewById(R.id.rv_topic_list);
        tvDesc = v.findViewById(com.miridor.share.R.id.tv_desc);
    }

    @Override
    public void initView() {
        rvTopicList.setLayoutManager(new LinearLayoutManager(getContext()));
        topicAdapter = new TopicAdapter(R.layout.item_topic_search, topics);
        rvTopicList.setAdapter(topicAdapter);
    }

    @Override
    public void setListener() {
        // textChanges also emits the current text on subscribe, so an initial search follows the
        // one in onCreateView and cancels it. debounce emits on RxJava's computation scheduler,
        // which is why both updates below are posted to the main thread.
        RxTextView.textChanges(etTopic.getEditText())
                .debounce(50, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<CharSequence>() {
                    @Override
                    public void accept(final CharSequence charSequence) throws Exception {
                        tvTopicEdited.post(new Runnable() {
                            @Override
                            public void run() {
                                layoutTopicEdited.setVisibility(TextUtils.isEmpty(charSequence) ? View.GONE : View.VISIBLE);
                                // The typed text is wrapped as a hashtag, e.g. "abc" becomes
                                // "#abc#". The row is hidden when the field is empty.
                                tvTopicEdited.setText(String.format("#%1$s#", charSequence));
                                if (TextUtils.isEmpty(charSequence)) {
                                    // The header switches between the hot-topics label for empty
                                    // input and the related-topics label otherwise.
                                    tvDesc.setText("热门话题");
                                } else {
                                    tvDesc.setText("相关话题");
                                }
                            }
                        });
                        tvTopicEdited.post(new Runnable() {
                            @Override
                            public void run() {
                                // A changed query always restarts from page 1, so onResponse takes
                                // the replace-list branch.
                                pageIndex = 1;
                                getData();
                            }
                        });
                    }
                });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TrackInstrument.trackViewOnClick(v);
                finish();
            }
        });

        layoutTopicEdited.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TrackInstrument.trackViewOnClick(v);
                // Sent sticky so a subscriber that registers after this screen closes still
                // receives the topic.
                EventBus.getDefault().postSticky(new TopicEvent(tvTopicEdited.getText().toString()));
                finish();
            }
        });

        topicAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                if (hasMore) {
                    getData();
                }
            }
        }, rvTopicList);
        rvTopicList.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes topics, which is the same list the adapter holds (passed in
                // initView and again via setNewData), so appended pages stay aligned.
                EventBus.getDefault().postSticky(new TopicEvent(String.format("#%1$s#", topics.get(position).getName())));
                finish();
            }
        });
    }

    @Override
    public void getData() {
        // Cancelling stops an older query's page from arriving after a newer one. The cancelled
        // call reaches onFailure, which ignores it.
        if (call != null) {
            call.cancel();
        }

        // Pages are requested 30 at a time for the current field text.
        call = topicService.searchTopics(etTopic.getText(), pageIndex, 30);
        call.enqueue(new Callback<Pagination<TopicBean>>() {
            @Override
            public void onResponse(Call<Pagination<TopicBean>> call, Response<Pagination<TopicBean>> response) {
                // A null body, as Retrofit returns for non-2xx replies, throws here; the list stays
                // unchanged and load-more is marked failed.
                try {
                    hasMore = response.body().isHasMore();
                    // A first page replaces the list contents, while later pages are appended and
                    // close the load-more spinner.
                    if (response.body().getPageIndex() == 1) {
                        topics.clear();
                        topics.addAll(response.body().getData());
                        topicAdapter.setNewData(topics);
                    } else {
                        topicAdapter.addData(response.body().getData());
                        topicAdapter.loadMoreComplete();
                    }
                    if (hasMore) {
                        // The server's index drives paging: a returned page 2 makes the next
                        // request page 3.
                        pageIndex = response.body().getPageIndex() + 1;
                    } else {
                        // No more pages: load-more is ended so the listener stops firing.
                        topicAdapter.loadMoreEnd(true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    topicAdapter.loadMoreFail();
                }
            }

            @Override
            public void onFailure(Call<Pagination<TopicBean>> call, final Throwable t) {
                // Skips the failure state for requests cancelled by a newer search.
                if (!call.isCanceled()) {
                    topicAdapter.loadMoreFail();
                }
            }
        });
    }

    /**
     * Binds each topic as "#name#" plus a participant count line.
     */
    private class TopicAdapter extends BaseQuickAdapter<TopicBean, BaseViewHolder> {
        TopicAdapter(int layoutResId, List<TopicBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, TopicBean item) {
            helper.setText(R.id.tv_topic_name, String.format("#%1$s#", item.getName()));
            SpannableString joinString = new SpannableString(item.getFeedNum() + "人参与");
            // The count is coloured and the fixed three-character suffix is not. For feedNum 12
            // the text "12人参与" has length 5, so the span covers 0..2, which is "12".
            joinString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, com.miridor.lib.R.color.text_blue)),
                    0, joinString.length() - 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            helper.setText(R.id.tv_topic_num, joinString);
        }
    }
}
