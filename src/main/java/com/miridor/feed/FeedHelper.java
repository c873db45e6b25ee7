/*
 * Turns feed entries into actions: it routes a tapped item to its detail screen or banner target,
 * converts post text into clickable topic, mention and web links, and sends like, unlike, follow,
 * delete and share-log requests. Every member is static and most network calls are created through
 * OkHttpUtil and enqueued asynchronously. Results come back as toasts, as FeedChangeEvent posts on
 * the default EventBus, or through a LikeComplete callback. The single likeCall field is shared by
 * like, unlike and toggleLike. Link spans built by formatFeedContent send their clicks back into
 * NavigationUserByName or NavigationHelper through URLSpanNoUnderline.
 */
package com.miridor.feed;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.Uri;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.URLSpan;
import android.text.util.Linkify;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.core.util.PatternsCompat;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obdelia.azeroth.utils.LinkUtils;
import com.obdelia.azeroth.utils.ToastUtils;
import com.obdelia.azeroth.utils.Utils;
import com.obdelia.azeroth.widget.TextViewFixTouchConsume;
import com.obdelia.chat.ui.ChatActivity;
import com.miridor.account.ProfileCompleteNotice;
import com.miridor.analytics.PNViewEventRecorder;
import com.miridor.android.R;
import com.miridor.article.ArticleCreateActivity;
import com.miridor.config.ConfigHelper;
import com.miridor.discovery.DiscoveryFragment;
import com.miridor.events.FeedChangeEvent;
import com.miridor.helpers.NavigationHelper;
import com.miridor.lib.account.AccountService;
import com.miridor.lib.analytics.JsonGenerator;
import com.miridor.lib.analytics.PNSensorsDataAPI;
import com.miridor.lib.base.BaseModel;
import com.miridor.lib.domain.UserBean;
import com.miridor.lib.enums.FeedType;
import com.miridor.lib.log.PnEventLog;
import com.miridor.lib.model.FeedBean;
import com.miridor.lib.model.FeedContentBean;
import com.miridor.lib.network.HttpURL;
import com.miridor.lib.network.OkHttpUtil;
import com.miridor.lib.services.ActivityService;
import com.miridor.lib.services.FeedService;
import com.miridor.lib.services.UserService;
import com.miridor.lib.view.ActionSheetDialog;
import com.miridor.lib.view.DialogSelectorListener;
import com.miridor.main.PNApplication;
import com.miridor.review.ReviewCreateActivity;
import com.miridor.share.navigator.FeedShareNavigator;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Stateless apart from the shared likeCall, so all methods can be called from anywhere without an
 * instance.
 */
public class FeedHelper {

    /**
     * Feed type codes compared directly with FeedBean.getType() in showMineMenuDialog and edit;
     * delete switches on the same numbers written as literals 1 to 5, so renumbering a constant
     * here does not change that switch.
     */
    public static final int REVIEW    = 1;
    public static final int FAVORITE  = 2;
    public static final int TWEET     = 3;
    public static final int TRANSFORM = 4;
    public static final int ARTICLE   = 5;
    public static final int PGCTWEET  = 6;

    /**
     * Banner sub-type codes, read from FeedContentBean.getType() only when the feed itself is a
     * BANNER; onItemClick switches on all of them, and toggleLike uses AD_VIDEO and
     * AD_USER_ARTICLE to decide which content object to like.
     */
    private static final int AD_FEATURED_VIDEOS = 6;  // 视频专题
    private static final int AD_TOPIC_LIST      = 7;  // 话题列表

    public static final int AD_COMMON_BANNER = 1;  // 常规banner
    public static final int AD_USER_ARTICLE  = 2;  // 用户文章
    public static final int AD_TOPIC         = 3;  // 话题
    public static final int AD_VIDEO         = 4;  // 视频
    private static final int AD_VIDEO_TOPIC  = 5;  // 视频话题


    public static final int SPECIAL_LEVEL = 95;

