/*
 * Shows the detail of a ticket-transfer feed item: the transfer id comes from the fragment
 * arguments, FeedService fetches the item, and the author, activity, ticket and price views are
 * bound when the response arrives. A host that implements FeedDetailListener supplies the status
 * layout, the like and user state, reply scrolling and the bottom menu, and the fragment calls it
 * after loading. The loaded bean is kept in feedBean, and refresh, reply and share return early
 * while it is null. EventBus registration starts in onCreate, is dropped in onStop and is restored
 * in onStart if absent. Delete asks for confirmation, calls the delete endpoint, posts a sticky
 * FeedChangeEvent and finishes.
 */
package com.miridor.feed;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.obdelia.azeroth.utils.ToastUtils;
import com.miridor.android.R;
import com.miridor.events.FeedChangeEvent;
import com.miridor.helpers.PushHelper;
import com.miridor.lib.base.Utils;
import com.miridor.lib.interfaces.IViewInit;
import com.miridor.lib.model.TransformFeedBean;
import com.miridor.lib.network.OkHttpUtil;
import com.miridor.lib.services.FeedService;
import com.miridor.share.event.ShareEvent;
import com.miridor.share.navigator.DetailShareNavigator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 转票动态详情
 */

public class FeedDetailTransferFragment extends BaseFeedDetailFragment implements IViewInit {
    private View view;
    /**
     * Zero means no id was passed: getInt falls back to 0 in onCreate, and onCreateView then skips
     * inflating and fetching.
     */
    private int transformId;  // 转票动态ID
    /**
     * Null until the first successful fetch; getFeedBean returns it as is.
     */
    private TransformFeedBean feedBean;

    private FeedActivityView feedActivityView;
    private FeedAuthorView feedAuthorView;
    private TextView btnDelete;
    private TextView tvTicketInfo, tvPrice, tvAction;
    private View contentView;

    /**
     * Set only when the attaching context implements FeedDetailListener, so it stays null under
     * any other host.
     */
    private FeedDetailListener feedDetailListener;

    public FeedDetailTransferFragment() {
    }

