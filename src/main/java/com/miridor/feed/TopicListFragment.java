/*
 * Lists topics page by page, either hot topics or the ones the user joined, chosen by a "type"
 * argument, with each row showing the name, participant count and up to two sample feeds.
 * onCreateView inflates the layout, reads type, then runs findView, initView, setListener and
 * getData in that order. The load-more listener calls getData again with the current pageIndex,
 * and updateRecyclerView moves pageIndex on only when the server reports more. A tap on a row
 * opens topic detail, and a tap on a feed's text or avatar reads data that bindFeedData stored as
 * view tags.
 */
package com.miridor.feed;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.SimpleClickListener;
import com.coorchice.library.SuperTextView;
import com.obdelia.azeroth.utils.ConvertUtils;
import com.obdelia.azeroth.widget.EllipsizeTextView;
import com.miridor.android.R;
import com.miridor.discovery.TweetCreateActivity;
import com.miridor.lib.base.BaseFragment;
import com.miridor.lib.interfaces.IViewInit;
import com.miridor.lib.model.FeedBean;
import com.miridor.lib.model.FeedListTopicBean;
import com.miridor.lib.model.Pagination;
import com.miridor.lib.network.OkHttpUtil;
import com.miridor.lib.services.TopicService;
import com.miridor.lib.view.UserAvatarView;
import com.miridor.user.buyer.UserHomeActivity;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TopicListFragment extends BaseFragment implements IViewInit {

    private View rootView;

    private RecyclerView recyclerView;
    private SuperTextView btnFloat;

    private TopicAdapter topicAdapter;
    private TopicService topicService = OkHttpUtil.createService(TopicService.class);
    private int pageIndex = 1;
    private boolean hasMore;
    private int type;

    /**
     * TYPE_HOT is also the default when the argument is missing; getData treats any value other
     * than TYPE_HOT like TYPE_MINE.
     */
    protected static final int TYPE_HOT = 0;// 热门话题
    protected static final int TYPE_MINE = 1;// 我参与的话题

    /**
     * Stores type in the arguments bundle, which the framework restores when it recreates the
     * fragment.
     */
    public static TopicListFragment newInstance(int type) {
        TopicListFragment fragment = new TopicListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.layout_topic_hot, container, false);

        // Read before getData runs, because getData picks its endpoint from type.
        type = getArguments().getInt("type", TYPE_HOT);

        findView();
        initView();
        setListener();
        getData();

        return rootView;
    }

    @Override
    public void findView() {
        recyclerView = rootView.findViewById(R.id.recycler_view);
        btnFloat = rootView.findViewById(R.id.btn_float);
    }

    @Override
    public void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Starts with no data; the first page arrives through setNewData in updateRecyclerView.
        topicAdapter = new TopicAdapter(R.layout.item_topic_list, null);
        recyclerView.setAdapter(topicAdapter);
    }

    @Override
    public void setListener() {
        topicAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Load-more goes through the same getData path as the first load, told apart only
                // by pageIndex.
                getData();
            }
        }, recyclerView);

        btnFloat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TweetCreateActivity.actionStartTopic(getActivity());
            }
        });

        recyclerView.addOnItemTouchListener(new SimpleClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the adapter's data directly, since this adapter adds no
                // header views.
                FeedListTopicBean data = topicAdapter.getData().get(position);
                TopicDetailActivity.actionStart(getContext(), data.getTopic().getName());
            }

            @Override
            public void onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
            }

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                try {
                    switch (view.getId()) {
                        case R.id.tv_content:
                            TextView tvContent = (TextView) view;
                            // The feed opens only when the text has no selection (both ends -1),
                            // so a tap that is part of selecting text does not navigate.
                            if (tvContent.getSelectionStart() == -1 && tvContent.getSelectionEnd() == -1) {
                                // The FeedBean was stored as the plain tag by bindFeedData.
                                FeedBean feedBean = (FeedBean) view.getTag();
                                FeedDetailActivity.Companion.actionStart(getContext(), feedBean.getType(), feedBean.getContent().getId());
                            }
                            break;
                        case R.id.iv_avatar:
                            // the user id is stored under the glide_tag key in bindFeedData
                            int userId = (int) view.getTag(R.id.glide_tag);
                            UserHomeActivity.actionStart(getContext(), userId);
                            break;
                    }
                } catch (Exception e) {
                    // A missing tag or a failed cast is only printed and the tap is ignored.
                    e.printStackTrace();
                }
            }

            @Override
            public void onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
    }

    @Override
    public void getData() {
        // Both lists use pages of 20; on failure the adapter shows retry and pageIndex stays, so
        // the same page is asked again.
        if (type == TYPE_HOT) {
            topicService.fetchHotTopics(pageIndex, 20).enqueue(new Callback<Pagination<FeedListTopicBean>>() {

                @Override
                public void onResponse(Call<Pagination<FeedListTopicBean>> call, Response<Pagination<FeedListTopicBean>> response) {
                    updateRecyclerView(response);
                }

                @Override
                public void onFailure(Call<Pagination<FeedListTopicBean>> call, Throwable t) {
                    topicAdapter.loadMoreFail();
                }
            });
        } else {
            topicService.fetchMyTopics(pageIndex, 20).enqueue(new Callback<Pagination<FeedListTopicBean>>() {
                @Override
                public void onResponse(Call<Pagination<FeedListTopicBean>> call, Response<Pagination<FeedListTopicBean>> response) {
                    updateRecyclerView(response);
                }

                @Override
                public void onFailure(Call<Pagination<FeedListTopicBean>> call, Throwable t) {
                    topicAdapter.loadMoreFail();
                }
            });
        }
    }

    private class TopicAdapter extends BaseQuickAdapter<FeedListTopicBean, BaseViewHolder> {

        TopicAdapter(int layoutResId, List<FeedListTopicBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, FeedListTopicBean item) {
            helper.setText(R.id.tv_topic_name, String.format("#%1$s#", item.getTopic().getName()));
            // Only the number is coloured: for feedNum 57 the text is "57人参与", and length 5 minus
            // 3 gives a span over "57", leaving the three-character suffix in the default colour.
            SpannableString spannableString = new SpannableString(item.getTopic().getFeedNum() + "人参与");
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.text_blue)), 0, spannableString.length() - 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            helper.setText(R.id.tv_topic_num, spannableString);

            List<FeedBean> feedList = item.getFeedList();


            LinearLayout layoutFeed = helper.getView(R.id.layout_feed);
            // Row views are recycled, so feed views from an earlier binding are cleared before new
            // ones are added; otherwise they would pile up.
            layoutFeed.removeAllViews();

            // No feeds leaves the container empty, one feed shows one view, and two or more show
            // only the first two, with a 10dp gap under the first.
            if (feedList != null && feedList.size() > 0) {
                // The row view is passed as parent only to get the right layout params; addView
                // attaches it to layoutFeed.
                View feedView1 = LayoutInflater.from(mContext).inflate(R.layout.item_topic_list_feed, (ViewGroup) helper.convertView, false);
                layoutFeed.addView(feedView1, 0);
                bindFeedData(feedView1, feedList.get(0));

                if (feedList.size() > 1) {
                    ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) feedView1.getLayoutParams();
                    layoutParams.setMargins(0, 0, 0, ConvertUtils.dp2px(10));

                    View feedView2 = LayoutInflater.from(mContext).inflate(R.layout.item_topic_list_feed, (ViewGroup) helper.convertView, false);
                    layoutFeed.addView(feedView2);
                    bindFeedData(feedView2, feedList.get(1));
                }
            }
            // Registers these child ids so taps on them reach onItemChildClick instead of
            // onItemClick.
            helper.addOnClickListener(R.id.tv_content);
            helper.addOnClickListener(R.id.iv_avatar);
        }

        /**
         * Stores the user id on the avatar under glide_tag and the whole FeedBean on the text,
         * which onItemChildClick reads back when those views are tapped.
         */
        private void bindFeedData(View feedView, FeedBean feedBean) {
            UserAvatarView ivAvatar = feedView.findViewById(R.id.iv_avatar);
            ivAvatar.bindData(feedBean.getContent().getUser());
            EllipsizeTextView tvContent = feedView.findViewById(R.id.tv_content);
            tvContent.setText(FeedHelper.formatFeedContent(feedBean.getContent().getContent(), tvContent));
            ivAvatar.setTag(R.id.glide_tag, feedBean.getContent().getUserId());
            tvContent.setTag(feedBean);
        }
    }

    private void updateRecyclerView(final Response<Pagination<FeedListTopicBean>> response) {
        if (response.isSuccessful()) {
            // Posting moves the adapter change to a later main-thread message instead of running
            // it inside the Retrofit callback.
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    // Page 1 replaces the adapter data and later pages append; after pages 1 and 2
                    // with more remaining, pageIndex is 3.
                    if (pageIndex == 1) {
                        topicAdapter.setNewData(response.body().getData());
                    } else {
                        topicAdapter.addData(response.body().getData());
                    }

                    // loadMoreComplete allows another load-more; loadMoreEnd stops them.
                    if (response.body().isHasMore()) {
                        pageIndex++;
                        topicAdapter.loadMoreComplete();
                    } else {
                        topicAdapter.loadMoreEnd();
                    }
                }
            });
        } else {
            // An unsuccessful HTTP reply ends paging rather than offering a retry.
            hasMore = false;
            topicAdapter.loadMoreEnd();
        }

    }
}