    /**
     * Holds the most recent like or unlike request. like and unlike cancel whatever it holds
     * before starting, so a quick second call through those two methods aborts the first request,
     * while toggleLike simply overwrites it.
     */
    private static Call<JSONObject> likeCall;

    private static final String SCHEME_TOPIC = "soltebex://topic_detail?topicName=";
    private static final String SCHEME_AT    = "soltebex://user_home?userName=";
    private static final String SCHEME_URL   = "soltebex://web?url=";

    //topic link
    private static final Pattern PATTERN_TOPIC = Pattern.compile("#([^#]+)#");

    //@user link
    private static final Pattern PATTERN_AT = Pattern.compile("@([^\\s]{1,30})");

    //url
    private static final Pattern PATTERN_URL = PatternsCompat.AUTOLINK_WEB_URL;

    //点击动作
    public static void onItemClick(
            Context context, FeedBean bean) {
        // Opens the item as a non-partner view.
        onItemClick(context, bean, false);
    }

    /**
     * Opens the screen for a tapped feed item and afterwards always records a FeedClick analytics
     * event through recordSensorData, whatever branch ran. Non-banner types open
     * FeedDetailActivity with the feed type, content id and reply count; banner items dispatch on
     * their own sub-type.
     */
    public static void onItemClick(
            Context context, FeedBean bean, boolean partner) {
        // Every branch and the detail screen arguments read getContent(), so an item without
        // content is ignored entirely, including analytics.
        if (bean == null || bean.getContent() == null) {
            return;
        }

        FeedType type = FeedType.fromValue(bean.getType());

        // Only REVIEW, TWEET and ARTICLE also write the "Feed-详情" click log; TRANSFORM and
        // FAVORITE open the same detail screen without it, and enum values not listed here skip
        // navigation and go straight to analytics.
        switch (type) {
            case REVIEW:
                FeedDetailActivity.Companion.actionStart(
                        context,
                        bean.getType(),
                        bean.getContent().getId(),
                        bean.getContent().getReplyCount(),
                        partner);
                PnEventLog.Companion.onClickLog("Feed-详情", context);
                break;
            case TRANSFORM:
                FeedDetailActivity.Companion.actionStart(
                        context,
                        bean.getType(),
                        bean.getContent().getId(),
                        bean.getContent().getReplyCount(),
                        partner);
                break;
            case FAVORITE:
                FeedDetailActivity.Companion.actionStart(
                        context,
                        bean.getType(),
                        bean.getContent().getId(),
                        bean.getContent().getReplyCount(),
                        partner);
                break;
            case TWEET:
                FeedDetailActivity.Companion.actionStart(
                        context,
                        bean.getType(),
                        bean.getContent().getId(),
                        bean.getContent().getReplyCount(),
                        partner);
                PnEventLog.Companion.onClickLog("Feed-详情", context);
                break;
            case ARTICLE:
                FeedDetailActivity.Companion.actionStart(
                        context,
                        bean.getType(),
                        bean.getContent().getId(),
                        bean.getContent().getReplyCount(),
                        partner);
                PnEventLog.Companion.onClickLog("Feed-详情", context);
                break;
            // Banners carry a second type code in their content; most kinds open the schema string
            // supplied with the banner, each with its own analytics label, so adding a banner kind
            // means adding a case here.
            case BANNER:
                switch (bean.getContent().getType()) {
                    case AD_COMMON_BANNER:
                        NavigationHelper.goTo(context, bean.getContent().getSchema());
                        break;
                    case AD_VIDEO:
                        PNViewEventRecorder.onClick("视频头条", DiscoveryFragment.class);
                        PNViewEventRecorder.onLog("点击", "票圈-视频详情", DiscoveryFragment.class);
                        NavigationHelper.goTo(context, bean.getContent().getSchema());
                        break;
                    case AD_TOPIC:
                        PNViewEventRecorder.onClick("btn_add_topic", DiscoveryFragment.class);
                        NavigationHelper.goTo(context, bean.getContent().getSchema());
                        break;
                    case AD_USER_ARTICLE:
                        PNViewEventRecorder.onClick("文章", DiscoveryFragment.class);
                        NavigationHelper.goTo(context, bean.getContent().getSchema());
                        break;
                    case AD_VIDEO_TOPIC:
                        PNViewEventRecorder.onClick("视频话题", DiscoveryFragment.class);
                        NavigationHelper.goTo(context, bean.getContent().getSchema());
                        break;
                    // Featured videos navigate by the id of the nested addition content instead of
                    // by schema, so this kind needs getAddition() to be non-null or the call
                    // throws.
                    case AD_FEATURED_VIDEOS:
                        PNViewEventRecorder.onClick("视频专题", DiscoveryFragment.class);
                        NavigationHelper.goToFeaturedVideos(context,
                                bean.getContent().getAddition().getId());
                        break;
                    case AD_TOPIC_LIST:
                        break;

                }
                break;
        }
        //发送神策数据
        recordSensorData(context, bean);
    }

