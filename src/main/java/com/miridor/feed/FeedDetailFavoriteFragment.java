/*
 * Shows the detail page of a favorite feed item. It reads the favorite id from its arguments,
 * loads the FavoriteFeedBean over the network, then binds the author, related activity, like count
 * and toolbar from it. Toolbar and activity-view events go to the host's FeedDetailListener when
 * the host implements it, and to this fragment's own reply, share and delete actions. The loaded
 * bean is shared state that refreshView, reply, share and delete all read, so reply and delete
 * return early until the request has come back. EventBus registration follows onStart and onStop,
 * so sticky share events are only taken while the fragment is started.
 */
package com.miridor.feed;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.obdelia.azeroth.utils.ToastUtils;
import com.miridor.analytics.PNViewEventRecorder;
import com.miridor.android.R;
import com.miridor.discovery.views.FeedDetailToolbar;
import com.miridor.discovery.views.FeedDetailToolbarListener;
import com.miridor.events.FeedChangeEvent;
import com.miridor.lib.enums.FeedType;
import com.miridor.lib.interfaces.IViewInit;
import com.miridor.lib.model.FavoriteFeedBean;
import com.miridor.lib.network.OkHttpUtil;
import com.miridor.lib.services.ActivityService;
import com.miridor.lib.services.FeedService;
import com.miridor.share.event.ShareEvent;
import com.miridor.share.navigator.FeedShareNavigator;