    /**
     * The id goes into the arguments Bundle so that onCreate can read it back, including when the
     * framework recreates the fragment.
     */
    public static FeedDetailTransferFragment newInstance(int transformId) {
        FeedDetailTransferFragment fragment = new FeedDetailTransferFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("transformId", transformId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Delivered on registration because it is sticky; it is removed afterwards so a later
     * re-registration in onStart does not show the dialog again. The dialog appears only for feed
     * type 104.
     */
    @Subscribe(sticky = true)
    public void onFeedEvent(FeedChangeEvent event) {
        if (event.getFeedType() == 104) {
            PushHelper.showPushSwitchDialog(getContext(), PushHelper.TRANSFER);
        }
        EventBus.getDefault().removeStickyEvent(event);
    }

    @Override
    protected void onAttachToContext(Context context) {
        super.onAttachToContext(context);
        if (context instanceof FeedDetailListener) {
            feedDetailListener = (FeedDetailListener) context;
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments must be set, as newInstance does; a missing key yields 0.
        transformId = getArguments().getInt("transformId", 0);
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With an id, the view is inflated, wired and then fetched in that order, because
        // getData's callback writes into views that findView looked up. With no id, a toast is
        // shown and the base view is returned.
        if (transformId != 0) {
            view = inflater.inflate(R.layout.layout_feed_content_transfer, container, false);
            findView();
            initView();
            setListener();
            getData();
            return view;
        }
        ToastUtils.showShort("缺少参数");
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void findView() {
        feedActivityView = view.findViewById(R.id.lay_feed_activity);
        feedAuthorView = view.findViewById(R.id.lay_feed_author);
        btnDelete = view.findViewById(R.id.btn_delete);
        tvTicketInfo = view.findViewById(R.id.tv_ticket_info);
        tvPrice = view.findViewById(R.id.tv_price);
        tvAction = view.findViewById(R.id.tv_action);
        contentView = view.findViewById(R.id.lay_content);
    }

    @Override
    public void initView() {
        // Kept invisible until refreshView has bound data, so the empty layout is never shown.
        contentView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void setListener() {
        btnDelete.setOnClickListener(v -> {

        });

        // The author view's menu action opens the host's bottom menu.
        feedAuthorView.setListener(() -> {
            feedDetailListener.showBottomMenuDialog();
        });
    }

    private void reply() {
        if (feedBean == null) {
            return;
        }
        // With existing replies the host scrolls to them; with none it opens a reply with a null
        // target.
        if (feedBean.getReplyCount() > 0) {
            feedDetailListener.scrollToReplyView();
        } else {
            feedDetailListener.replyToReply(null);
        }
    }


    private void refreshView() {
        if (feedBean == null) {
            return;
        }
        // 用户信息
        feedAuthorView.bindData(feedBean.getUser(), feedBean.getAddTime());

        // 活动信息
        feedActivityView.bindData(feedBean.getActivity());

        tvAction.setText("我要转票：" + feedBean.getContent());

        // Two lines: the event specification, then the ticket category specification, the
        // ticket-tier suffix and the amount, for example "A\nB票档 x2".
        String ticketInfo = feedBean.getActivityEvent().getSpecification()
                + "\n" + feedBean.getTicketCategory().getSpecification() + "票档 x" + feedBean.getAmount();
        tvTicketInfo.setText(ticketInfo);

        // 价格
        SpannableString span = new SpannableString("合计:￥" + Utils.valueOf(feedBean.getPrice()));
        // For a string such as "合计:￥120", the colour covers indices 0 to 2 ("合计:") and the 12dp
        // size covers 0 to 3, which adds "￥", so the amount keeps the TextView's own style.
        span.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.text_0)), 0, 3, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new AbsoluteSizeSpan(12, true), 0, 4, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvPrice.setText(span);

        if (feedDetailListener != null) {
            feedDetailListener.updateLikes(feedBean.getLikes());
        }

        contentView.setVisibility(View.VISIBLE);
    }

    @Override
    public void getData() {
        // Retrofit delivers this callback on the Android main thread, so views are updated
        // directly inside it.
        OkHttpUtil.createService(FeedService.class).fetchTransformDetail(transformId).enqueue(new Callback<TransformFeedBean>() {
            @Override
            public void onResponse(Call<TransformFeedBean> call, Response<TransformFeedBean> response) {
                try {
                    // On success the status layout switches first, then the bean is stored and
                    // bound, and only after that is the host told the user and like state and
                    // reply scrolling checked.
                    if (response.isSuccessful() && response.body() != null) {
                        feedDetailListener.getStatusLayoutManager().showSuccessLayout();
                        feedBean = response.body();
                        refreshView();
                        if (feedDetailListener != null) {
                            feedDetailListener.setUser(feedBean.getUser());
                            feedDetailListener.setIsLike(feedBean.isLiked());

                            if (needScrollToReply()) {
                                reply();
                            }
                        }
                    } else {
                        feedDetailListener.getStatusLayoutManager().showErrorLayout();
                        // errorBody().string() can throw IOException; the surrounding catch prints
                        // it and leaves the error layout shown.
                        ToastUtils.showShort(response.errorBody().string());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<TransformFeedBean> call, Throwable t) {
                feedDetailListener.getStatusLayoutManager().showErrorLayout();
            }
        });
    }

    @Override
    public void setFollowed(Boolean followed) {
        feedAuthorView.setFollowed(followed);
    }

    @Override
    public void edit() {

    }

    @Override
    public void share() {
        if (feedBean == null) {
            return;
        }
        try {
            // Any exception from the share navigator is caught and printed, so a sharing error
            // does not reach the caller.
            DetailShareNavigator.Companion.share(getContext(), feedBean);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Checked first because onCreate has already registered on the first start, and EventBus
        // rejects a second registration of the same subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(sticky = true)
    public void shareEvent(ShareEvent shareEvent) {
        // Removes every sticky ShareEvent so that it is not delivered again when onStart
        // re-registers.
        EventBus.getDefault().removeStickyEvent(ShareEvent.class);
    }

    @Override
    public void delete() {
        MaterialDialog dialog = new MaterialDialog.Builder(getContext())
                .theme(Theme.LIGHT)
                .title("提示")
                .content("是否确认删除?")
                .positiveText("确认")
                .positiveColorRes(R.color.text_2)
                .negativeColorRes(R.color.blue)
                .negativeText("取消")
                .onPositive((dialog1, which) -> {
                    // The request is sent only after the user confirms; it reads the id from the
                    // loaded feedBean.
                    OkHttpUtil.createService(FeedService.class).deleteTransform(feedBean.getId()).enqueue(new Callback<String>() {
                        @Override
                        public void onResponse(Call<String> call, Response<String> response) {
                            if (response.isSuccessful()) {
                                ToastUtils.showShort("删除成功");
                                // Posted as sticky so subscribers that register later still
                                // receive the change.
                                EventBus.getDefault().postSticky(new FeedChangeEvent());
                                finish();
                            } else {
                                ToastUtils.showShort("删除失败");
                            }
                        }

                        @Override
                        public void onFailure(Call<String> call, Throwable t) {
                            ToastUtils.showShort("删除失败");
                        }
                    });
                }).build();

        dialog.show();
    }

    public TransformFeedBean getFeedBean() {
        return feedBean;
    }

    @Override
    public String scheme() {
        // Fixed identifier returned by this screen's scheme().
        return "feed_detail_transfer";
    }

}
