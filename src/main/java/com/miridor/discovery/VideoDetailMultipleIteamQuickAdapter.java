/*
 * Binds the rows of a video detail list, choosing a layout and a fill-in routine by each row's
 * item type. The header row shows the video's author, counts, date, follow and like state, and a
 * wrap-around tag list. The recommend row shows a horizontal, page-snapping carousel of related
 * activities. Reply rows show one reply each, with an optional clickable "回复name: " prefix. Taps
 * on header controls are registered as child clicks and handled by whoever listens on this
 * adapter. Reply-row taps open screens directly. The fields bannerBean and
 * listRelativeActivityBean are overwritten each time their row is bound.
 */
package com.miridor.discovery;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.alibabacloud.rum.android.sdk.track.TrackInstrument;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.coorchice.library.SuperTextView;
import com.obdelia.azeroth.utils.ConvertUtils;
import com.obdelia.azeroth.utils.DisplayUtils;
import com.obdelia.azeroth.utils.TimeUtils;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.miridor.android.R;
import com.miridor.feed.FeedHelper;
import com.miridor.lib.account.AccountService;
import com.miridor.lib.model.Pagination;
import com.miridor.lib.model.RelativeActivityBean;
import com.miridor.lib.model.Reply;
import com.miridor.lib.model.TagBean;
import com.miridor.lib.model.VideoDetailBean;
import com.miridor.lib.network.HttpURL;
import com.miridor.lib.recyclerview.LinePagerIndicatorDecoration;
import com.miridor.lib.view.UserAvatarView;
import com.miridor.video.ReplyItemClickListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class VideoDetailMultipleIteamQuickAdapter extends BaseMultiItemQuickAdapter<VideoDetailMultipleItem, BaseViewHolder> {

    final private String TAG = "VideoDetailMultipleIteamQuickAdapter";
    /**
     * Holds the video of the most recently bound USER_INFO row and is replaced on every such bind,
     * so with several header rows only the last one bound is kept.
     */
    private VideoDetailBean bannerBean;
    private Pagination<Reply> commentReplyBean;
    private List<RelativeActivityBean> listRelativeActivityBean;
    private RecyclerView rvVideoDetailReplyList;

    /**
     * Maps each VideoDetailMultipleItem type constant to the layout inflated for it, so
     * getItemType on a row decides which layout it gets.
     */
    public VideoDetailMultipleIteamQuickAdapter(List<VideoDetailMultipleItem> data) {
        super(data);
        addItemType(VideoDetailMultipleItem.USER_INFO, R.layout.item_video_detail_user_info);
        addItemType(VideoDetailMultipleItem.SHOW_RECOMMEND, R.layout.item_video_detail_show_recommend);
        addItemType(VideoDetailMultipleItem.COMMENT, R.layout.layout_video_detail_reply_list);
        addItemType(VideoDetailMultipleItem.REPLY, R.layout.item_video_detail_reply);
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoDetailMultipleItem item) {
        String name;
        String addTime;
        String likes;
        String reply;
        String shares;
        String views;
        String content;
        // Each case reads only the payload that the matching VideoDetailMultipleItem constructor
        // filled; the other payload getters return null for that row.
        switch (helper.getItemViewType()) {
            case VideoDetailMultipleItem.USER_INFO:

                // These ids report taps through the adapter's child-click callback, so the screen
                // that sets that callback decides what follow, like, comment, forward, avatar and
                // headline taps do.
                helper.addOnClickListener(R.id.iv_video_detail_avatar)
                        .addOnClickListener(R.id.tv_video_detail_username)
                        .addOnClickListener(R.id.btn_video_detail_follow)
                        .addOnClickListener(R.id.ll_video_detail_like)
                        .addOnClickListener(R.id.tv_video_detail_like)
                        .addOnClickListener(R.id.ib_video_detail_like)
                        .addOnClickListener(R.id.ll_video_detail_comment)
                        .addOnClickListener(R.id.ib_video_detail_comment)
                        .addOnClickListener(R.id.tv_video_detail_comment)
                        .addOnClickListener(R.id.ll_video_detail_forward)
                        .addOnClickListener(R.id.ib_video_detail_forward)
                        .addOnClickListener(R.id.tv_video_detail_forward)
                        .addOnClickListener(R.id.tv_video_detail_headline);

                bannerBean = item.getVideoDetailBean();
                name = bannerBean.getUser().getUserName();
                // addTime is treated as epoch milliseconds and shown as a date only, in the
                // yyyy-MM-dd pattern.
                addTime = TimeUtils.millis2String(bannerBean.getAddTime(), new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()));
                //喜欢
                likes = String.valueOf(bannerBean.getLikes());
                // A zero count is replaced by an action label: 0 likes shows "点赞", while 12 shows
                // "12"; replies and shares get the same treatment, but views are shown as the raw
                // number, so 0 stays "0".
                likes = "0".equals(likes) ? "点赞" : likes;
                //评论
                reply = String.valueOf(bannerBean.getReplyCount());
                reply = "0".equals(reply) ? "回复" : reply;
                //转发
                shares = String.valueOf(bannerBean.getShares());
                shares = "0".equals(shares) ? "分享" : shares;
                //播放数
                views = String.valueOf(bannerBean.getViews());
                //内容
                content = bannerBean.getContent();

                // 设置用户头像
                UserAvatarView avatarView = helper.getView(R.id.iv_video_detail_avatar);
                avatarView.bindData(bannerBean.getUser());

                //用户名
                helper.setText(R.id.tv_video_detail_username, name);

                SuperTextView superTextView = helper.getView(R.id.tv_video_detail_headline);
                superTextView.setText(FeedHelper.formatFeedContent(content, (TextView) helper.getView(R.id.tv_video_detail_headline)));

                //日期
                helper.setText(R.id.tv_video_detail_time, addTime);

                //点赞数
                helper.setText(R.id.tv_video_detail_like, likes);
                helper.setText(R.id.tv_video_detail_comment, reply);
                helper.setText(R.id.tv_video_detail_forward, shares);

                //播放次数
                helper.setText(R.id.tv_video_detail_play_count, views);

                //是否已经关注
                if (bannerBean.getUser().getFollowed() == 0) {
                    // A followed value of exactly 0 means not followed: white plus icon and "关注"
                    // on a red button. Any other value shows the gray tick and "已关注". Both
                    // branches set icon, text, color and background because recycled holders keep
                    // the previous row's state.
                    helper.setImageResource(R.id.iv_video_detail_icon_plus, R.drawable.icon_plus_white_mini);
                    helper.setText(R.id.tv_video_detail_follow_status, "关注");
                    helper.setTextColor(R.id.tv_video_detail_follow_status, mContext.getResources().getColor(com.obdelia.chat.R.color.white));
                    helper.setBackgroundRes(R.id.btn_video_detail_follow, R.drawable.btn_bg_red);
                } else {
                    helper.setImageResource(R.id.iv_video_detail_icon_plus, R.drawable.tick_small_gray);
                    helper.setText(R.id.tv_video_detail_follow_status, "已关注");
                    helper.setTextColor(R.id.tv_video_detail_follow_status, mContext.getResources().getColor(com.miridor.lib.R.color.text_2));
                    helper.setBackgroundRes(R.id.btn_video_detail_follow, com.miridor.lib.R.color.btn_gray_ef);
                }

                //如果自己的视频，隐藏关注按钮
                if (AccountService.getInstance().isLogined() && (AccountService.getInstance().profile().getUserId() == bannerBean.getUser().getUserId())) {
                    // The follow button is hidden only when a user is logged in and their id
                    // equals the author's id; the else branch must re-show it for holders reused
                    // from an own-video bind.
                    helper.getView(R.id.btn_video_detail_follow).setVisibility(View.GONE);
                } else {
                    helper.getView(R.id.btn_video_detail_follow).setVisibility(View.VISIBLE);
                }

                //是否已喜欢
                if (bannerBean.isLiked()) {
                    // The like icon is set in both states for the same recycling reason.
                    helper.setImageResource(R.id.ib_video_detail_like, R.drawable.vector_btn_like_red);
                } else {
                    helper.setImageResource(R.id.ib_video_detail_like, R.drawable.vector_btn_like_gray);
                }
                // The group, when present with an id above 0, becomes the first tag, marked
                // TYPE_GROUP; for example, group id 7 plus tags [a, b] gives [group 7, a, b]. A
                // null group or id 0 is left out, and null tags add nothing.
                List<TagBean> tagBeans = new ArrayList<>();
                //圈子
                if (bannerBean.getGroup() != null && bannerBean.getGroup().getId() > 0) {
                    TagBean tagBean = new TagBean();
                    tagBean.setId(bannerBean.getGroup().getId());
                    tagBean.setName(bannerBean.getGroup().getName());
                    tagBean.setItemTypeWrapperCustomType(TagBean.TYPE_GROUP);
                    tagBeans.add(tagBean);
                }
                List<TagBean> tags = bannerBean.getTags();
                if (tags != null) {
                    tagBeans.addAll(tags);
                }
                //标签
                RecyclerView rvTagList = helper.getView(R.id.rv_video_detail_tag_list);
                // A fresh wrapping flexbox layout manager and a fresh tag adapter are created on
                // every bind, so tags lay out left to right and wrap onto new lines.
                FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(mContext);
                flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);
                rvTagList.setAdapter(new VideoDetailTagAdapter(R.layout.item_feed_tag_round, tagBeans));
                rvTagList.setLayoutManager(flexboxLayoutManager);

                break;

            case VideoDetailMultipleItem.SHOW_RECOMMEND:
                helper.setNestView(R.id.cv_video_detail_relative_show_item);
                /**
                 * 视频关联活动适配器
                 */
                RecyclerView rvVideoDetailRecommendList = helper.getView(R.id.rv_video_detail_related_show);
                // PagerSnapHelper.attachToRecyclerView throws if the RecyclerView already has a
                // fling listener, which it would when this row is rebound, so the old one is
                // cleared first.
                rvVideoDetailRecommendList.setOnFlingListener(null);
                new PagerSnapHelper().attachToRecyclerView(rvVideoDetailRecommendList);
                rvVideoDetailRecommendList.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
                listRelativeActivityBean = item.getListRelativeActivityBean();

                // The page indicator is added only once per RecyclerView and only when there is
                // more than one activity to page through; a single or null list gets none.
                if (rvVideoDetailRecommendList.getItemDecorationCount() == 0 && listRelativeActivityBean != null && listRelativeActivityBean.size() > 1) {
                    rvVideoDetailRecommendList.addItemDecoration(new LinePagerIndicatorDecoration(false));
                }

                // The list is passed through as is, including null, to the related-activity
                // adapter.
                rvVideoDetailRecommendList.setAdapter(new RelatedActivityQuickAdapter(R.layout.layout_related_activity, listRelativeActivityBean));
                break;

            case VideoDetailMultipleItem.REPLY:
                // Taps on the whole reply row go to the adapter's child-click callback, while
                // name, level and avatar get their own listener below.
                helper.addOnClickListener(R.id.rl_item_video_detail_reply);
                Reply replyBean = item.getReply();
                //置顶回复
                if (replyBean.getTop()) {
                    // Pinned replies hide the top divider and others show it; both states are set
                    // because holders are reused.
                    helper.getView(R.id.divider_reply_top).setVisibility(View.GONE);
                } else {
                    helper.getView(R.id.divider_reply_top).setVisibility(View.VISIBLE);
                }
                // Name, avatar and level badge are only bound when the reply has a user; the time
                // and content below are set either way.
                if (replyBean.getUser() != null) {
                    helper.setText(R.id.tv_name, replyBean.getUser().getUserName());
                    UserAvatarView view = helper.getView(R.id.iv_avatar);
                    view.bindData(replyBean.getUser());
                    helper.setText(R.id.tv_user_level, replyBean.getUser().getLevelDesc());
                    helper.setBackgroundRes(R.id.tv_user_level, replyBean.getUser().getLevelBackground());
                }
                // The time is shown relative to now rather than as a date.
                helper.setText(R.id.tv_time, TimeUtils.getFriendlyTimeSpanByNow(replyBean.getAddTime()));

                String replyToUserName = replyBean.getReplyToUserName();
                TextView tv_content = helper.getView(R.id.tv_content);
                // A null or empty reply-to name shows just the formatted content with no prefix.
                if (TextUtils.isEmpty(replyToUserName)) {
                    tv_content.setText(FeedHelper.formatFeedContent(replyBean.getContent(), tv_content));
                } else {
                    //回复
                    SpannableStringBuilder spannableString = new SpannableStringBuilder("回复");
                    // The text becomes "回复" + name + ": " + content, so the name occupies
                    // characters from "回复".length() (2) up to 2 + name length. For a name "abc"
                    // that is the range 2 to 5, which both spans below cover.
                    spannableString.append(replyToUserName).append(": ")
                            .append(FeedHelper.formatFeedContent(replyBean.getContent(), tv_content));
                    spannableString.setSpan(new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            // A tap on the name is tracked, then a URL carrying the target userId
                            // as a query parameter is opened through an ACTION_VIEW intent.
                            TrackInstrument.trackViewOnClick(widget);
                            HttpURL httpURL = new HttpURL("soltebex://user_home");
                            httpURL.addQueryParam("userId", replyBean.getReplyToUserId() + "");
                            mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(httpURL.toString())));
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            // Drops the default underline that ClickableSpan draws.
                            ds.setUnderlineText(false);
                        }
                    }, "回复".length(), "回复".length() + replyToUserName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // Colors the same name range blue so it reads as a link.
                    spannableString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.blue)), "回复".length(), replyToUserName.length() + "回复".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tv_content.setText(spannableString);
                    // ClickableSpan only receives taps when the TextView uses LinkMovementMethod;
                    // the transparent highlight hides the press flash over the name.
                    tv_content.setMovementMethod(LinkMovementMethod.getInstance());
                    tv_content.setHighlightColor(Color.TRANSPARENT);
                }

                // One listener built from the reply is shared by name, level badge and avatar, so
                // all three lead to the same action.
                View.OnClickListener onClickListener = new ReplyItemClickListener(mContext, replyBean);
                helper.getView(R.id.tv_name).setOnClickListener(onClickListener);
                helper.getView(R.id.tv_user_level).setOnClickListener(onClickListener);
                helper.getView(R.id.iv_avatar).setOnClickListener(onClickListener);
                break;
        }

    }

    /**
     * 小于屏幕或者小于底部按钮，则设置为全屏
     */
    private void checkReplyLayoutHeight(BaseViewHolder helper) {
        // The system status bar height is looked up by resource name; if the resource is not found
        // the value is -1, which makes the subtraction below add one pixel.
        int resourceId = mContext.getResources().getIdentifier("status_bar_height", "dimen", "android");
        int statusBarHeight = (resourceId > 0) ? mContext.getResources().getDimensionPixelSize(resourceId) : -1;
        final LinearLayout llVideoDetailReplyListMain = helper.getView(R.id.ll_video_detail_reply_list_main);
        //可用高度：屏幕高度减去顶部、底部区域和状态栏
        final int actuallyHeight = DisplayUtils.getScreenHeight() - ConvertUtils.dp2px(211) - ConvertUtils.dp2px(49) - statusBarHeight;
        // The available height is screen height minus 211dp, 49dp and the status bar. For a 2340px
        // screen at density 3 with a 72px bar, that is 2340 - 633 - 147 - 72 = 1488px. The params
        // are reset to wrap_content first so the measured height reflects the content.
        LinearLayout.LayoutParams replyListMainParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        llVideoDetailReplyListMain.setLayoutParams(replyListMainParams);

        final ViewTreeObserver viewTreeObserver = llVideoDetailReplyListMain.getViewTreeObserver();
        viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                                                       @Override
                                                       public void onGlobalLayout() {
                                                           // After a layout pass, a list shorter than the
                                                           // available height is stretched to it; for example,
                                                           // a 900px list becomes 1488px. The listener then
                                                           // removes itself, while a list that is already tall
                                                           // enough leaves it registered and checked again on
                                                           // later passes.
                                                           if (llVideoDetailReplyListMain.getHeight() < actuallyHeight) {
                                                               //获取父布局的参数，并设置高为全屏
                                                               ViewGroup.LayoutParams layoutParams = llVideoDetailReplyListMain.getLayoutParams();
                                                               layoutParams.height = actuallyHeight;
                                                               //remove监听，避免多次重复set
                                                               llVideoDetailReplyListMain.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                                           }
                                                       }
                                                   }
        );
    }
}
