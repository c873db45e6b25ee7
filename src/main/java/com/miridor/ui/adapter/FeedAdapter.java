/*
 * Binds a mixed social feed list in which each FeedBean's type chooses both the view type and the
 * row layout, and convert dispatches on that type to fill the row. Tweet, review, favorite and
 * ticket-transfer posts share bindFeedCommonData, which fills the author, time, footer counts,
 * media, text and an optional related-activity card. Articles use bindArticleData. Banner,
 * recommended-user and followed-group rows bind their own views, and the last two do so by
 * building a nested horizontal list. The setter flags are read during binding, so they should be
 * set before rows bind or followed by a refresh. Child views get click ids registered so that a
 * child-click listener on this adapter can react to them.
 */
package com.miridor.ui.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.SimpleClickListener;
import com.obdelia.azeroth.ImgUrlHelper;
import com.obdelia.azeroth.utils.TimeUtils;
import com.obdelia.azeroth.utils.ToastUtils;
import com.obdelia.azeroth.widget.CollapsibleTextView;
import com.obdelia.azeroth.widget.DisAllowInterceptRecyclerview;
import com.miridor.account.ProfileCompleteNotice;
import com.miridor.adapter.AbstractPnLoadingQuickAdapter;
import com.miridor.android.R;
import com.miridor.business.activity.GalleryDetailActivity;
import com.miridor.discovery.CommunityDetailActivity;
import com.miridor.feed.FeedHelper;
import com.miridor.feed.RelatedActivityView;
import com.miridor.helpers.NavigationHelper;
import com.miridor.lib.base.BaseModel;
import com.miridor.lib.base.Utils;
import com.miridor.lib.city.CityHelper;
import com.miridor.lib.domain.UserBean;
import com.miridor.lib.model.CommunityBean;
import com.miridor.lib.model.FeedBean;
import com.miridor.lib.model.VideoItemBean;
import com.miridor.lib.network.OkHttpUtil;
import com.miridor.lib.services.UserService;
import com.miridor.lib.view.IVideoContainer;
import com.miridor.lib.view.RatingBar;
import com.miridor.lib.view.UserAvatarView;
import com.miridor.ui.views.ImageNineGridView;
import com.miridor.user.buyer.UserHomeActivity;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * mData and mContext used below are inherited fields of the quick-adapter base.
 */
public class FeedAdapter extends AbstractPnLoadingQuickAdapter<FeedBean, BaseViewHolder> {

    /**
     * These values must match FeedBean.getType(), since getDefItemViewType returns that value
     * directly as the view type. Values 1 to 5 are post kinds and 11 to 13 are non-post rows; any
     * other value falls to the empty layout.
     */
    private final int TYPE_REVIEW = 1;
    private final int TYPE_FAVORITE = 2;
    private final int TYPE_TWEET = 3;
    private final int TYPE_TRANSFORM = 4;
    private final int TYPE_ARTICLE = 5;
    private final int TYPE_AD_BANNER = 11;
    private final int TYPE_RECOMMEND_FOLLOW = 12;
    private final int TYPE_FOLLOW_GROUP = 13;

    /**
     * When true, review items use item_review instead of the shared item_feed layout; only
     * getLayoutId reads it.
     */
    private boolean reviewStyle = false;
    /**
     * When false, the featured tag is made INVISIBLE even for quality posts.
     */
    private boolean showHighQuality = true;

    // 设置底部分割线
    private boolean useOnePxBottomLine = false;
    /**
     * This flag only ever turns the divider on; with false, the divider keeps whatever visibility
     * its layout gives it.
     */
    private boolean hasDivider = false;
    /**
     * This is the gate for bindFeedGroupName; when false, the group-name strip stays hidden on
     * every row.
     */
    private boolean hasFeedGroupName = false;
    /**
     * Activity id of the hosting page. A positive value hides the related-activity card for posts
     * about that same activity, while zero or a negative value leaves every card shown.
     */
    private int mActivityId;