    public static SpannableString formatFeedContent(String content, TextView textView) {
        //点击事件 和 高亮
        textView.setMovementMethod(TextViewFixTouchConsume.LocalLinkMovementMethod.getInstance());
        textView.setLinkTextColor(Color.parseColor("#4b8feb"));

        // Span offsets refer to the trimmed text, so the returned string can be shorter than
        // content when it had leading or trailing whitespace.
        SpannableString spanText = new SpannableString(content.trim());

        // Uses capture group 1 as the value appended to the scheme, so topic links carry the name
        // without the surrounding # and mention links carry the name without the @; if group
        // access throws, the link gets an empty value.
        Linkify.TransformFilter transformFilter = new Linkify.TransformFilter() {
            @Override
            public final String transformUrl(Matcher matcher, String urlNum) {
                try {
                    return matcher.group(1);//取第一个分组作为链接参数
                } catch (Exception ee) {
                    ee.printStackTrace();
                    return "";
                }
            }
        };

        LinkUtils.addLinks(spanText, PATTERN_TOPIC, SCHEME_TOPIC, null, transformFilter);
        LinkUtils.addLinks(spanText, PATTERN_AT, SCHEME_AT, null, transformFilter);

        // The URL pass reuses the group-1 filter and then Uri.encode's the result, so characters
        // such as ? and & in the address stay inside the single url query parameter that
        // URLSpanNoUnderline reads back, decoded, with getQueryParameter.
        LinkUtils.addLinks(spanText, PATTERN_URL, SCHEME_URL, null, new Linkify.TransformFilter() {
            @Override
            public final String transformUrl(Matcher matcher, String url) {
                return Uri.encode(transformFilter.transformUrl(matcher, url));
            }
        });
        // Collects every URLSpan into an array first, then swaps each for a URLSpanNoUnderline
        // over the same range; this both drops the underline and routes clicks through the custom
        // onClick instead of a plain view intent.
        int count = spanText.length();
        URLSpan[] spans = spanText.getSpans(0, count, URLSpan.class);

        for (URLSpan ct : spans) {
            int start = spanText.getSpanStart(ct);
            int end = spanText.getSpanEnd(ct);
            spanText.removeSpan(ct);
            spanText.setSpan(new FeedHelper.URLSpanNoUnderline(ct.getURL()), start, end,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return spanText;
    }

    /**
     * 将连续的空行合并为一个换行
     */
    public static String formatReplaceBlanksWithinContent(String content) {
        // Null or empty input returns an empty string rather than null.
        String dest = "";
        if (TextUtils.isEmpty(content)) {
            return dest;
        }
        // Matches a line break followed by one or more lines holding only whitespace and replaces
        // the whole run with one CRLF; e.g. "a\n\n\nb" and "a\n  \nb" both become "a\r\nb", while
        // a single "\n" with no blank line after it is left unchanged.
        Pattern p = Pattern.compile("(\r?\n(\\s*\r?\n)+)");
        Matcher m = p.matcher(content);
        dest = m.replaceAll("\r\n");

        return dest;
    }

    //点赞动作
    public static void toggleLike(final FeedBean bean, final View v) {
        // Same toggle without a completion callback.
        toggleLike(bean, v, null);
    }

    /**
     * 更新点赞状态和文案
     */
    private static void updateLikeUI(int n, boolean isLike, final View v) {
        // A bare ImageButton only has its selected state set; any other view is treated as a
        // container holding btn_like and tv_like_count, and the count label shows n, or the like
        // string resource when n is zero or negative.
        if (v instanceof ImageButton) {
            v.setSelected(isLike);
        } else {
            //点赞按钮
            v.findViewById(R.id.btn_like)
                    .setSelected(isLike);

            //点赞文案
            ((TextView) v.findViewById(R.id.tv_like_count))
                    .setText(n > 0 ? n + "" : v.getContext().getResources().getString(R.string.like));
        }

    }

    /**
     * Cancels any pending likeCall before the login check, so even a logged-out call aborts an
     * earlier request and then opens the login screen. On success it only calls complete and
     * changes no local feed state or view, unlike toggleLike; a non-2xx response shows the error
     * body as a toast, and network failures are ignored.
     */
    public static void unlike(int type, int objId, LikeComplete complete) {
        if (likeCall != null) {
            likeCall.cancel();
        }
        if (!AccountService.getInstance().isLogined()) {
            AccountService.login(PNApplication.getContext());
            return;
        }
        likeCall = OkHttpUtil.createService(FeedService.class)
                .unLike(type, objId);

        likeCall.enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                try {
                    if (response.isSuccessful()) {
                        if (complete != null) {
                            complete.complte();
                        }
                    } else {
                        // Reading the error body can throw, and the surrounding catch prints the
                        // stack trace instead of propagating it to the callback thread.
                        ToastUtils.showShortSafe(response.errorBody().string());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {

            }
        });
    }


    /**
     * Same flow as unlike, except the request carries a JSON body with "type" and "subjectId" keys
     * rather than passing both values as separate arguments.
     */
    public static void like(int type, int objId, LikeComplete complete) {
        if (likeCall != null) {
            likeCall.cancel();
        }
        if (!AccountService.getInstance().isLogined()) {
            AccountService.login(PNApplication.getContext());
            return;
        }
        JSONObject obj = new JSONObject();
        obj.put("type", type);
        obj.put("subjectId", objId);
        likeCall = OkHttpUtil.createService(FeedService.class)
                .like(obj);

        likeCall.enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                try {
                    if (response.isSuccessful()) {
                        if (complete != null) {
                            complete.complte();
                        }
                    } else {
                        ToastUtils.showShortSafe(response.errorBody().string());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {

            }
        });
    }

    /**
     * Chooses which content and type to act on, sends unlike when the content is currently liked
     * and like otherwise, and on success updates the local liked flag, the count and the view
     * before calling complete. There is no login check here, and failures leave both state and
     * view as they were.
     */
    public static void toggleLike(final FeedBean bean, final View v, LikeComplete complete) {
        try {
            int type;
            final FeedContentBean feedContent;

            // Video and user-article banners are liked as their nested addition content under the
            // TWEET or ARTICLE type, so the like lands on the underlying post rather than the
            // banner; e.g. an AD_VIDEO banner whose addition has id 42 sends TWEET's value with
            // subjectId 42.
            if (bean.getType() == FeedType.BANNER.getValue()
                    && bean.getContent().getType() == AD_VIDEO) {
                feedContent = bean.getContent().getAddition();
                type = FeedType.TWEET.getValue();
            } else if (bean.getType() == FeedType.BANNER.getValue()
                    && bean.getContent().getType() == AD_USER_ARTICLE) {
                feedContent = bean.getContent().getAddition();
                type = FeedType.ARTICLE.getValue();
            } else {
                feedContent = bean.getContent();
                type = bean.getType();
            }

            // An id of 0 means there is no server object behind the item, so no request is made.
            if (feedContent.getId() == 0) {
                return;
            }

            // The state is captured before sending so the callback knows which request it chose,
            // even if feedContent is changed by other code while the request is in flight.
            final boolean wasLiked = feedContent.isLiked();
            if (wasLiked) {

                likeCall = OkHttpUtil.createService(FeedService.class)
                        .unLike(type, feedContent.getId());
            } else {

                JSONObject obj = new JSONObject();
                obj.put("type", type);
                obj.put("subjectId", feedContent.getId());
                likeCall = OkHttpUtil.createService(FeedService.class)
                        .like(obj);
            }

            likeCall.enqueue(new Callback<JSONObject>() {
                @Override
                public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                    try {
                        if (response.isSuccessful()) {
                            // Local state flips only on success, and only when it still
                            // matches the state this request was chosen from, so a repeated
                            // request of the same kind does not flip it back.
                            if (wasLiked && feedContent.isLiked()) {
                                feedContent.setLiked(false);
                                feedContent.setLikes(feedContent.getLikes() - 1);
                            } else if (!wasLiked && !feedContent.isLiked()) {
                                // Example: content with 5 likes and not liked sends like; on
                                // success it becomes liked with 6 likes, and updateLikeUI shows
                                // "6".
                                feedContent.setLiked(true);
                                feedContent.setLikes(feedContent.getLikes() + 1);
                            }
                            // The view is redrawn on every successful response, even when the
                            // local state was not flipped, so it always matches feedContent
                            // afterwards.
                            updateLikeUI(feedContent.getLikes(), feedContent.isLiked(), v);
                            if (complete != null) {
                                complete.complte();
                            }
                        } else {
                            ToastUtils.showShortSafe(response.errorBody().string());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<JSONObject> call, Throwable t) {

                }
            });

        } catch (Exception e) {
            // Exceptions while choosing content or building the request, such as an item without
            // content, are printed and the tap has no effect.
            e.printStackTrace();
        }

    }

    /**
     * 显示自己发布内容的操作菜单
     */
    public static void showMineMenuDialog(final Context context, final FeedBean feed) {
        // Reviews and articles get edit and delete items, other types only delete. The listener
        // compares the item text instead of the index because delete sits at index 1 in the first
        // list and 0 in the second.
        ActionSheetDialog dialog = new ActionSheetDialog(context);

        final String[] items;

        if (feed.getType() == REVIEW || feed.getType() == ARTICLE) {
            items = new String[]{"编辑", "删除"};
        } else {
            items = new String[]{"删除"};
        }

        dialog.bindData(items);

        dialog.setSelectedListener(new DialogSelectorListener<Integer>() {
            @Override
            public void onDialogSelected(Integer i) {
                // Deletion needs a second confirmation; only the positive button of the
                // MaterialDialog calls delete, and the negative button just closes it.
                if ("删除".equals(items[i])) {
                    new MaterialDialog.Builder(context).theme(Theme.LIGHT)
                            .title("提示").content("是否确认删除?")
                            .positiveText("确认").positiveColorRes(com.miridor.lib.R.color.text_2)
                            .negativeColorRes(com.miridor.map.R.color.blue)
                            .negativeText("取消").onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@androidx.annotation.NonNull MaterialDialog dialog, @androidx.annotation.NonNull DialogAction which) {
                            delete(feed);
                        }
                    }).build().show();

                } else if ("编辑".equals(items[i])) {
                    edit(context, feed);
                }
            }
        });

        dialog.show();
    }


