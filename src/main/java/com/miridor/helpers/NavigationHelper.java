package com.miridor.helpers;

import android.app.Activity;
import android.app.ActivityOptions;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.obdelia.azeroth.utils.ActivityUtils;
import com.miridor.android.R;
import com.miridor.flutter.PNFlutterBoostManager;
import com.miridor.id.AddIdActivity;
import com.miridor.lib.account.AccountService;
import com.miridor.lib.enums.FeedType;
import com.miridor.lib.analytics.JsonGenerator;
import com.miridor.lib.analytics.PNSensorsDataAPI;
import com.miridor.lib.helpers.DebugHelper;
import com.miridor.lib.log.PnEventLog;
import com.miridor.lib.model.AddressBean;
import com.miridor.lib.model.CommunityBean;
import com.miridor.lib.model.FeedBean;
import com.miridor.lib.model.Goods;
import com.miridor.lib.network.HttpURL;
import com.miridor.picker.config.MediaPickerDefaultConfig;
import com.miridor.picker.config.MediaPickerType;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

public class NavigationHelper {

    public static final String TAG = "NavigationHelper";

    /**
     * Request code for picking an image or video
     */
    public static final int REQUEST_IMAGE_OR_VIDEO = 3153;

    /**
     * Request code for trimming a video
     */
    public static final int REQUEST_TRIM_VIDEO = 3154;