    /**
     * A single touch listener is shared by every recommended-users row. Its adapter parameter is
     * the nested RecommendAdapter, not this FeedAdapter, so positions index the recommendation
     * list.
     */
    private final SimpleClickListener simpleClickListener = new SimpleClickListener() {
        @Override
        public void onItemLongClick(BaseQuickAdapter adapter, View view, int position) {

        }

        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            // Tapping a recommendation card opens that user's home page.
            UserHomeActivity.actionStart(mContext, ((RecommendAdapter) adapter).getData().get(position).getUser().getUserId());
        }

        @Override
        public void onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {

        }

        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            try {
                switch (view.getId()) {
                    case R.id.iv_avatar:
                    case R.id.tv_name:
                        UserHomeActivity.actionStart(mContext, ((RecommendAdapter) adapter).getData().get(position).getUser().getUserId());
                        break;
                    case R.id.btn_follow:
                        //关注
                        JSONObject params = new JSONObject();
                        // params carries only followingId, and the user's current isFollowHim flag
                        // decides whether unfollow or follow is sent.
                        final UserBean user = ((RecommendAdapter) adapter).getData().get(position).getUser();
                        params.put("followingId", user.getUserId());
                        if (user.isFollowHim()) {
                            UserService userService = OkHttpUtil.createService(UserService.class);
                            userService.unfollow(params).enqueue(new Callback<BaseModel>() {
                                @Override
                                public void onResponse(Call<BaseModel> call, Response<BaseModel> response) {
                                    // Only a successful HTTP response flips the local flag.
                                    // Unsuccessful replies and network failures leave the button
                                    // state unchanged and show no message.
                                    if (response.isSuccessful()) {
                                        ToastUtils.showShort("取消关注成功");
                                        user.setFollowHim(false);
                                        // The refresh is posted through the outer RecyclerView so
                                        // it runs on the main thread. It then redraws the nested
                                        // recommendation list so the button shows the new follow
                                        // state.
                                        getRecyclerView().post(new Runnable() {
                                            @Override
                                            public void run() {
                                                adapter.notifyDataSetChanged();
                                            }
                                        });
                                    }
                                }

                                @Override
                                public void onFailure(Call<BaseModel> call, Throwable t) {
                                }
                            });
                        } else {
                            UserService userService = OkHttpUtil.createService(UserService.class);
                            userService.follow(params).enqueue(new Callback<BaseModel>() {
                                @Override
                                public void onResponse(Call<BaseModel> call, Response<BaseModel> response) {
                                    if (response.isSuccessful()) {
                                        ToastUtils.showShort("关注成功");
                                        user.setFollowHim(true);
                                        getRecyclerView().post(new Runnable() {
                                            @Override
                                            public void run() {
                                                adapter.notifyDataSetChanged();
                                            }
                                        });
                                        // Only a new follow, not an unfollow, triggers the
                                        // profile-completion notice.
                                        ProfileCompleteNotice.show(mContext);
                                    }
                                }

                                @Override
                                public void onFailure(Call<BaseModel> call, Throwable t) {
                                }
                            });
                        }
                        break;
                    default:
                        break;
                }

            } catch (Exception e) {
                // Any exception from the cast, the index or a null user is printed, and the tap is
                // ignored.
                e.printStackTrace();
            }
        }
    };


    public FeedAdapter(List<FeedBean> data) {
        super(data);
    }

    /**
     * reviewStyle only changes the layout picked for TYPE_REVIEW rows.
     */
    public FeedAdapter(List<FeedBean> data, Boolean reviewStyle) {
        super(data);
        this.reviewStyle = reviewStyle;
    }

    public void setOnePxBottomLine(boolean useOnePxBottomLine) {
        this.useOnePxBottomLine = useOnePxBottomLine;
    }

    /**
     * Set this before binding so bindFeedCommonData can compare it with each post's activity id.
     */
    public void setActivityId(int activityId) {
        this.mActivityId = activityId;
    }

    public void setShowHighQuality(boolean showHighQuality) {
        this.showHighQuality = showHighQuality;
    }

    public void setHasFeedGroupName(boolean hasFeedGroupName) {
        this.hasFeedGroupName = hasFeedGroupName;
    }

    @Override
    protected int getDefItemViewType(int position) {
        try {
            // The bean's raw type becomes the view type; if the lookup throws, the base class's
            // default type is used instead, and getLayoutId maps it like any other value.
            return mData.get(position).getType();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return super.getDefItemViewType(position);
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // Each view type gets its own layout, so holders are recycled only among rows of the same
        // type.
        return createBaseViewHolder(parent, getLayoutId(viewType));
    }

    protected int getLayoutId(int viewType) {
        switch (viewType) {
            // Tweets, favorites and transfers share item_feed and are told apart in convert by
            // which rating, rank and amount blocks are shown.
            case TYPE_TWEET:
            case TYPE_FAVORITE:
            case TYPE_TRANSFORM:
                return R.layout.item_feed;
            case TYPE_ARTICLE:
                return R.layout.item_feed_article;
            case TYPE_REVIEW:
                // For example, type 1 with reviewStyle true gives item_review, and with false it
                // gives item_feed like a tweet.
                if (reviewStyle) {
                    return R.layout.item_review;
                } else {
                    return R.layout.item_feed;
                }
            case TYPE_AD_BANNER:
                return R.layout.item_ad_position;
            case TYPE_RECOMMEND_FOLLOW:
                return R.layout.item_recommend_users;
            case TYPE_FOLLOW_GROUP:
                return R.layout.item_follow_group;
            default:
                // Unknown types, for example 6, get an empty placeholder row.
                return com.miridor.map.R.layout.empty_list_item;
        }
    }


    @Override
    protected void convert(BaseViewHolder helper, FeedBean feedBean) {

        // One try wraps the whole bind, so an exception leaves the row partly bound and only
        // prints the trace.
        try {
            //分割线
            if (helper.getView(R.id.bottom_line) instanceof ImageView) {
                // The instanceof test is false for a null view, so layouts without bottom_line are
                // skipped; the one-pixel drawable is swapped in only when the flag is set.
                ImageView view = (ImageView) helper.getView(R.id.bottom_line);
                if ((view != null) && useOnePxBottomLine) {
                    view.setImageDrawable(helper.itemView.getResources().getDrawable(R.drawable.divider_f4f4f4_1dp));
                }
            }
            // The divider is looked up by id in every layout and may be absent.
            if (hasDivider && helper.getView(com.miridor.map.R.id.divider) != null) {
                helper.getView(com.miridor.map.R.id.divider).setVisibility(View.VISIBLE);
            }

            // The item view type equals feedBean.getType(), so this dispatch follows the bean's
            // own type.
            switch (helper.getItemViewType()) {
                case TYPE_TWEET:
                    //圈子
                    bindFeedCommonData(helper, feedBean);
                    // Each post branch sets rb_rank, lay_rank and lay_amount explicitly because
                    // the shared item_feed layout holds all three.
                    helper.setGone(R.id.rb_rank, false);
                    helper.setGone(R.id.lay_rank, false);
                    helper.setGone(R.id.lay_amount, false);
                    break;
                case TYPE_REVIEW:
                    bindFeedCommonData(helper, feedBean);
                    // The star bar is shown only for a rank above zero. For example, rank 4 is
                    // passed to setStar(4) and the bar is shown, while rank 0 hides it.
                    if (feedBean.getContent() != null && feedBean.getContent().getRank() > 0) {
                        ((RatingBar) helper.getView(R.id.rb_rank)).setStar(feedBean.getContent().getRank());
                        helper.setGone(R.id.rb_rank, true);
                    } else {
                        helper.setGone(R.id.rb_rank, false);
                    }
                    helper.setGone(R.id.lay_rank, true);
                    helper.setGone(R.id.lay_amount, false);
                    // A null content object fails this test and falls to the else branch, so it
                    // gets the comment label.
                    if (feedBean.getContent() != null && TextUtils.isEmpty(feedBean.getContent().getContent())) {
                        //纯粹打分的情况
                        helper.setText(com.obdelia.chat.R.id.tv_action, "我打分：");
                    } else {
                        //评论
                        helper.setText(com.obdelia.chat.R.id.tv_action, "我评论：");
                    }
                    break;
                case TYPE_FAVORITE:
                    //我想看
                    bindFeedCommonData(helper, feedBean);
                    helper.setGone(R.id.rb_rank, false);
                    helper.setGone(R.id.lay_rank, true);
                    helper.setGone(R.id.lay_amount, false);
                    helper.setText(com.obdelia.chat.R.id.tv_action, "我想看：");
                    break;
                case TYPE_TRANSFORM:
                    //我要转票
                    bindFeedCommonData(helper, feedBean);
                    helper.setGone(R.id.rb_rank, false);
                    helper.setGone(R.id.lay_rank, true);
                    helper.setGone(R.id.lay_amount, true);
                    helper.setText(com.obdelia.chat.R.id.tv_action, "我要转票：");
                    // Amount and price are read with no null check on getContent(). A null content
                    // throws here, and the outer catch leaves the row partly bound.
                    helper.setText(R.id.tv_count, "数量:" + feedBean.getContent().getAmount());
                    helper.setText(R.id.tv_total_price, "合计:￥" + Utils.valueOf(feedBean.getContent().getPrice()));
                    break;
                case TYPE_ARTICLE:
                    bindArticleData(helper, feedBean);
                    break;
                case TYPE_AD_BANNER:
                    // The banner poster URL is loaded as given, without passing through
                    // ImgUrlHelper.
                    Glide.with(mContext).load(feedBean.getContent().getPoster()).into((ImageView) helper.getView(R.id.iv_ad_position));
                    break;
                case TYPE_RECOMMEND_FOLLOW:
                    helper.setNestView(R.id.recycler_view);
                    RecyclerView recyclerView = (RecyclerView) helper.getView(R.id.recycler_view);
                    // A new layout manager and RecommendAdapter are built on every bind, so the
                    // nested list always reflects the current bean.
                    recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
                    RecommendAdapter recommendAdapter = new RecommendAdapter(R.layout.item_recommend_user, feedBean.getContent().getFollowRecommends());
                    recyclerView.setAdapter(recommendAdapter);
                    // Removing the listener before adding it keeps a single registration when a
                    // recycled holder is bound again.
                    recyclerView.removeOnItemTouchListener(simpleClickListener);
                    recyclerView.addOnItemTouchListener(simpleClickListener);
                    break;
                case TYPE_FOLLOW_GROUP:
                    DisAllowInterceptRecyclerview followGroupView = (DisAllowInterceptRecyclerview) helper.getView(R.id.recycler_view);
                    followGroupView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
                    // FollowGroupsAdapter is rebuilt on each bind like the recommendation list,
                    // and an item tap opens the tapped community's detail page by its id.
                    FollowGroupsAdapter followGroupsAdapter = new FollowGroupsAdapter(R.layout.item_community_avatar, feedBean.getContent().getFollowGroups());
                    followGroupView.setAdapter(followGroupsAdapter);
                    followGroupsAdapter.setOnItemClickListener((adapter, view, position) -> {
                        List<CommunityBean> data = ((FollowGroupsAdapter) adapter).getData();
                        CommunityDetailActivity.Companion.actionStart(mContext, data.get(position).getId());
                    });

                    // 我加入的圈子
                    helper.getView(R.id.layout_header).setOnClickListener(v -> {
                        // The header navigates only when the context is an Activity, because the
                        // navigation helper takes an Activity.
                        if (mContext instanceof Activity) {
                            NavigationHelper.goToMyFollowedCommunity((Activity) mContext);
                        }
                    });
                    break;

                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 加载圈子的公共数据
     */
    protected void bindFeedCommonData(BaseViewHolder helper, FeedBean feedBean) {
        // Exceptions anywhere below are caught at the end, so a failing step leaves the later
        // views unbound.
        try {
            RelativeLayout ticketView = helper.getView(R.id.layout_ticket);
            RelatedActivityView activityView = helper.getView(R.id.item_related_activity);
            //活动信息与文章信息为互斥view,默认全部隐藏
            if (ticketView != null) {
                ticketView.setVisibility(View.GONE);
            }
            if (activityView != null) {
                activityView.setVisibility(View.GONE);
            }

            //活动信息
            if (feedBean.getContent().getActivity() != null) {
                // For example, with mActivityId 0 every activity card shows. With mActivityId 42,
                // a post about activity 42 shows no card, while a post about activity 7 shows its
                // card.
                if (mActivityId <= 0 || mActivityId != feedBean.getContent().getActivity().getId()) {
                    if (feedBean.getType() == TYPE_TRANSFORM) {
                        //动态转让显示活动地址
                        if (ticketView == null) {
                            // This return leaves the whole method, so a transfer row without
                            // layout_ticket also skips user, media, text and click setup.
                            return;
                        }
                        ticketView.setVisibility(View.VISIBLE);
                        // The title is the city name in brackets followed by the short name. City
                        // "X" with short name "Y" gives "[X]Y", an empty city gives just "Y", and
                        // both empty give an empty title.
                        String cityName = CityHelper.getCityName(feedBean.getContent().getActivity().getVenueCityId());
                        String shortname = feedBean.getContent().getActivity().getShortname();
                        StringBuilder cityBuilder = new StringBuilder();
                        if (!TextUtils.isEmpty(cityName)) {
                            cityBuilder.append("[").append(cityName).append("]");
                        }
                        if (!TextUtils.isEmpty(shortname)) {
                            cityBuilder.append(shortname);
                        }
                        helper.setText(R.id.tv_ticket_name, cityBuilder.toString());

                        // Two lines: the event specification, then the ticket category
                        // specification after its label. If either is null, the time range is
                        // shown instead.
                        if (feedBean.getContent().getActivityEvent() != null && feedBean.getContent().getTicketCategory() != null) {
                            helper.setText(R.id.tv_ticket_spec, feedBean.getContent().getActivityEvent().getSpecification() + "\n票档:" + feedBean.getContent()
                                    .getTicketCategory().getSpecification());
                        } else {
                            helper.setText(R.id.tv_ticket_spec, feedBean.getContent().getActivity().getTimeRange());
                        }

                        // The poster URL goes through ImgUrlHelper.getListUrl before Glide loads
                        // it into the rounded image.
                        Glide.with(mContext).load(ImgUrlHelper.getListUrl(feedBean.getContent().getActivity().getPoster())).
                                into((RoundedImageView) helper.getView(R.id.iv_ticket));
                    } else {
                        if (activityView == null) {
                            // As in the transfer branch, returning here skips every remaining
                            // binding for this row.
                            return;
                        }
                        //评论、想看显示转发信息
                        activityView.setVisibility(View.VISIBLE);
                        activityView.bindData(feedBean.getContent().getActivity(), false, true);
                    }
                }
            }

            //用户信息、二级下设置用户信息
            if (helper.getView(com.miridor.map.R.id.tv_name) != null) {
                UserBean userBean = feedBean.getContent().getUser();
                if (userBean == null) {
                    // A missing user is replaced by an empty UserBean, so name, level and avatar
                    // are bound from its defaults instead of throwing.
                    userBean = new UserBean();
                }
                helper.setText(com.miridor.map.R.id.tv_name, userBean.getUserName());
                helper.setText(R.id.tv_level, userBean.getLevelDesc());
                helper.setBackgroundRes(R.id.tv_level, userBean.getLevelBackground());
                UserAvatarView userAvatarView = helper.getView(R.id.iv_avatar);
                userAvatarView.bindData(userBean);
            }

            // The add time is shown as a span relative to now.
            helper.setText(R.id.tv_add_time, TimeUtils.getFriendlyTimeSpanByNow(feedBean.getContent().getAddTime()));

            //底部数量与是否点赞
            FeedHelper.bindFooterViews(helper, feedBean.getContent());

            // Video takes priority over images. The grid and the video container are both hidden
            // first, and hasVideo then decides which one is made visible.
            if (feedBean.getContent().mediaCount() > 0) {
                helper.setGone(R.id.niv_container, false);
                IVideoContainer ivVideoContainer = helper.getView(R.id.rl_video_player);
                ivVideoContainer.setVisible(View.GONE);
                if (feedBean.getContent().hasVideo()) {
                    //播放视频
                    ivVideoContainer.setVisible(View.VISIBLE);
                    // Only the first video is bound, even if getVideos() holds more.
                    VideoItemBean video = feedBean.getContent().getVideos().get(0);
                    ivVideoContainer.bindData(video);
                } else {
                    helper.setGone(R.id.niv_container, true);
                    final ImageNineGridView niv = helper.getView(R.id.niv_container);

                    niv.renderWithGif(feedBean.getContent().getImages());
                    // Tapping an image opens the gallery at that index, with the feed, the grid
                    // and the tapped view passed along.
                    niv.setImageNineGridViewClickListener((view, index) -> {
                        GalleryDetailActivity.actionStart(mContext, feedBean, index, niv, view);
                    });

                }

                // The outer media layout shows when mediaCount is above zero and is hidden
                // otherwise.
                helper.setGone(R.id.layout_media, true);

            } else {
                helper.setGone(R.id.layout_media, false);
            }

            //主要内容
            if (TextUtils.isEmpty(feedBean.getContent().getContent())) {
                helper.setGone(com.miridor.map.R.id.tv_content, false);
            } else {
                final CollapsibleTextView tvContent = helper.getView(com.miridor.map.R.id.tv_content);
                // FeedHelper formats the text against this view before it is set as the
                // collapsible view's full string.
                tvContent.setFullString(FeedHelper.formatFeedContent(feedBean.getContent().getContent(), tvContent));
                helper.setGone(com.miridor.map.R.id.tv_content, true);
            }

            //精选标签
            if (showHighQuality && feedBean.getContent().isQuality()) {
                // INVISIBLE rather than GONE keeps the tag's space, so the row layout does not
                // shift between featured and plain posts.
                helper.getView(R.id.tv_jingxuan).setVisibility(View.VISIBLE);
            } else {
                helper.getView(R.id.tv_jingxuan).setVisibility(View.INVISIBLE);
            }

            // 圈子
            bindFeedGroupName(helper, feedBean);


            //绑定点击事件
            helper.addOnClickListener(R.id.rl_video_player)
                    .addOnClickListener(R.id.iv_avatar)//头像
                    .addOnClickListener(com.miridor.map.R.id.tv_name)//用户名
                    .addOnClickListener(R.id.niv_container)//九宫格
                    .addOnClickListener(R.id.layout_ticket)//活动信息
                    .addOnClickListener(R.id.item_related_activity)//转发动态
                    .addOnClickListener(R.id.lay_like)//喜欢
                    .addOnClickListener(R.id.tv_reply_count)//评论数
                    .addOnClickListener(R.id.tv_share_count) //分享数
                    .addOnClickListener(com.miridor.map.R.id.tv_content)
                    .addOnClickListener(R.id.iv_more);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The group strip is hidden first, so a recycled row never keeps a stale name. It is shown
     * only when the flag is on, the post has a group with a non-empty name, and the row is not a
     * ticket transfer.
     */
    private void bindFeedGroupName(BaseViewHolder helper, FeedBean feedBean) {
        helper.setGone(R.id.ll_feed_group_name, false);
        if (!hasFeedGroupName) {
            return;
        }

        if (feedBean.getContent().getGroup() != null
                && !TextUtils.isEmpty(feedBean.getContent().getGroup().getName())
                && helper.getItemViewType() != TYPE_TRANSFORM) {
            helper.setGone(R.id.ll_feed_group_name, true);
            helper.setText(R.id.tv_feed_group_name, feedBean.getContent().getGroup().getName());
            helper.addOnClickListener(R.id.ll_feed_group_name);
            // This direct click listener opens the group's community detail page, using the group
            // read from the bean bound to this row.
            helper.getView(R.id.ll_feed_group_name).setOnClickListener((v) -> {
                CommunityDetailActivity.Companion.actionStart(mContext, feedBean.getContent().getGroup().getId());
            });
        } else {
            helper.setGone(R.id.ll_feed_group_name, false);
        }

    }

    /**
     * 加载圈子内容
     */
    protected void bindArticleData(BaseViewHolder helper, FeedBean feedBean) {
        // Unlike bindFeedCommonData, a null user is not replaced here; it throws at the first
        // line, and the catch skips the rest of the article row.
        try {

            //用户信息、二级下设置用户信息
            helper.setText(com.miridor.map.R.id.tv_name, feedBean.getContent().getUser().getUserName());
            helper.setText(R.id.tv_user_level, feedBean.getContent().getUser().getLevelDesc());
            helper.setBackgroundRes(R.id.tv_user_level, feedBean.getContent().getUser().getLevelBackground());
            UserAvatarView userAvatarView = helper.getView(R.id.iv_avatar);
            userAvatarView.bindData(feedBean.getContent().getUser());

            // After bindData, Glide loads the avatar URL into the avatar view's inner image, with
            // user_default shown if that load fails.
            Glide.with(mContext).load(ImgUrlHelper.getAvatarUrl(feedBean.getContent().getUser().getAvatar()))
                    .apply(new RequestOptions().error(com.obdelia.chat.R.drawable.user_default)).into(userAvatarView.getIvAvatar());

            helper.setText(R.id.tv_add_time, TimeUtils.getFriendlyTimeSpanByNow(feedBean.getContent().getAddTime()));

            //底部数量与是否点赞
            FeedHelper.bindFooterViews(helper, feedBean.getContent());

            //文章图片
            helper.setText(R.id.tv_article_name, feedBean.getContent().getTitle());
            helper.setText(R.id.tv_article_desc, feedBean.getContent().getDesc());
            // The head image goes through ImgUrlHelper.getListUrl, like activity posters.
            Glide.with(mContext).load(ImgUrlHelper.getListUrl(feedBean.getContent().getHeadImg())).into((ImageView) helper.getView(R.id.iv_article));

            //精选标签
            if (showHighQuality && feedBean.getContent().isQuality()) {
                // Same featured-tag rule as post rows: it shows only when showHighQuality is on
                // and the content is marked quality.
                helper.getView(R.id.tv_jingxuan).setVisibility(View.VISIBLE);
            } else {
                helper.getView(R.id.tv_jingxuan).setVisibility(View.INVISIBLE);
            }

            //绑定点击事件
            helper.addOnClickListener(R.id.iv_avatar)//头像
                    .addOnClickListener(com.miridor.map.R.id.tv_name)//用户名
                    .addOnClickListener(R.id.lay_like)//喜欢
                    .addOnClickListener(R.id.tv_reply_count)//评论数
                    .addOnClickListener(R.id.tv_share_count) //分享数
                    .addOnClickListener(R.id.iv_more);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Set this before binding; true makes the divider visible in rows whose layout has one.
     */
    public void setHasDivider(boolean hasDivider) {
        this.hasDivider = hasDivider;
    }
}
