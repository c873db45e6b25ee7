/*
 * Shows the detail of one favorited item, identified by an integer id that newInstance stores in
 * the fragment arguments and onCreate reads back. onCreateView builds the UI only when that id is
 * non-zero, then runs findView, initView, setListener and getData in that order. getData fetches a
 * FavoriteFeedBean asynchronously, keeps it in feedBean, binds the author and activity views, and
 * pushes user, like count and liked state to the hosting FeedDetailListener. share and delete read
 * feedBean and do nothing while it is still null; delete asks for confirmation, removes the
 * favorite, posts a sticky FeedChangeEvent and closes the screen.
 */
package com.miridor.feed;

import android.content.Context;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.obdelia.azeroth.utils.ToastUtils;
import com.miridor.android.R;
import com.miridor.events.FeedChangeEvent;
import com.miridor.helpers.NavigationHelper;
import com.miridor.lib.account.AccountService;
import com.miridor.lib.assist.Toastor;
import com.miridor.lib.enums.FeedType;
import com.miridor.lib.interfaces.IViewInit;
import com.miridor.lib.model.FavoriteFeedBean;
import com.miridor.lib.network.OkHttpUtil;
import com.miridor.lib.services.ActivityService;
import com.miridor.lib.services.FeedService;
import com.miridor.share.ShareBean;
import com.miridor.share.ShareListener;
import com.miridor.share.ShareManager;

