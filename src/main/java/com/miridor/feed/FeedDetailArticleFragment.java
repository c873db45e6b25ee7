/*
 * Shows one article inside a feed detail screen. It reads the article id from its arguments,
 * fetches the article through FeedService, cleans up the content blocks and binds them to an
 * author header, title, block list, tag list and related-article view. The hosting context is
 * expected to implement FeedDetailListener, which supplies the status layout, like count, user,
 * like state, bottom menu and reply scrolling. When the screen should jump to replies, the jump
 * waits until every image block reports loaded, or happens at once if there are none. The fragment
 * also handles share, edit and delete, and it is registered with EventBus only between onStart and
 * onStop.
 */
package com.miridor.feed;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.valratro.imagebrowser.ImagesAlbumActivity;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.SimpleClickListener;
import com.obdelia.azeroth.utils.ToastUtils;
import com.miridor.analytics.PNViewEventRecorder;
import com.miridor.android.R;
import com.miridor.article.ArticleCreateActivity;
import com.miridor.events.FeedChangeEvent;
import com.miridor.helpers.NavigationHelper;
import com.miridor.lib.enums.FeedType;
import com.miridor.lib.interfaces.IViewInit;
import com.miridor.lib.model.ArticleBean;
import com.miridor.lib.model.ArticleDetailBean;
import com.miridor.lib.model.TagBean;
import com.miridor.lib.network.OkHttpUtil;
import com.miridor.lib.services.FeedService;
import com.miridor.share.event.ShareEvent;
import com.miridor.share.navigator.FeedShareNavigator;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FeedDetailArticleFragment extends BaseFeedDetailFragment implements IViewInit {
    private static final String ARTICLE_ID = "articleId";
    private View contentView;
    private FeedAuthorView feedAuthorView;
    private RecyclerView rvArticle;
    private TextView tvTitle;
    private ArticleAdapter articleAdapter;
    private TagList mTagList;
    private FeedDetailArticleRelatedView mArticleRelatedView;
    /**
     * 0 means no id was passed; onCreateView then shows a toast and falls back to the superclass
     * view.
     */
    private int articleId;

    /**
     * Created when the fragment is constructed and reused for the fetch; delete builds its own
     * service instance.
     */
    private FeedService feedService = OkHttpUtil.createService(FeedService.class);

    private ArticleBean articleBean;
    /**
     * Set only when the attached context implements FeedDetailListener. Several callbacks,
     * including the network callbacks and onMoreClicked, call it without a null check, so the host
     * must implement it.
     */
    private FeedDetailListener feedDetailListener;
    /**
     * Number of content blocks of type 2, counted in getData. The image-load listener compares it
     * with the loaded count.
     */
    private int imgCount;

    public static FeedDetailArticleFragment newInstance(int articleId) {
        FeedDetailArticleFragment fragment = new FeedDetailArticleFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(ARTICLE_ID, articleId);
        fragment.setArguments(bundle);
        return fragment;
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
        // Assumes arguments were set, as newInstance does; a missing key yields 0.
        articleId = getArguments().getInt(ARTICLE_ID, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Order matters: findView supplies the views, initView creates the adapter that
        // setListener attaches to, and getData's response writes into both.
        if (articleId != 0) {
            contentView = inflater.inflate(R.layout.layout_feed_content_article, container, false);
            findView();
            initView();
            setListener();
            this.getData();
            return contentView;
        } else {
            ToastUtils.showShort("缺少参数");
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void findView() {
        this.feedAuthorView = contentView.findViewById(R.id.lay_feed_author);
        this.rvArticle = contentView.findViewById(R.id.rv_article);
        this.tvTitle = contentView.findViewById(com.miridor.lib.R.id.tv_title);
        this.mTagList = contentView.findViewById(R.id.tag_list);
        this.mArticleRelatedView = contentView.findViewById(R.id.view_relate_article);
    }

    @Override
    public void initView() {
        this.mArticleRelatedView.setVisibility(View.GONE);
        this.rvArticle.setLayoutManager(new LinearLayoutManager(getContext()));
        // Starts empty; refreshView fills it with setNewData once the article arrives.
        this.articleAdapter = new ArticleAdapter(null);
        this.rvArticle.setAdapter(articleAdapter);
    }

    @Override
    public void setListener() {
        this.rvArticle.addOnItemTouchListener(new SimpleClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }

            @Override
            public void onItemLongClick(BaseQuickAdapter adapter, View view, int position) {

            }

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.iv_image:
                        try {
                            List<String> list = new ArrayList<>();
                            // Opens the album with just the tapped block's image.
                            list.add(articleAdapter.getData().get(position).getImage());
                            ImagesAlbumActivity.actionStartAlbum(getContext(), list);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case R.id.layout_activity:
                        try {
                            PNViewEventRecorder.onLog("点击", "文章详情-相关演出", FeedDetailArticleFragment.class);
                            // Uses the tapped block's id as the show id.
                            NavigationHelper.startShowDetail(getContext(), articleAdapter.getData().get(position).getId());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                }
            }

            @Override
            public void onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });

        this.articleAdapter.setGlideLoadListener(new ArticleAdapter.GlideLoadListener() {
            @Override
            public void onLoadedCount(int count) {
                // Fires the reply jump only when the loaded count reaches the number of image
                // blocks; with 3 image blocks it fires at count 3. The zero-image case is handled
                // in getData instead.
                if (imgCount > 0 && imgCount == count) {
                    if (feedDetailListener != null && needScrollToReply()) {
                        reply();
                    }
                }
            }
        });

        this.feedAuthorView.setListener(new FeedAuthorViewListener() {
            @Override
            public void onMoreClicked() {
                feedDetailListener.showBottomMenuDialog();
            }
        });
    }

    /**
     * With at least one reply it scrolls to the reply view; with zero replies it starts a reply
     * with a null target.
     */
    private void reply() {
        if (articleBean == null) {
            return;
        }
        if (articleBean.getReplyCount() > 0) {
            feedDetailListener.scrollToReplyView();
        } else {
            feedDetailListener.replyToReply(null);
        }
    }

    private void refreshView() {
        if (articleBean == null) {
            return;
        }
        // Like count is pushed to the host only when a listener exists.
        feedAuthorView.bindData(articleBean.getUser(), articleBean.getAddTime());
        if (feedDetailListener != null) {
            feedDetailListener.updateLikes(articleBean.getLikes());
        }
        tvTitle.setText(articleBean.getTitle());
        this.articleAdapter.setNewData(articleBean.getContent());
        List<TagBean> tags = new ArrayList<>();
        // A group tag, typed TYPE_GROUP, goes first and only when the group id is above 0; the
        // article's own tags follow. If neither exists, an empty list is set.
        if (articleBean.getGroup() != null && articleBean.getGroup().getId() > 0) {
            TagBean groupBean = new TagBean();
            groupBean.setId(articleBean.getGroup().getId());
            groupBean.setName(articleBean.getGroup().getName());
            groupBean.setItemTypeWrapperCustomType(TagBean.TYPE_GROUP);
            tags.add(groupBean);
        }
        if (articleBean.getTags() != null) {
            tags.addAll(articleBean.getTags());
        }
        mTagList.setTags(tags);
    }

    @Override
    public void getData() {
        // Runs asynchronously; both callbacks assume the fragment's views and listener are still
        // available.
        this.feedService.fetchArticle(articleId).enqueue(new Callback<ArticleDetailBean>() {
            @Override
            public void onResponse(Call<ArticleDetailBean> call, Response<ArticleDetailBean> response) {
                try {
                    if (response.isSuccessful()) {
                        // The success layout is shown even when the body turns out to be null.
                        feedDetailListener.getStatusLayoutManager().showSuccessLayout();
                        if (response.body() != null) {
                            articleBean = response.body().getUserArticle();
                            mArticleRelatedView.bindData(response.body());
                            // Posts the related activities list to EventBus for whichever
                            // subscribers listen for that type.
                            EventBus.getDefault().post(response.body().getRelatedActivies());
                            // Assumes the article has a non-null content list.
                            List<ArticleBean.ContentBean> list = articleBean.getContent();
                            List<ArticleBean.ContentBean> newList = new ArrayList<>();
                            imgCount = 0;
                            for (int i = 0; i < list.size(); i++) {
                                if (list.get(i).getType() == 2) {
                                    imgCount++;
                                }
                                //去除两个非文本块之间的空文本
                                if (i > 0 && i < list.size() - 1){
                                    // Worked example: block types [2, 1 with empty text, 3] drop
                                    // the middle block. The first and last blocks are never
                                    // dropped. Because the neighbours are read from the unfiltered
                                    // list, [2, empty 1, empty 1, 2] keeps both empty blocks.
                                    if (list.get(i-1).getType() != 1 && list.get(i).getType() == 1 && TextUtils.isEmpty(list.get(i).getText()) && list.get(i+1).getType() != 1){
                                        continue;
                                    }
                                }
                                newList.add(list.get(i));
                            }
                            // The filtered list replaces the content before refreshView, so the
                            // adapter only sees the cleaned blocks.
                            articleBean.setContent(newList);
                            refreshView();
                            if (feedDetailListener != null) {
                                feedDetailListener.setUser(articleBean.getUser());
                                feedDetailListener.setIsLike(articleBean.isLiked());
                                // With no images, the jump happens at once; otherwise the
                                // image-load listener triggers it.
                                if (imgCount == 0 && needScrollToReply()) {
                                    reply();
                                }
                            }
                        }
                    } else {
                        // If reading the error body throws IOException, the catch below runs and
                        // the error layout call is skipped.
                        ToastUtils.showShortSafe(response.errorBody().string());
                        feedDetailListener.getStatusLayoutManager().showErrorLayout();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ArticleDetailBean> call, Throwable t) {
                // Network failure shows the error layout without any message.
                feedDetailListener.getStatusLayoutManager().showErrorLayout();
            }
        });
    }

    @Override
    public void setFollowed(Boolean followed) {
        feedAuthorView.setFollowed(followed);
    }

    @Override
    public void share() {
        // Does nothing until the article has loaded.
        if (articleBean == null) {
            return;
        }
        try {
            FeedShareNavigator.Companion.share(getContext(), articleBean, FeedType.ARTICLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // EventBus throws when an object registers twice, hence the isRegistered guards.
        // Registering in onStart lets sticky events reach the visible fragment.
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
    public void shareEvent(ShareEvent event) {
        event.getChannel();
        FeedType.ARTICLE.getValue();
        // Removing the sticky ShareEvent keeps it from being delivered again on the next
        // registration.
        EventBus.getDefault().removeStickyEvent(ShareEvent.class);
    }

    /**
     * 编辑
     */
    @Override
    public void edit() {
        // Requires the article to have loaded, since it reads articleBean's id.
        ArticleCreateActivity.actionStart(getContext(), articleBean.getId());
    }

    @Override
    public void delete() {
        new MaterialDialog.Builder(getContext())
                .theme(Theme.LIGHT)
                .title("提示")
                .content("是否确认删除?")
                .positiveText("确认")
                .positiveColorRes(com.miridor.lib.R.color.text_2)
                .negativeColorRes(com.miridor.map.R.color.blue)
                .negativeText("取消")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        // On success it toasts, posts a sticky FeedChangeEvent so subscribers that
                        // register later still receive it, and then finishes. Unsuccessful
                        // responses and failures give no feedback.
                        OkHttpUtil.createService(FeedService.class).deleteArticle(articleBean.getId()).enqueue(new Callback<JSONObject>() {
                            @Override
                            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                                if (response.isSuccessful()) {
                                    ToastUtils.showShort("删除成功");
                                    EventBus.getDefault().postSticky(new FeedChangeEvent());
                                    finish();
                                }
                            }

                            @Override
                            public void onFailure(Call<JSONObject> call, Throwable t) {

                            }
                        });
                    }
                })
                .build().show();

    }

    @Override
    public void onDestroyView() {
        // Logs a "back" event each time the view is destroyed.
        PNViewEventRecorder.onLog("点击", "后退", FeedDetailArticleFragment.class);
        super.onDestroyView();
    }

    @Override
    public String scheme() {
        // Fixed scheme name identifying this detail type.
        return "article_detail";
    }
}