    public static String getTrueUrl(String url) {

        if (TextUtils.isEmpty(url)) {
            return "";
        }

        //if url starts with PN app scheme, return url directly
        if (url.startsWith("soltebex://")) {
            return url;
        }

        //if url starts with http or https, return url with web scheme and url encode
        if (url.startsWith("http")) {
            url = getMSiteUrl(url);
            try {
                // Encoding the whole URL keeps its own ?, & and = inside the single url parameter
                // instead of splitting them into parameters of the outer link.
                url = URLEncoder.encode(url, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            return "soltebex://web?url=" + url;
        }

        //otherwise build for us scheme
        return "soltebex://" + url;

    }


    /**
     * Matches a mobile-site link to the API environment that DebugHelper selects. In beta mode,
     * https becomes http and the production mobile host becomes the beta host; otherwise the beta
     * host becomes the production host and the scheme is kept. Example in beta: https on the
     * production host comes back as http on the beta host, with path and query unchanged. A URL on
     * any other host only loses https in beta and is returned as given outside it.
     */
    public static String getMSiteUrl(String url) {

        if (DebugHelper.INSTANCE.isBetaApi()) {

            Uri courceUri = Uri.parse(url);
            // Expects an absolute URL: getScheme and getHost are null for a string without them,
            // and calling equals on null throws NullPointerException.
            String scheme = courceUri.getScheme();

            if (scheme.equals("https")) {
                // buildUpon copies path, query and fragment, so only the scheme changes.
                courceUri = courceUri.buildUpon().scheme("http").build();
            }

            String host = courceUri.getHost();

            if (host.equals("m.tickets.example")) {
                // authority replaces the host together with any port.
                courceUri = courceUri.buildUpon().authority("m.beta.tickets.example").build();
            }

            return courceUri.toString();
        }

        Uri targetUri = Uri.parse(url);
        String host = targetUri.getHost();

        // Outside beta, only a beta-host URL is rebuilt; any other input comes back as the very
        // same string.
        if (host.equals("m.beta.tickets.example")) {
            targetUri = targetUri.buildUpon().authority("m.tickets.example").build();
            return targetUri.toString();
        }

        return url;
    }

    /**
     * 跳转动作
     *
     * @param context 上下文
     * @param url     跳转链接
     */
    public static void goTo(Context context, String url) {

        try {

            // A null context or an empty url is a silent no-op.
            if (context == null || TextUtils.isEmpty(url)) {
                return;
            }

            // a Flutter page: FlutterBoost opens it
            if (url.startsWith("piaoniuflutter://")) {
                PNFlutterBoostManager.open(Uri.parse(url));
                return;
            }

            url = getTrueUrl(url);

            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);

            // An Application context has no task of its own, so starting an activity from it needs
            // FLAG_ACTIVITY_NEW_TASK; an Activity context opens the screen in its current task.
            if (context instanceof Application) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }

            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static void goToWithFullScreen(Context context, String url) {
        try {
            if (context == null || TextUtils.isEmpty(url)) {
                return;
            }
            url = getTrueUrl(url);
            Uri uri = Uri.parse(url);
            uri = uri.buildUpon().appendQueryParameter("fullscreen", "1").build();
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the web link itself instead of going through getTrueUrl. It uses the article page of
     * the beta or production mobile site, as DebugHelper selects, with the id appended, and in
     * beta the https scheme is kept.
     */
    public static void goToArticleDetail(Context context, String id) {
        HttpURL httpURL = new HttpURL("soltebex://web");
        if (DebugHelper.INSTANCE.isBetaApi()) {
            httpURL.addQueryParam("url", "https://m.beta.tickets.example/article/detail.html?id=" + id);
        } else {
            httpURL.addQueryParam("url", "https://m.tickets.example/article/detail.html?id=" + id);
        }

        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(httpURL.toString()));
        context.startActivity(intent);
    }

    /**
     * Sends productId and categoryId on the choose_sku link; gotoChooseSku sends the same link
     * without categoryId.
     */
    public static void gotoChooseSkuWithCategoryId(Context context, int productId, int categoryId) {
        HttpURL httpURL = new HttpURL("soltebex://choose_sku");
        httpURL.addQueryParam("productId", productId + "");
        httpURL.addQueryParam("categoryId", categoryId + "");
        Intent intent = new Intent(Intent.ACTION_VIEW, httpURL.toUri());
        context.startActivity(intent);
    }

    public static void gotoChooseSku(Context context, int productId) {
        HttpURL httpURL = new HttpURL("soltebex://choose_sku");
        httpURL.addQueryParam("productId", productId + "");
        Intent intent = new Intent(Intent.ACTION_VIEW, httpURL.toUri());
        context.startActivity(intent);
    }

    /**
     * Opens the detail with no shop id, then records an ActivitydetailClick event carrying
     * activity_id; eventType reaches neither the link nor the event.
     */
    public static void startShowDetail(Context context, Integer activityId, String eventType) {
        startShowDetailSpecifyShopId(context, activityId, null);
        PNSensorsDataAPI.Companion.track("ActivitydetailClick", new JsonGenerator().put("activity_id", activityId).get());
    }

    public static void startShowDetail(Context context, Integer activityId) {
        startShowDetailSpecifyShopId(context, activityId, null);
    }

    /**
     * Optional values are added only when present: a null rank, or a null or empty rankType or
     * sourcePageName, is left out of the link.
     */
    public static void startShowDetailWithRank(Context context, Integer activityId, Integer rank, String rankType, String sourcePageName) {
        HttpURL httpURL = new HttpURL("soltebex://activity_detail");
        httpURL.addQueryParam("activityId", activityId + "");
        if (rank != null) {
            httpURL.addQueryParam("rank", rank + "");
        }
        if (!TextUtils.isEmpty(rankType)) {
            httpURL.addQueryParam("rankType", rankType);
        }
        if (!TextUtils.isEmpty(sourcePageName)) {
            httpURL.addQueryParam("sourcePageName", sourcePageName);
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, httpURL.toUri());
        context.startActivity(intent);
    }

    /**
     * Both startShowDetail overloads land here with shopId null, which leaves shopId out. A null
     * activityId is not skipped: string concatenation sends it as the text "null".
     */
    public static void startShowDetailSpecifyShopId(Context context, Integer activityId, Integer shopId) {
        HttpURL httpURL = new HttpURL("soltebex://activity_detail");
        httpURL.addQueryParam("activityId", activityId + "");
        if (shopId != null) {
            httpURL.addQueryParam("shopId", shopId + "");
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, httpURL.toUri());
        context.startActivity(intent);
    }

    public static void startVideoDetail(Context context, String url, long seekTo, FeedBean feed) {
        // The link carries no parameters; the url, seek position and feed travel as extras under
        // url, seekTo and feed.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("soltebex://video_play"));
        intent.putExtra("url", url);
        intent.putExtra("seekTo", seekTo);
        intent.putExtra("feed", feed);
        context.startActivity(intent);
    }

    public static void startPGCVideoDetail(Context context, Integer videoId, int sourcePage) {
        startPGCVideoDetail(context, videoId, sourcePage, false);
    }

    /**
     * sourcePage is sent as type, and writeReply as "1" or "0"; a null writeReply throws
     * NullPointerException when unboxed.
     */
    public static void startPGCVideoDetail(Context context, Integer videoId, int sourcePage, Boolean writeReply) {
        HttpURL httpURL = new HttpURL("soltebex://pgc_video_play");
        httpURL.addQueryParam("id", videoId + "");
        httpURL.addQueryParam("type", sourcePage + "");
        httpURL.addQueryParam("writeReply", writeReply ? "1" : "0");
        Intent intent = new Intent(Intent.ACTION_VIEW, httpURL.toUri());
        context.startActivity(intent);
    }

    /**
     * Puts the seek position under "seekto" in lower case, unlike the "seekTo" key in
     * startVideoDetail; the PGC player must read this exact key.
     */
    public static void startPGCVideoDetail(Context context, String url, long seekTo, FeedBean feed) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("soltebex://pgc_video_play"));
        intent.putExtra("url", url);
        intent.putExtra("seekto", seekTo);
        intent.putExtra("feed", feed);
        context.startActivity(intent);
    }

    /**
     * Chooses between the two players by author level and type. Without an addition, the content's
     * author and the feed type decide, and level 95 or more with type 3 opens the PGC player. With
     * an addition, its author and the content type decide, and the PGC player needs level 95 or
     * more with type 4. Example: no addition, level 96 and feed type 3 go to startPGCVideoDetail,
     * while level 94 goes to startVideoDetail in both branches. The feed, its content and each
     * author must be non-null.
     */
    public static void startPgcAndOldVideoDetail(Context context, String url, long seekTo, FeedBean feed) {
        //同转发的判断（有加成）
        if (feed.getContent().getAddition() == null) {
            int typeId = feed.getContent().getId();
            int userLevel = feed.getContent().getUser().getLevel();
            int typeNew = feed.getType();
            if (userLevel >= 95 && typeNew == 3) {
                NavigationHelper.startPGCVideoDetail(context, url, seekTo, feed);
            } else {
                NavigationHelper.startVideoDetail(context, url, seekTo, feed);
            }
        } else {
            int typeId = feed.getContent().getAddition().getId();
            int userLevel = feed.getContent().getAddition().getUser().getLevel();
            int typeNew = feed.getContent().getType();
            if (userLevel >= 95 && typeNew == 4) {
                NavigationHelper.startPGCVideoDetail(context, url, seekTo, feed);
            } else {
                NavigationHelper.startVideoDetail(context, url, seekTo, feed);
            }
        }
    }

    public static void goToPinTuanChooseTicket(Context context, int pinTuanCampaignId) {
        HttpURL httpURL = new HttpURL("soltebex://choose_ticket_pintuan");
        httpURL.addQueryParam("pinTuanCampaignId", String.valueOf(pinTuanCampaignId));
        Intent intent = new Intent(Intent.ACTION_VIEW, httpURL.toUri());
        context.startActivity(intent);
    }

    public static void goToPinTuanOrderConfirm(Context context, int goodsId, int amount, Integer pinTuanId) {
        HttpURL httpURL = new HttpURL("soltebex://order_confirm");
        // order_confirm links tell orders apart by orderType: this class sends 1 from goToOrder, 2
        // here and 5 from goToOrderGrabTicket.
        httpURL.addQueryParam("orderType", String.valueOf(2));
        httpURL.addQueryParam("goodsId", String.valueOf(goodsId));
        httpURL.addQueryParam("count", String.valueOf(amount));
        // Without a pinTuanId, the link has no pinTuanId parameter at all.
        if (pinTuanId != null) {
            httpURL.addQueryParam("pinTuanId", String.valueOf(pinTuanId));
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, httpURL.toUri());
        context.startActivity(intent);
    }


    /**
     * 进入支付
     *
     * @param context
     * @param subjectId
     * @param subjectType
     */
    public static void goToPay(Context context, int subjectId, int subjectType) {
        // Both subject values travel in the link as decimal strings.
        HttpURL httpURL = new HttpURL("soltebex://order_pay");
        httpURL.addQueryParam("subjectId", String.valueOf(subjectId));
        httpURL.addQueryParam("subjectType", String.valueOf(subjectType));
        Intent intent = new Intent(Intent.ACTION_VIEW, httpURL.toUri());
        context.startActivity(intent);
    }

    /**
     * 进入支付
     *
     * @param context
     * @param subjectId
     * @param subjectType
     * @param isCreditPayDefault
     */
    public static void goToPay(Context context, int subjectId, int subjectType, boolean isCreditPayDefault) {
        HttpURL httpURL = new HttpURL("soltebex://order_pay");
        httpURL.addQueryParam("subjectId", String.valueOf(subjectId));
        httpURL.addQueryParam("subjectType", String.valueOf(subjectType));
        Intent intent = new Intent(Intent.ACTION_VIEW, httpURL.toUri());
        // isCreditPayDefault goes as an extra rather than a query parameter, so a screen opened
        // from the link text alone would not see it.
        intent.putExtra("isCreditPayDefault", isCreditPayDefault);
        context.startActivity(intent);
    }

    /**
     * 进入支付, also telling whether the order is paid after use (an intent extra, like
     * isCreditPayDefault).
     */
    public static void goToPay(Context context, int subjectId, int subjectType, boolean isCreditPayDefault, boolean isPayAfterUse) {
        HttpURL httpURL = new HttpURL("soltebex://order_pay");
        httpURL.addQueryParam("subjectId", String.valueOf(subjectId));
        httpURL.addQueryParam("subjectType", String.valueOf(subjectType));
        Intent intent = new Intent(Intent.ACTION_VIEW, httpURL.toUri());
        intent.putExtra("isCreditPayDefault", isCreditPayDefault);
        intent.putExtra("isPayAfterUse", isPayAfterUse);
        context.startActivity(intent);
    }

    /**
     * 拼团进入支付
     *
     * @param context
     * @param pinTuanId
     * @param paymentSubjectId
     * @param paymentSubjectType
     */
    public static void goToPayPinTuan(Context context, int pinTuanId, int paymentSubjectId, int paymentSubjectType) {
        HttpURL httpURL = new HttpURL("soltebex://order_pay");
        // Uses paymentSubjectId and paymentSubjectType instead of the subjectId and subjectType
        // names that the goToPay overloads send to the same order_pay link.
        httpURL.addQueryParam("pinTuanId", String.valueOf(pinTuanId));
        httpURL.addQueryParam("paymentSubjectId", String.valueOf(paymentSubjectId));
        httpURL.addQueryParam("paymentSubjectType", String.valueOf(paymentSubjectType));
        Intent intent = new Intent(Intent.ACTION_VIEW, httpURL.toUri());
        context.startActivity(intent);
    }
    /**
     * plus开通会员支付支付
     *
     * @param context
     */
    public static void goToPayPlusMember(Context context) {
        HttpURL httpURL = new HttpURL("soltebex://order_pay");
        // Only paymentSubjectType is sent, fixed at 60, with no subject id.
        httpURL.addQueryParam("paymentSubjectType", String.valueOf(60));
        Intent intent = new Intent(Intent.ACTION_VIEW, httpURL.toUri());
        context.startActivity(intent);
    }

    /**
     * 抢票
     *
     * @param context
     * @param goodsId
     * @param amount
     */
    public static void goToOrderGrabTicket(Context context, int goodsId, int amount) {
        HttpURL httpURL = new HttpURL("soltebex://order_confirm");
        httpURL.addQueryParam("orderType", String.valueOf(5));
        httpURL.addQueryParam("goodsId", String.valueOf(goodsId));
        httpURL.addQueryParam("count", String.valueOf(amount));
        Intent intent = new Intent(Intent.ACTION_VIEW, httpURL.toUri());
        context.startActivity(intent);
    }

    /**
     * 购票
     *
     * @param context
     */
    public static void goToOrder(Context context, int goodsId, int amount) {
        HttpURL httpURL = new HttpURL("soltebex://order_confirm");
        httpURL.addQueryParam("orderType", String.valueOf(1));
        httpURL.addQueryParam("goodsId", String.valueOf(goodsId));
        httpURL.addQueryParam("count", String.valueOf(amount));
        Intent intent = new Intent(Intent.ACTION_VIEW, httpURL.toUri());
        context.startActivity(intent);
    }

    /**
     * 购票, for one way of buying (buyType 1 direct, 2 proxy buy), which goes along in the link.
     */
    public static void goToOrder(Context context, int goodsId, int amount, int buyType) {
        HttpURL httpURL = new HttpURL("soltebex://order_confirm");
        httpURL.addQueryParam("orderType", String.valueOf(1));
        httpURL.addQueryParam("goodsId", String.valueOf(goodsId));
        httpURL.addQueryParam("count", String.valueOf(amount));
        httpURL.addQueryParam("buyType", String.valueOf(buyType));
        Intent intent = new Intent(Intent.ACTION_VIEW, httpURL.toUri());
        context.startActivity(intent);
    }

    /**
     * 购票
     *
     * @param context
     */
    public static void goToOrder(Context context, List<Goods> goodsList) {
        // fastjson serialises the whole list into one goods parameter, e.g. goods=[{...},{...}],
        // in place of goodsId and count.
        HttpURL httpURL = new HttpURL("soltebex://order_confirm");
        httpURL.addQueryParam("orderType", String.valueOf(1));
        httpURL.addQueryParam("goods", JSON.toJSONString(goodsList));
        Intent intent = new Intent(Intent.ACTION_VIEW, httpURL.toUri());
        context.startActivity(intent);
    }

    public static void goToFeaturedVideos(Context context, int categoryId) {
        // Built by plain concatenation and routed through goTo, so it gets goTo's exception
        // handling.
        String url = "soltebex://featured_video_list?id=" + categoryId;
        goTo(context, url);
    }

    public static void goToTopicDetailByName(Context context, String topicName) {
        // Uri.encode stops a topic name with spaces, & or # from breaking the query; e.g. "a&b" is
        // sent as "a%26b".
        String url = "soltebex://topic_detail?topicName=" + Uri.encode(topicName);
        goTo(context, url);
    }

    public static void goToTagFeedList(Context context, int tagId, String name) {
        HttpURL httpURL = new HttpURL("soltebex://tag_feed_list");
        httpURL.addQueryParam("id", String.valueOf(tagId));
        // String.valueOf sends a null name as the text "null" instead of leaving the parameter
        // out.
        httpURL.addQueryParam("name", String.valueOf(name));
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(httpURL.toString()));
        context.startActivity(intent);
    }