import java.io.IOException;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FeedDetailFavoriteFaragment extends BaseFeedDetailFragment implements IViewInit {
    /**
     * Root of the inflated layout; stays null when favoriteId is 0, because onCreateView then
     * returns the superclass view instead.
     */
    private View view;
    /**
     * Null until a fetch succeeds with a non-null body.
     */
    private FavoriteFeedBean feedBean;
    /**
     * Zero means the "favoriteId" argument was missing, which onCreateView treats as an error.
     */
    private int favoriteId;

    //view
    private FeedActivityView feedActivityView;
    private FeedAuthorView feedAuthorView;
    private TextView btnDelete;

    private ImageView ivMore;

    private TextView tvAction;

    /**
     * Set only when the attaching context implements FeedDetailListener, otherwise null;
     * refreshView and getData check for null before calling it.
     */
    private FeedDetailListener feedDetailListener;

    /**
     * Stores the id under the same "favoriteId" key that onCreate reads with a default of 0.
     */
    public static FeedDetailFavoriteFaragment newInstance(int favoriteId) {
        FeedDetailFavoriteFaragment feedDetailFavoriteFaragment = new FeedDetailFavoriteFaragment();
        Bundle bundle = new Bundle();
        bundle.putInt("favoriteId", favoriteId);
        feedDetailFavoriteFaragment.setArguments(bundle);
        return feedDetailFavoriteFaragment;
    }

    @Override
    protected void onAttachToContext(Context context) {
        super.onAttachToContext(context);
        if (context instanceof FeedDetailListener){
            this.feedDetailListener = (FeedDetailListener) context;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Assumes arguments were set, as newInstance does; an absent key yields 0 and the
        // missing-parameter path below.
        favoriteId = getArguments().getInt("favoriteId", 0);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // findView must run before setListener and getData, because both dereference the view
        // fields it assigns.
        if (favoriteId != 0){
            view = inflater.inflate(R.layout.layout_feed_content_favorite, container, false);

            findView();
            initView();
            setListener();
            getData();
        }else {
            Toastor.showToast(getActivity(), "缺少参数");
            // No content view is built in this branch, so every view field stays null.
            return super.onCreateView(inflater, container, savedInstanceState);
        }
        return view;
    }

    @Override
    public void findView() {
        feedActivityView = (FeedActivityView) view.findViewById(R.id.lay_feed_activity);
        feedAuthorView = (FeedAuthorView) view.findViewById(R.id.lay_feed_author);
        btnDelete = (TextView) view.findViewById(R.id.btn_delete);

        ivMore = (ImageView) view.findViewById(R.id.iv_more);
    }

    @Override
    public void initView() {
    }

    @Override
    public void setListener() {
        btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        ivMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                feedDetailListener.showBottomMenuDialog();
            }
        });
    }

    /**
     * Returns silently before data arrives; any exception thrown while binding is caught and
     * printed, so a partly filled bean does not crash the screen.
     */
    private void refreshView() {
        try {
            if (feedBean == null) {
                return;
            }
            //更新作者头像和昵称
            feedAuthorView.bindData(feedBean.getUser(), feedBean.getAddTime());
            //更新活动view
            feedActivityView.bindData(feedBean.getActivity());
            // The like count reaches the host only when a listener is attached.
            if (feedDetailListener != null) {
                feedDetailListener.updateLikes(feedBean.getLikes());
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void getData() {
        FeedService feedService = OkHttpUtil.createService(FeedService.class);
        // The request is asynchronous, so feedBean is still null right after this call returns.
        feedService.fetchFavoriteDetail(favoriteId).enqueue(new Callback<FavoriteFeedBean>() {
            @Override
            public void onResponse(Call<FavoriteFeedBean> call, Response<FavoriteFeedBean> response) {
                try {
                    // A successful response with a null body changes nothing and shows no message;
                    // only a non-success status shows the error text and closes the screen.
                    if (response.isSuccessful()){
                        if (response.body() != null){
                            feedBean = response.body();
                            refreshView();
                            if (feedDetailListener != null){
                                feedDetailListener.setUser(feedBean.getUser());
                                feedDetailListener.setIsLike(feedBean.isLiked());
                            }
                        }
                    }else {
                        // Reading the error body can throw IOException, which the catch below
                        // prints, and then finish() is skipped.
                        ToastUtils.showShortSafe(response.errorBody().string());
                        finish();
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<FavoriteFeedBean> call, Throwable t) {
                // Unlike an error status, a network failure leaves the screen open with no data
                // bound.
                ToastUtils.showShortSafe("网络请求失败");
            }
        });
    }

    @Override
    public void share() {
        if (feedBean == null) return;
        try {
            //分享
            ShareBean shareBean = new ShareBean();

            // When the current user owns the feed the title is the first-person phrase plus the
            // activity short name; otherwise the owner's user name is put in front of a similar
            // phrase.
            shareBean.setTitle(AccountService.getInstance().userId() == feedBean.getUserId()? "我想看" + feedBean.getActivity().getShortname(): feedBean.getUser().getUserName() + "想看" + feedBean.getActivity().getShortname());
            // Appends the FAVORITE type value and the feed id; for a feed id of 42 the link ends
            // with the type value followed by "&subjectId=42".
            shareBean.setLink(NavigationHelper.getMSiteUrl("http://m.ticketsite.example/discover/feedDetail.html?type=") + FeedType.FAVORITE.getValue() + "&subjectId="+ feedBean.getId());
            shareBean.setImgUrl(feedBean.getActivity().getPoster());

            // All four share callbacks are empty, so the outcome of sharing is not acted on here.
            ShareManager.share(getContext(), shareBean, new ShareListener() {
                @Override
                public void onSuccess(String type) {

                }

                @Override
                public void onSelect(String type) {

                }

                @Override
                public void onCancel(String type) {

                }

                @Override
                public void onError(String type) {

                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void delete() {
        // Only the positive button has a callback; choosing the negative one removes nothing.
        new MaterialDialog.Builder(getContext())
                .theme(Theme.LIGHT)
                .title("提示")
                .content("是否确认删除?")
                .positiveText("确认")
                .positiveColorRes(R.color.text_2)
                .negativeColorRes(com.miridor.map.R.color.blue)
                .negativeText("取消")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // Checked again at click time because the dialog can be confirmed long
                        // after it was opened.
                        if (feedBean == null) return;
                        ActivityService service = OkHttpUtil.createService(ActivityService.class);
                        // Removes by the feed's activity id converted to a string, not by
                        // favoriteId, with a fixed second argument of 2.
                        service.removeFavorited(feedBean.getActivityId() + "", 2).enqueue(new Callback<String>() {
                            @Override
                            public void onResponse(Call<String> call, Response<String> response) {
                                if (response.isSuccessful()){
                                    Toastor.showSingletonToast(getContext(), "删除成功");
                                    // Posted sticky so a subscriber that registers after this
                                    // screen closes still receives the change.
                                    EventBus.getDefault().postSticky(new FeedChangeEvent());
                                    finish();
                                }
                            }

                            // Only a network failure shows a message; a non-success response shows
                            // nothing and keeps the screen open.
                            @Override
                            public void onFailure(Call<String> call, Throwable t) {
                                ToastUtils.showShortSafe("删除失败");
                            }
                        });
                    }
                })
                .build()
                .show();
    }

    @Override
    public void edit() {

    }
}
