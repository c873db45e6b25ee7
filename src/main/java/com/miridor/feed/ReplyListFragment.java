/*
 * Shows two paged lists for one subject, its replies and its likes, loaded through FeedService,
 * with two count tabs that switch which list is visible. newInstance stores type and subjectId in
 * the arguments, onCreate reads them back, and onCreateView builds the views and requests the
 * first page of both lists. fetchReplies and fetchLikes send the page held in mPageIndex or
 * mLikePageIndex, and updateReply and updateLikes either replace or append the adapter data and
 * move the index on. The reply count travels through LikeAndReplyEvent on the default EventBus,
 * which this fragment both posts and receives. A host context that implements ReplyListListener is
 * told which reply the user wants to answer.
 */
package com.miridor.feed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.SimpleClickListener;
import com.obdelia.azeroth.utils.BarUtils;
import com.obdelia.azeroth.utils.ConvertUtils;
import com.obdelia.azeroth.utils.DisplayUtils;
import com.obdelia.azeroth.utils.ToastUtils;
import com.obdelia.azeroth.widget.BottomTagTextView;
import com.miridor.android.R;
import com.miridor.events.LikeAndReplyEvent;
import com.miridor.helpers.NavigationHelper;
import com.miridor.lib.account.AccountService;
import com.miridor.lib.base.BaseFragment;
import com.miridor.lib.base.BaseModel;
import com.miridor.lib.domain.UserBean;
import com.miridor.lib.log.Log;
import com.miridor.lib.model.Pagination;
import com.miridor.lib.model.Reply;
import com.miridor.lib.network.OkHttpUtil;
import com.miridor.lib.services.FeedService;
import com.miridor.lib.view.UserAvatarView;
import com.miridor.ui.adapter.ReplyAdapter;
import com.miridor.video.LikeItemClickListener;
import com.miridor.video.ReplyItemClickListener;