    public static void goToImmersiveVideo(Context context, FeedBean feed) {
        goToImmersiveVideo(context, feed, false);
    }

    public static void goToImmersiveVideo(Context context, FeedBean feed, boolean fullscreen) {
        // ImmersiveVideoActivity has no host: it is named by class, with the extras it reads. A feed
        // with an addition opens the addition itself, as a tweet.
        FeedBean target = feed;
        if (feed.getContent().getAddition() != null) {
            // The replacement FeedBean gets only content, id and type from the addition; its other
            // fields keep their defaults.
            target = new FeedBean();
            target.setContent(feed.getContent().getAddition());
            target.setId(feed.getContent().getAddition().getId());
            target.setType(FeedType.TWEET.getValue());
        }
        Intent intent = new Intent().setClassName(context, "com.miridor.feed.ImmersiveVideoActivity");
        intent.putExtra("key_tweet", target);
        intent.putExtra("key_contain_self", fullscreen);
        context.startActivity(intent);
        // The click is logged only after startActivity returns, so an exception there skips the
        // log.
        PnEventLog.Companion.onClickLog("feed-沉浸式", context);
    }


    /**
     * Editing reuses the address_add link with the AddressBean extra; startAddAddress opens the
     * same link with isFromOrder and isFirstAddress instead.
     */
    public static void startEditAddress(Context context, AddressBean addressBean) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("soltebex://address_add"));
        intent.putExtra("AddressBean", addressBean);
        context.startActivity(intent);
    }

    public static void startAddAddress(Context context, boolean isFromOrder, boolean isFirst) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("soltebex://address_add"));
        intent.putExtra("isFromOrder", isFromOrder);
        intent.putExtra("isFirstAddress", isFirst);
        context.startActivity(intent);
    }

    public static void startTweetCreate(Context context, String topicTag) {
        HttpURL httpURL = new HttpURL("soltebex://tweet_create");
        httpURL.addQueryParam("topicName", topicTag);
        Intent intent = new Intent(Intent.ACTION_VIEW, httpURL.toUri());
        context.startActivity(intent);
    }

    /**
     * Passes the community as the group extra on a bare tweet_create link, whereas
     * startTweetCreate puts a topic name in the link.
     */
    public static void startTweetCreateWithGroup(Activity context, CommunityBean communityBean) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("soltebex://tweet_create"));
        intent.putExtra("group", communityBean);
        context.startActivity(intent);
    }

    /**
     * The shorter overloads default to one item and no video recorder before reaching the
     * four-argument form.
     */
    public static void startMediaPicker(Context context) {
        startMediaPicker(context, MediaPickerDefaultConfig.DEFAULT_MEDIA_PICKER_TYPE, 1);
    }

    public static void startMediaPicker(Context context, MediaPickerType mediaPickerType) {
        startMediaPicker(context, mediaPickerType, 1);
    }

    public static void startMediaPicker(Context context, MediaPickerType mediaPickerType, int maxSelectNumbers) {
        startMediaPicker(context, mediaPickerType, maxSelectNumbers, false);
    }

    /**
     * FLAG_ACTIVITY_CLEAR_TOP clears the activities above an existing MediaPickerActivity in the
     * task instead of stacking another one. Only shouldFinish is sent, none of the type or limit
     * extras.
     */
    public static void startMediaPicker(Context context, boolean shouldFinish) {
        Intent intent = new Intent().setClassName(context, "com.miridor.picker.MediaPickerActivity");
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("shouldFinish", shouldFinish);
        context.startActivity(intent);
    }

    public static void startMediaPicker(Context context, MediaPickerType mediaPickerType, int maxSelectNumbers, boolean isVideoRecorder) {
        Intent intent = new Intent().setClassName(context, "com.miridor.picker.MediaPickerActivity");
        intent.putExtra("mediaPickerType", mediaPickerType);
        intent.putExtra("maxSelectNumber", maxSelectNumbers);
        intent.putExtra("isVideoRecorder", isVideoRecorder);
        context.startActivity(intent);
        // overridePendingTransition must follow startActivity to replace its default animation;
        // findActivity resolves the Activity behind the given context.
        ActivityUtils.findActivity(context).overridePendingTransition(R.anim.anim_slide_in_end2top, R.anim.anim_nothing);
    }

    public static void goToMyFollowedCommunity(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("soltebex://group_mine"));
        // makeSceneTransitionAnimation needs an Activity, which is why this opener takes one
        // rather than a Context.
        ActivityOptions activityOptions = ActivityOptions.makeSceneTransitionAnimation(activity);
        activity.startActivity(intent, activityOptions.toBundle());
    }

    /**
     * 群聊
     */
    public static void startTeamChat(Context context, String tid) {
        // Fixes the session type to Team for startChat.
        startChat(context, tid, com.netease.nimlib.sdk.msg.constant.SessionTypeEnum.Team);
    }

    public static void startChat(Context context, String sessionId, com.netease.nimlib.sdk.msg.constant.SessionTypeEnum sessionType) {
        // The chat screens have no host: named by class, with the extras TeamChatActivity.start puts.
        Intent intent = new Intent().setClassName(context, "com.miridor.chat.team.TeamChatActivity");
        intent.putExtra("account", sessionId);
        // Every call opens TeamChatActivity with the session id under account and a new default
        // SessionCustomization.
        intent.putExtra("customization", new soltebex.nimuikit.api.model.session.SessionCustomization());
        context.startActivity(intent);
    }

    public static void goReportWeb(Context context, int type, int subjectId) {
        // A logged-in user gets the production report page through goTo, whose getTrueUrl step
        // moves it to http on the beta host in beta mode. For example, type 2 and subjectId 7 give
        // …offenseReport.html?type=2&subjectId=7. Otherwise only the login flow starts, and this
        // method does not reopen the page after login.
        if (AccountService.getInstance().isLogined()) {
            String url = "https://m.tickets.example/discover/offenseReport.html" +
                    "?type=" + type +
                    "&subjectId=" + subjectId;
            goTo(context, url);
        } else {
            AccountService.login(context);
        }

    }

    public static void startHomeFloorRecommendList(Context context, String floorId, String title) {
        HttpURL httpURL = new HttpURL("soltebex://floorylist");
        httpURL.addQueryParam("floorId", floorId);
        httpURL.addQueryParam("title", title);
        Intent intent = new Intent(Intent.ACTION_VIEW, httpURL.toUri());
        context.startActivity(intent);
    }

    // ---- shop: openers the ticket, station, goods and ID screens call ----

    public static void startSelectTicketNormalActivity(Context context, Integer activityId, Integer eventId, Integer ticketNumber, Boolean isContinuousSeat) {
        // Both ticket screens share startSelectTicket and differ only in the link host.
        startSelectTicket(context, "soltebex://select_ticket_normal", activityId, eventId, ticketNumber, isContinuousSeat);
    }

    public static void startSelectTicketSeatMapActivity(Context context, Integer activityId, Integer eventId, Integer ticketNumber, Boolean isContinuousSeat) {
        startSelectTicket(context, "soltebex://select_ticket_seat_map", activityId, eventId, ticketNumber, isContinuousSeat);
    }

    /** A null value is left out of the link, so the screen reads it back as null (as it came). */
    private static void startSelectTicket(Context context, String host, Integer activityId, Integer eventId, Integer ticketNumber, Boolean isContinuousSeat) {
        HttpURL httpURL = new HttpURL(host);
        if (activityId != null) httpURL.addQueryParam("activityId", String.valueOf(activityId));
        if (eventId != null) httpURL.addQueryParam("eventId", String.valueOf(eventId));
        if (ticketNumber != null) httpURL.addQueryParam("ticketNumber", String.valueOf(ticketNumber));
        // isContinuousSeat is sent as "true" or "false".
        if (isContinuousSeat != null) httpURL.addQueryParam("isContinuousSeat", String.valueOf(isContinuousSeat));
        context.startActivity(new Intent(Intent.ACTION_VIEW, httpURL.toUri()));
    }

    /**
     * 代抢下单
     */
    public static void goToProxyBuyOrderConfirm(Context context, int goodsId, int amount) {
        // Proxy-buy confirm has its own host but sends the same orderType 1, goodsId and count as
        // goToOrder.
        HttpURL httpURL = new HttpURL("soltebex://proxy_buy_order_confirm");
        httpURL.addQueryParam("orderType", String.valueOf(1));
        httpURL.addQueryParam("goodsId", String.valueOf(goodsId));
        httpURL.addQueryParam("count", String.valueOf(amount));
        context.startActivity(new Intent(Intent.ACTION_VIEW, httpURL.toUri()));
    }

    /**
     * 艺人小站; a brand site is a station too, with another ipType.
     */
    public static void startActorSiteDetail(Context context, int stationId) {
        HttpURL httpURL = new HttpURL("soltebex://station_detail");
        httpURL.addQueryParam("stationId", String.valueOf(stationId));
        context.startActivity(new Intent(Intent.ACTION_VIEW, httpURL.toUri()));
    }

    public static void startBrandSiteDetail(Context context, int stationId) {
        startActorSiteDetail(context, stationId);
    }

    public static void startGoodsDetail(Context context, int goodsId) {
        HttpURL httpURL = new HttpURL("soltebex://goods_detail");
        httpURL.addQueryParam("id", String.valueOf(goodsId));
        context.startActivity(new Intent(Intent.ACTION_VIEW, httpURL.toUri()));
    }

    /**
     * 添加观演人; the list reloads on RESULT_OK of AddIdActivity.REQUEST_CODE (1002).
     */
    public static void goToAddId(Activity activity) {
        // The result reaches this Activity's onActivityResult; the Fragment overload below routes
        // it to the fragment instead.
        activity.startActivityForResult(new Intent(Intent.ACTION_VIEW, Uri.parse("soltebex://add_id")), AddIdActivity.REQUEST_CODE);
    }

    public static void goToAddId(androidx.fragment.app.Fragment fragment) {
        fragment.startActivityForResult(new Intent(Intent.ACTION_VIEW, Uri.parse("soltebex://add_id")), AddIdActivity.REQUEST_CODE);
    }

    /**
     * Picks up to maxSelectNum pictures and/or videos; the result comes back as REQUEST_IMAGE_OR_VIDEO.
     */
    public static void startActivityMultiImageSelector(Activity activity, int maxSelectNum, int mimeType) {
        // videoQuality(1) and isGif(false) are fixed in both overloads; mimeType selects which
        // media the gallery offers.
        com.luck.picture.lib.PictureSelector.create(activity).openGallery(mimeType).videoQuality(1).isGif(false)
                .maxSelectNum(maxSelectNum).forResult(REQUEST_IMAGE_OR_VIDEO);
    }

    public static void startActivityMultiImageSelector(androidx.fragment.app.Fragment fragment, int maxSelectNum, int mimeType) {
        com.luck.picture.lib.PictureSelector.create(fragment).openGallery(mimeType).videoQuality(1).isGif(false)
                .maxSelectNum(maxSelectNum).forResult(REQUEST_IMAGE_OR_VIDEO);
    }
}