import java.io.IOException;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FeedDetailFavoriteFragment extends BaseFeedDetailFragment implements IViewInit {
    private View view;
    private RelatedActivityView feedActivityView;
    private FeedAuthorView feedAuthorView;
    private FavoriteFeedBean favoriteBean;
    private FeedDetailToolbar mFeedDetailToolbar;
    private FeedDetailListener feedDetailListener;
    private int favoriteId;

    /**
     * Stores the id in the argument bundle so that it survives the system recreating the fragment;
     * onCreate reads it back.
     */
    public static FeedDetailFavoriteFragment newInstance(int favoriteId) {
        FeedDetailFavoriteFragment fragment = new FeedDetailFavoriteFragment();
        Bundle args = new Bundle();
        args.putInt("favoriteId", favoriteId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onAttachToContext(Context context) {
        super.onAttachToContext(context);
        // Only a host that implements FeedDetailListener is kept. Otherwise the field stays null,
        // and every listener call in this fragment is skipped.
        if (context instanceof FeedDetailListener) {
            feedDetailListener = (FeedDetailListener) context;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing id reads as 0, which onCreateView treats as no id.
        favoriteId = getArguments().getInt("favoriteId", 0);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With id 0 a toast is shown and the base view is returned, so no layout is inflated, no
        // views are found and no request is made.
        if (favoriteId == 0) {
            ToastUtils.showShort("缺少参数");
            return super.onCreateView(inflater, container, savedInstanceState);
        }
        view = inflater.inflate(R.layout.layout_feed_content_favorite, container, false);
        // Order matters: setListener attaches to the views that findView looks up, and the
        // callback from getData binds into them.
        findView();
        initView();
        setListener();
        getData();
        return view;
    }

    @Override
    public String scheme() {
        return "wantwatch_detail";
    }

    @Override
    public void findView() {
        feedActivityView = (RelatedActivityView) view.findViewById(R.id.lay_feed_activity);
        feedAuthorView = (FeedAuthorView) view.findViewById(R.id.lay_feed_author);
        mFeedDetailToolbar = view.findViewById(R.id.feed_detail_toolbar);
    }

    @Override
    public void initView() {

    }

    @Override
    public void setListener() {
        // Taps on the activity view are only recorded for analytics, against the class of the host
        // activity's current detail fragment. Failures while recording are printed and ignored.
        feedActivityView.setListener(() -> {
            try {
                if (getContext() instanceof FeedDetailActivity) {
                    PNViewEventRecorder.onClick("Feed-演出", ((FeedDetailActivity) getContext()).getMCurrentDetailFragment().getClass());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        mFeedDetailToolbar.setListener(new FeedDetailToolbarListener() {
            @Override
            public void onLikeAdded() {
                if (feedDetailListener != null) {
                    feedDetailListener.addLike();
                }
            }

            @Override
            public void onLikeCanceled() {
                if (feedDetailListener != null) {
                    feedDetailListener.removeLike();
                }
            }

            @Override
            public void onReplyBtnTapped() {
                reply();
            }

            @Override
            public void onShareBtnTapped() {
                share();
            }
        });
    }

    /**
     * When the item already has replies, the host scrolls to them. When it has none, the host is
     * asked to start a reply with a null target reply.
     */
    private void reply() {
        if (favoriteBean == null || feedDetailListener == null) {
            return;
        }
        if (favoriteBean.getReplyCount() > 0) {
            feedDetailListener.scrollToReplyView();
        } else {
            feedDetailListener.replyToReply(null);
        }
    }

    /**
     * Fills each child view from favoriteBean. If one bind throws, the binds after it are skipped
     * and the error is only printed.
     */
    private void refreshView() {
        try {
            if (favoriteBean == null) {
                return;
            }
            feedAuthorView.bindData(favoriteBean.getUser(), favoriteBean.getAddTime());
            feedActivityView.bindData(favoriteBean.getActivity());
            if (null != feedDetailListener) {
                feedDetailListener.updateLikes(favoriteBean.getLikes());
            }
            mFeedDetailToolbar.bindData(favoriteBean, FeedType.FAVORITE.getValue());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getData() {
        // Runs asynchronously. On a non-2xx response it shows the error body text and closes the
        // page. A network error shows a toast and leaves the page unbound.
        OkHttpUtil.createService(FeedService.class).fetchFavoriteDetail(favoriteId).enqueue(new Callback<FavoriteFeedBean>() {
            @Override
            public void onResponse(Call<FavoriteFeedBean> call, Response<FavoriteFeedBean> response) {
                try {
                    // A successful response with an empty body changes nothing. The bean is stored
                    // before refreshView because refreshView and the later actions read it from
                    // the field.
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            favoriteBean = response.body();
                            refreshView();
                            if (feedDetailListener != null) {
                                feedDetailListener.setUser(favoriteBean.getUser());
                                feedDetailListener.setIsLike(favoriteBean.isLiked());
                            }
                        }
                    } else {
                        ToastUtils.showShortSafe(response.errorBody().string());
                        finish();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<FavoriteFeedBean> call, Throwable t) {
                ToastUtils.showShortSafe("网络请求失败");
            }
        });
    }

    @Override
    public void setFollowed(Boolean followed) {
        // Needs onCreateView to have inflated the layout, since the author view is only found
        // there.
        feedAuthorView.setFollowed(followed);
    }

    @Override
    public void share() {
        FeedShareNavigator.Companion.share(getContext(), favoriteBean, FeedType.FAVORITE);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The isRegistered guard matters because EventBus throws when the same subscriber is
        // registered twice.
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

    /**
     * Sticky, so a ShareEvent posted while the fragment was stopped is delivered on the next
     * register in onStart. The sticky copy is then removed so it is not delivered again.
     */
    @Subscribe(sticky = true)
    public void shareEvent(ShareEvent event) {
        event.getChannel();
        FeedType.FAVORITE.getValue();
        EventBus.getDefault().removeStickyEvent(ShareEvent.class);
    }

    @Override
    public void edit() {

    }

    @Override
    public void delete() {
        // Asks for confirmation first; only the positive button sends the removal request.
        new MaterialDialog.Builder(getContext())
                .theme(Theme.LIGHT)
                .title("提示")
                .content("是否确认删除?")
                .positiveText("确认")
                .positiveColorRes(R.color.text_2)
                .negativeColorRes(R.color.blue)
                .negativeText("取消")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // Needs favoriteBean loaded. The request is keyed by the activity id, not
                        // favoriteId. On a network error a toast is shown and the page stays open.
                        if (favoriteBean == null) {
                            return;
                        }
                        OkHttpUtil.createService(ActivityService.class).removeFavorited(favoriteBean.getActivityId() + "", 2).enqueue(new Callback<String>() {
                            @Override
                            public void onResponse(Call<String> call, Response<String> response) {
                                // Only a 2xx response closes the page. The FeedChangeEvent is
                                // posted sticky so that subscribers which register later still
                                // receive it. A non-2xx response shows nothing and leaves the page
                                // open.
                                if (response.isSuccessful()) {
                                    ToastUtils.showShort("删除成功");
                                    EventBus.getDefault().postSticky(new FeedChangeEvent());
                                    finish();
                                }
                            }

                            @Override
                            public void onFailure(Call<String> call, Throwable t) {
                                ToastUtils.showShort("删除失败");
                            }
                        });
                    }
                }).build().show();
    }
}