import java.io.IOException;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ReplyListFragment extends BaseFragment {
    /**
     * Implemented by the host context; replyToReply gets the tapped reply, or null when the tapped
     * reply was written by the signed-in user (see setReplyTo).
     */
    public interface ReplyListListener {
        void replyToReply(Reply reply);
    }

    private RecyclerView mReplyRecyclerView;
    private RecyclerView mLikeRecyclerView;
    private ReplyAdapter mReplyAdapter;
    private LikeListAdapter mLikeListAdapter;
    public LinearLayout contentView;
    private BottomTagTextView tvReplyCount;
    private BottomTagTextView tvLikeCount;
    private FeedService feedService;
    private ReplyListListener mReplyListListener;
    private boolean hasMore;
    /**
     * Both page indexes are 1-based and hold the next page to request; the refresh methods reset
     * them to 1, and they go up only when the server reports more data.
     */
    private final int PAGE_SIZE = 10;
    private int mPageIndex = 1;
    private int mLikePageIndex = 1;
    /**
     * Cached counts shown in the tab labels; replies is also the base for the count posted after a
     * delete.
     */
    private int likes;
    private int replies;
    /**
     * Read from the arguments, with 0 when absent; both fetch methods do nothing unless type and
     * subjectId are above zero.
     */
    private int type;
    private int subjectId;

    /**
     * Fragments are rebuilt through this no-argument constructor, so the service is created here
     * and the per-instance values come from the arguments set by newInstance.
     */
    public ReplyListFragment() {
        super();
        feedService = OkHttpUtil.createService(FeedService.class);
    }

    public static ReplyListFragment newInstance(int type, int subjectId) {
        ReplyListFragment fragment = new ReplyListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putInt("subjectId", subjectId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void onAttachToContext(Context context) {
        super.onAttachToContext(context);
        // If the host does not implement the interface, the field stays null, and item taps and
        // long-press menus on replies then do nothing.
        if (context instanceof ReplyListListener) {
            mReplyListListener = (ReplyListListener) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        type = getArguments().getInt("type", 0);
        subjectId = getArguments().getInt("subjectId", 0);
        // Registration here is paired with unregister in onDestroy; events can arrive while the
        // view is gone, and onEventLikeAndReply writes to tvReplyCount.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Without a subject id no layout is inflated, so contentView and the other view fields
        // stay null and nothing is fetched.
        if (subjectId == 0) {
            ToastUtils.showShort("缺少参数");
            return super.onCreateView(inflater, container, savedInstanceState);
        }

        contentView = (LinearLayout) inflater.inflate(R.layout.layout_reply_list, container, false);
        findViews();

        initRecyclerView();
        setListener();
        // The first pages of both lists are requested together; both indexes are 1 here, so each
        // response replaces the adapter data.
        fetchReplies();
        fetchLikes();

        return contentView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void findViews() {
        mReplyRecyclerView = contentView.findViewById(R.id.rv_reply_list);
        mLikeRecyclerView = contentView.findViewById(R.id.rv_like_list);
        tvReplyCount = contentView.findViewById(R.id.tv_reply_count);
        tvLikeCount = contentView.findViewById(R.id.tv_like_count);
        // Marks the reply tab as the selected one at start; the click listeners in setListener
        // then move the tag between the two tabs.
        tvReplyCount.showTag(true);
        // Minimum height is the screen height less the status bar and 100dp; for example, a 2340px
        // screen with a 72px status bar at density 3 gives 2340 - 72 - 300 = 1968px.
        int h = DisplayUtils.getScreenHeight()
                - BarUtils.getStatusBarHeight(getContext())
                - ConvertUtils.dp2px(100);
        contentView.setMinimumHeight(h);
    }

    @Override
    public void setListener() {
        // Each tab moves the tag to itself and shows only its own list; both lists keep their data
        // and page position while hidden.
        tvReplyCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvReplyCount.showTag(true);
                tvLikeCount.showTag(false);
                mReplyRecyclerView.setVisibility(View.VISIBLE);
                mLikeRecyclerView.setVisibility(View.GONE);
            }
        });

        tvLikeCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvLikeCount.showTag(true);
                tvReplyCount.showTag(false);
                mReplyRecyclerView.setVisibility(View.GONE);
                mLikeRecyclerView.setVisibility(View.VISIBLE);
            }
        });

        mReplyRecyclerView.addOnItemTouchListener(new SimpleClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                setReplyTo(position);
            }

            @Override
            public void onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                // Any exception here, such as an out-of-range position, is printed and the press
                // is ignored.
                try {
                    if (mReplyListListener != null) {
                        Reply reply = mReplyAdapter.getData().get(position);
                        final ReplyItemPopup replyItemPopup = new ReplyItemPopup(getContext());
                        // The second argument is true only when the reply's author id equals the
                        // signed-in user's id.
                        replyItemPopup.showIn(view, reply.getUser().getUserId() == AccountService.getInstance().userId());
                        replyItemPopup.setListener(new ReplyItemPopupListener() {
                            @Override
                            public void tapRemove() {
                                feedService.deleteReply(reply.getId()).enqueue(new Callback<BaseModel>() {
                                    @Override
                                    public void onResponse(Call<BaseModel> call, Response<BaseModel> response) {
                                        if (!response.isSuccessful()) {
                                            Toast.makeText(getContext(), "删除失败请重试", Toast.LENGTH_SHORT).show();
                                            return;
                                        }
                                        Toast.makeText(getContext(), "删除成功", Toast.LENGTH_SHORT).show();
                                        // Looks the reply up again, since the list may have changed
                                        // since the long press; reloads if it is no longer there.
                                        int index = mReplyAdapter.getData().indexOf(reply);
                                        if (index >= 0) {
                                            adapter.remove(index);
                                        } else {
                                            refreshReplies();
                                        }
                                        // Posts the cached count minus one, for example 5 becomes
                                        // 4, which this fragment's own subscriber and any other
                                        // subscribers apply to their reply counts.
                                        EventBus.getDefault().post(new LikeAndReplyEvent(replies - 1));
                                    }

                                    @Override
                                    public void onFailure(Call<BaseModel> call, Throwable t) {
                                        Toast.makeText(getContext(), "删除失败请重试", Toast.LENGTH_SHORT).show();
                                    }
                                });
                            }

                            @Override
                            public void tapCopy() {
                                ClipboardManager manager = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                                // The clip gets an empty label; only the reply text is copied.
                                manager.setPrimaryClip(ClipData.newPlainText("", reply.getContent()));
                                Toast.makeText(getContext(), "已复制到剪贴板成功", Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void tapReport() {
                                // Opens the report page for this reply's id.
                                NavigationHelper.goReportWeb(getContext(), 12, reply.getId());
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                try {
                    // The avatar, name and reply-to target open the author-related action through
                    // ReplyItemClickListener, while the row body and the content act like a tap on
                    // the whole item.
                    switch (view.getId()) {
                        case R.id.iv_avatar:
                        case R.id.tv_name:
                        case R.id.tv_reply_to:
                            Reply reply = mReplyAdapter.getData().get(position);
                            ReplyItemClickListener clickListener = new ReplyItemClickListener(getContext(), reply);
                            clickListener.onClick(view);
                            break;
                        case R.id.rl_item_reply:
                        case R.id.tv_content:
                            setReplyTo(position);
                            break;
                        default:
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });

        mLikeRecyclerView.addOnItemTouchListener(new SimpleClickListener() {
            @Override
            public void onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
            }

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Hands the liking user at this position to LikeItemClickListener, which handles
                // the tap.
                LikeItemClickListener clickListener = new LikeItemClickListener(getContext(), mLikeListAdapter.getData().get(position));
                clickListener.onClick(view);
            }

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

            }

            @Override
            public void onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
    }

    /**
     * Own replies send null instead of the reply, so the host is never asked to answer the user's
     * own reply; this compares reply.getUserId(), while the long-press menu compares
     * reply.getUser().getUserId().
     */
    private void setReplyTo(int position) {
        if (mReplyListListener == null) {
            return;
        }
        Reply reply = mReplyAdapter.getData().get(position);
        if (AccountService.getInstance().userId() != reply.getUserId()) {
            mReplyListListener.replyToReply(reply);
        } else {
            mReplyListListener.replyToReply(null);
        }
    }

    private void initRecyclerView() {
        mReplyRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Nested scrolling is turned off on both lists, so neither takes part in nested scroll
        // events.
        mReplyRecyclerView.setNestedScrollingEnabled(false);
        // The adapter starts with no data, so the empty view shows until the first page arrives.
        mReplyAdapter = new ReplyAdapter(R.layout.item_reply, null);
        mReplyAdapter.setEmptyView(R.layout.empty_reply_list, mReplyRecyclerView);
        mReplyRecyclerView.setAdapter(mReplyAdapter);
        // Load-more reuses fetchReplies, which reads mPageIndex; updateReply has already moved
        // that index to the next page.
        mReplyAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                fetchReplies();
            }
        }, mReplyRecyclerView);

        mLikeRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mLikeRecyclerView.setNestedScrollingEnabled(false);
        mLikeListAdapter = new LikeListAdapter();
        mLikeListAdapter.setEmptyView(R.layout.empty_like_list, mLikeRecyclerView);
        mLikeRecyclerView.setAdapter(mLikeListAdapter);
        mLikeListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                fetchLikes();
            }
        }, mLikeRecyclerView);
    }

    /**
     * Only stores the count when the view is not built yet; the label is written only when
     * tvLikeCount exists.
     */
    public void updateLikes(int likes) {
        this.likes = likes;
        if (tvLikeCount != null) {
            tvLikeCount.setText("赞 " + likes);
        }
    }

    /**
     * Reloads the like list from page 1 and raises the shown count locally instead of waiting for
     * a server total.
     */
    public void addLike() {
        refreshLies();
        likes++;
        tvLikeCount.setText("赞 " + likes);
    }

    public void removeLike() {
        refreshLies();
        // The count is held at zero or more, so a removal at 0 still shows 0.
        likes--;
        if (likes < 0) {
            likes = 0;
        }
        tvLikeCount.setText("赞 " + likes);
    }


    /**
     * Trace: on page 1 with hasMore true, the data replaces the list and mPageIndex becomes 2; the
     * next load-more appends page 2, and a page with hasMore false ends paging.
     */
    public void updateReply(Pagination<Reply> pagination) {
        mReplyAdapter.loadMoreComplete();
        updateReplyCount(pagination.getTotalNum());
        // The total is set directly and also posted, so other subscribers get it as well; this
        // fragment receives its own event and sets the same value again.
        EventBus.getDefault().post(new LikeAndReplyEvent(pagination.getTotalNum()));
        if (mPageIndex == 1) {
            mReplyAdapter.setNewData(pagination.getData());
        } else {
            mReplyAdapter.addData(pagination.getData());
        }
        if (pagination.isHasMore()) {
            mPageIndex++;
            hasMore = true;
        } else {
            hasMore = false;
            // loadMoreEnd(true) stops further load-more requests and hides the end-of-list footer.
            mReplyAdapter.loadMoreEnd(true);
        }
    }

    @Subscribe()
    public void onEventLikeAndReply(LikeAndReplyEvent e) {
        // replyCount can be null, and events that carry no reply count leave the label as it is.
        if (e.replyCount != null) {
            updateReplyCount(e.replyCount);
        }
    }

    private void updateReplyCount(int replyCount) {
        this.replies = replyCount;
        tvReplyCount.setText("回复 " + replyCount);
    }

    /**
     * Resets to page 1 so the response replaces the list instead of being appended.
     */
    public void refreshReplies() {
        mPageIndex = 1;
        fetchReplies();
    }

    public void refreshLies() {
        mLikePageIndex = 1;
        fetchLikes();
    }

    public void updateLikes(Pagination<UserBean> likes) {
        // The like list follows the same paging rules as updateReply, but it calls
        // loadMoreComplete only when more pages remain and posts no count.
        if (mLikePageIndex == 1) {
            mLikeListAdapter.setNewData(likes.getData());
        } else {
            mLikeListAdapter.addData(likes.getData());
        }
        if (likes.isHasMore()) {
            mLikePageIndex++;
            mLikeListAdapter.loadMoreComplete();
        } else {
            mLikeListAdapter.loadMoreEnd(true);
        }
    }

    protected void fetchReplies() {
        if (type > 0 && subjectId > 0) {
            feedService.fetchReplies(type, subjectId, mPageIndex, PAGE_SIZE).
                    enqueue(new Callback<Pagination<Reply>>() {
                        @Override
                        public void onResponse(Call<Pagination<Reply>> call, Response<Pagination<Reply>> response) {
                            try {
                                // A failed or empty response reads the server's error body as the
                                // toast text; the IOException that reading can throw is caught
                                // below.
                                if (response.isSuccessful() && response.body() != null) {
                                    updateReply(response.body());
                                } else {
                                    // Marks the load-more as failed so the adapter can offer it
                                    // again instead of staying in the loading state.
                                    mReplyAdapter.loadMoreFail();
                                    ToastUtils.showShort(response.errorBody().string());
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(Call<Pagination<Reply>> call, Throwable t) {
                            Log.d("replies", "拉取回复失败");
                            mReplyAdapter.loadMoreFail();
                        }
                    });
        }
    }

    protected void fetchLikes() {
        if (type > 0 && subjectId > 0) {
            feedService.fetchLikes(type, subjectId, mLikePageIndex, PAGE_SIZE).
                    enqueue(new Callback<Pagination<UserBean>>() {
                        @Override
                        public void onResponse(Call<Pagination<UserBean>> call, Response<Pagination<UserBean>> response) {
                            try {
                                if (response.isSuccessful() && response.body() != null) {
                                    updateLikes(response.body());
                                } else {
                                    ToastUtils.showShort(response.errorBody().string());
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(Call<Pagination<UserBean>> call, Throwable t) {
                            Log.d("replies", "拉取回复失败");
                        }
                    });
        }
    }

    /**
     * Binds each liking user's avatar and user name into item_like_user.
     */
    private class LikeListAdapter extends BaseQuickAdapter<UserBean, BaseViewHolder> {
        public LikeListAdapter() {
            super(R.layout.item_like_user);
        }

        @Override
        protected void convert(BaseViewHolder helper, UserBean item) {
            UserAvatarView userAvatar = (UserAvatarView) helper.getView(R.id.userAvatar);
            userAvatar.bindData(item);
            helper.setText(R.id.tv_name, item.getUserName());
        }
    }
}