    /**
     * Reviews reopen the create screen with the whole content object, articles with only their id;
     * any other type does nothing.
     */
    private static void edit(Context context, FeedBean feed) {
        try {
            if (feed.getType() == REVIEW) {
                ReviewCreateActivity.actionStart(context, feed.getContent());
            } else if (feed.getType() == ARTICLE) {
                ArticleCreateActivity.actionStart(context, feed.getContent().getId());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The literal cases correspond to REVIEW, TRANSFORM, FAVORITE, TWEET and ARTICLE; any other
     * type, such as PGCTWEET, sends no request and shows no message.
     */
    private static void delete(FeedBean feed) {
        switch (feed.getType()) {
            case 1:
                deleteReview(feed);
                break;
            case 4:
                deleteTransform(feed);
                break;
            case 2:
                deleteFavorite(feed);
                break;
            case 3:
                deleteTweet(feed);
                break;
            case 5:
                deleteArticle(feed);
                break;
        }
    }

    /**
     * On a 2xx response it toasts and posts FeedChangeEvent so subscribed lists can reload;
     * non-2xx responses and network failures give no feedback.
     */
    private static void deleteArticle(FeedBean feed) {
        OkHttpUtil.createService(FeedService.class)
                .deleteArticle(feed.getContent().getId())
                .enqueue(new Callback<JSONObject>() {
                    @Override
                    public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                        if (response.isSuccessful()) {
                            ToastUtils.showShortSafe("删除成功");
                            EventBus.getDefault().post(new FeedChangeEvent());
                        }
                    }

                    @Override
                    public void onFailure(Call<JSONObject> call, Throwable t) {

                    }
                });
    }

    private static void deleteReview(FeedBean feed) {
        OkHttpUtil.createService(FeedService.class)
                .deleteReview(feed.getContent().getId())
                .enqueue(new Callback<JSONObject>() {
                    @Override
                    public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                        if (response.isSuccessful()) {
                            ToastUtils.showShortSafe("删除成功");
                            // Review deletion posts the event as sticky, so the EventBus keeps it
                            // and also delivers it to subscribers that register later; the other
                            // delete methods use a plain post.
                            EventBus.getDefault().postSticky(new FeedChangeEvent());
                        }
                    }

                    @Override
                    public void onFailure(Call<JSONObject> call, Throwable t) {

                    }
                });
    }

    private static void deleteFavorite(FeedBean feed) {
        // Favourites are removed through ActivityService, keyed by the content's activity id
        // converted to a string and the constant 2, not by the content id used by the other
        // deletes.
        OkHttpUtil.createService(ActivityService.class)
                .removeFavorited(feed.getContent().getActivityId() + "", 2)
                .enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        if (response.isSuccessful()) {
                            ToastUtils.showShortSafe("删除成功");
                            EventBus.getDefault().post(new FeedChangeEvent());
                        }
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {

                    }
                });
    }

    private static void deleteTweet(FeedBean feed) {
        OkHttpUtil.createService(FeedService.class)
                .deleteTweet(feed.getContent().getId())
                .enqueue(new Callback<JSONObject>() {
                    @Override
                    public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                        if (response.isSuccessful()) {
                            ToastUtils.showShortSafe("删除成功");
                            EventBus.getDefault().post(new FeedChangeEvent());
                        }
                    }

                    @Override
                    public void onFailure(Call<JSONObject> call, Throwable t) {

                    }
                });
    }

    private static void deleteTransform(FeedBean feed) {
        OkHttpUtil.createService(FeedService.class)
                .deleteTransform(feed.getContent().getId())
                .enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        if (response.isSuccessful()) {
                            ToastUtils.showShortSafe("删除成功");
                            EventBus.getDefault().post(new FeedChangeEvent());
                        }
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {

                    }
                });
    }

    /**
     * When getFollowed() returns 1 the sheet offers only the chat item, so any selection opens
     * chat; otherwise index 0 follows and index 1 opens chat.
     */
    public static void showOthersMenuDialog(final Context context, final UserBean user, final View v) {
        //底部菜单
        ActionSheetDialog dialog = new ActionSheetDialog(context);
        if (user.getFollowed() == 1) {
            String[] items = new String[]{"私信"};
            dialog.bindData(items);
            dialog.setSelectedListener(new DialogSelectorListener<Integer>() {
                @Override
                public void onDialogSelected(Integer i) {
                    chat(context, user, v);
                }
            });
        } else {
            String[] items = new String[]{"关注", "私信"};
            dialog.bindData(items);
            dialog.setSelectedListener(new DialogSelectorListener<Integer>() {
                @Override
                public void onDialogSelected(Integer i) {
                    if (i == 0) {
                        follow(context, user, v);
                    } else if (i == 1) {
                        chat(context, user, v);
                    }
                }
            });
        }

        dialog.show();
    }

    /**
     * A conversation is opened by user id only when ConfigHelper.enabledYXChat is false, while the
     * click is logged for every non-null user either way.
     */
    public static void chat(Context context, UserBean user, View view) {
        if (user != null) {
            if (!ConfigHelper.enabledYXChat) {
                ChatActivity.actionStartUserConversation(context, user.getUserId() + "");
            }

            PNViewEventRecorder.onClick("Feed-私信", view);
        }
    }

    /**
     * Logged-out users are sent to login and nothing else happens. Otherwise it posts a
     * followingId body; a 2xx response toasts and shows ProfileCompleteNotice, and an error
     * response toasts its body text. The analytics click is recorded right after enqueuing, before
     * any response arrives.
     */
    public static void follow(final Context context, UserBean user, View view) {
        if (!AccountService.getInstance().isLogined()) {
            AccountService.login(context);
            return;
        }
        if (user != null) {
            JSONObject ob = new JSONObject();
            ob.put("followingId", user.getUserId());
            OkHttpUtil.createService(UserService.class)
                    .follow(ob)
                    .enqueue(new Callback<BaseModel>() {
                        @Override
                        public void onResponse(Call<BaseModel> call, Response<BaseModel> response) {
                            try {
                                if (response.isSuccessful()) {
                                    ToastUtils.showShortSafe("关注成功");
                                    ProfileCompleteNotice.show(context);
                                } else {
                                    ToastUtils.showShortSafe(response.errorBody().string());
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(Call<BaseModel> call, Throwable t) {

                        }
                    });

            PNViewEventRecorder.onClick("Feed-关注", view);
        }
    }


    /**
     * Resolves a user name to its id on the server and opens the user_home deep link with that
     * userId. A non-positive id, a non-2xx response or any exception, such as a null body, shows
     * the "user does not exist" toast; a network failure shows nothing.
     */
    public static void NavigationUserByName(String userName) {
        OkHttpUtil.createService(UserService.class)
                .getUserId(userName)
                .enqueue(new Callback<JSONObject>() {
                    @Override
                    public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                        try {
                            if (response.isSuccessful()) {
                                int userId = response.body().getIntValue("userId");
                                if (userId > 0) {
                                    HttpURL url = new HttpURL("soltebex://user_home");
                                    url.addQueryParam("userId", userId + "");
                                    Intent intent = new Intent(Intent.ACTION_VIEW, url.toUri());
                                    // The activity is started through Utils.getContext() rather
                                    // than a caller's activity, and Android needs
                                    // FLAG_ACTIVITY_NEW_TASK when starting an activity from a
                                    // non-activity context.
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    Utils.getContext().startActivity(intent);
                                } else {
                                    ToastUtils.showShortSafe("该用户不存在");
                                }
                            } else {
                                ToastUtils.showShortSafe("该用户不存在");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtils.showShortSafe("该用户不存在");
                        }
                    }

                    @Override
                    public void onFailure(Call<JSONObject> call, Throwable t) {

                    }
                });
    }

    /**
     * 绑定底部控制栏视图
     */
    public static void bindFooterViews(BaseViewHolder helper, FeedContentBean item) {
        // The read-count and share-count views are optional in the row layout and are set only
        // when present, while btn_like, tv_like_count and tv_reply_count must exist. Positive
        // counts are formatted through com.miridor.lib.base.Utils.valueOf; zero or negative counts
        // show the like, reply or share string resource instead.
        Resources resources = PNApplication.getResource();

        if (helper.getView(R.id.tv_click_num) != null) {
            helper.setText(R.id.tv_click_num, item.getClickNumString() + " 阅读");
        }
        //点赞按钮
        helper.getView(R.id.btn_like)
                .setSelected(item.isLiked());

        //点赞文案
        helper.setText(R.id.tv_like_count,
                item.getLikes() > 0 ? com.miridor.lib.base.Utils.valueOf(item.getLikes())
                        : resources.getString(R.string.like));

        //评论文案
        helper.setText(R.id.tv_reply_count,
                item.getReplyCount() > 0 ? com.miridor.lib.base.Utils.valueOf(item.getReplyCount()) :
                        resources.getString(R.string.reply));

        if (helper.getView(R.id.tv_share_count) != null) {
            //分享文案
            helper.setText(R.id.tv_share_count,
                    item.getShares() > 0 ? com.miridor.lib.base.Utils.valueOf(item.getShares())
                            : resources.getString(R.string.share));
        }

    }

    public static void share(Context context, FeedBean item) {
        // Hands the whole item to FeedShareNavigator, which owns the share flow.
        FeedShareNavigator.Companion.share(context,item);
    }

    /**
     * 发送分享数据到provider。
     */
    public static void sendShareLogInProvider(int type, int objectId, int shareTo) {
        // A logged-out user is marked as -1, and the userId key is then omitted from the body
        // instead of being sent as -1. The request is subscribed on the io scheduler and observed
        // on the main thread; the response body is ignored and errors are only printed.
        FeedService service = OkHttpUtil.createService(FeedService.class);

        int userId = AccountService.getInstance().isLogined() ?
                AccountService.getInstance().userId() : -1;

        JSONObject obj = new JSONObject();
        if (userId > -1) {
            obj.put("userId", userId);
        }
        obj.put("type", type);
        obj.put("subjectId", objectId);
        obj.put("shareTo", shareTo);

        service.shareLog(obj)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResponseBody body) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Deprecated
    public static void sendShareLog(int type, int objectId, int shareTo) {
    }

    /**
     * Span used for every link produced by formatFeedContent; it keeps the link colour, removes
     * the underline and decides in onClick where a tap leads.
     */
    private static class URLSpanNoUnderline extends URLSpan {
        URLSpanNoUnderline(String url) {
            super(url);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // super runs first so the link colour set on the TextView is applied, then only the
            // underline is turned off.
            super.updateDrawState(ds);
            ds.setUnderlineText(false);
        }

        @Override
        public void onClick(View widget) {
            try {
                // user_home links resolve the name through NavigationUserByName, web links open
                // the decoded url parameter through NavigationHelper, and any other host, such as
                // topic_detail, falls back to URLSpan's default handling of the full URI; parse or
                // navigation errors are printed and the tap does nothing.
                Uri uri = Uri.parse(getURL());
                if ("user_home".equals(uri.getHost())) {
                    NavigationUserByName(uri.getQueryParameter("userName"));
                } else if ("web".equals(uri.getHost())) {
                    String url = uri.getQueryParameter("url");
                    NavigationHelper.goTo(Utils.getContext(), url);
                } else {
                    super.onClick(widget);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 发送神策数据
     */
    private static void recordSensorData(Context context, FeedBean bean) {
        // A null context or bean sends nothing.
        if (context == null) {
            return;
        }
        if (bean == null) {
            return;
        }
        // Tracks a FeedClick event carrying the feed type key, the author's level description and
        // the quality flag; the tag is null and the flag false when the item has no content or
        // user, and any exception is printed so a click is never interrupted by analytics.
        try {
            FeedType feedType = FeedType.fromValue(bean.getType());
            String type = feedType.getKey();
            String userTag = null;
            if (bean.getContent() != null && bean.getContent().getUser() != null) {
                userTag = bean.getContent().getUser().getLevelLogDesc();
            }
            boolean isQuality = bean.getContent() != null && bean.getContent().isQuality();

            PNSensorsDataAPI.Companion.track("FeedClick", new JsonGenerator().put("feeds_type", type)
                    .put("feeduser_tag", userTag)
                    .put("is_excellent", isQuality)
                    .get());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Callback invoked only after a 2xx like or unlike response; failed or error responses never
     * call it.
     */
    public interface LikeComplete {
        void complte();
    }
}
