/*
 * Native share actions for the Flutter share channel. Each method builds a ShareModel from the
 * call's string-map arguments through buildShareModel, then hands it to ShareHelper for WeChat
 * friend, WeChat Moments or QQ sharing. shareActivityPoster instead wraps the model and a parsed
 * activity into ShareData and opens the poster screen. The WeChat methods use the application
 * context held in the context field, while QQ sharing and the poster screen need the current top
 * activity.
 */
package com.miridor.flutter;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.obdelia.azeroth.utils.ActivityUtils;
import com.obdelia.azeroth.utils.Utils;
import com.miridor.lib.model.ActivityBean;
import com.miridor.lib.model.ShareModel;
import com.miridor.share.bean.ShareData;
import com.miridor.share.bean.ShareItemType;
import com.miridor.share.helper.ShareHelper;
import com.miridor.share.layout.SharePnPictureActivity;
import com.miridor.share.model.DetailShareModel;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.Map;
import java.util.Objects;

//flutter调用native的分享
public class PNFlutterSharePlugin extends PNFlutterPlugin {

    @Override
    public String channelName() {
        return "com.soltebex.flutter/share";
    }

    // 获取上下文
    final Context context = Utils.getContext();

    // 分享到微信好友
    public void shareToWechatFriend(MethodCall call, MethodChannel.Result result) {
        final ShareModel shareModel = buildShareModel(call);
        // The share and the success reply only happen when the application context is available;
        // otherwise the call gets no reply.
        if (context != null) {
            ShareHelper.INSTANCE.shareToWechat(shareModel, context);
            // 返回 null 通知 flutter 调用完成
            result.success(null);
        }
    }

    // 分享到朋友圈
    public void shareToWechatTimeline(MethodCall call, MethodChannel.Result result) {
        final ShareModel shareModel = buildShareModel(call);
        if (context != null) {
            ShareHelper.INSTANCE.shareToMoments(shareModel, context);
            result.success(null);
        }
    }

    // 分享到QQ好友
    public void shareToQQFriend(MethodCall call, MethodChannel.Result result) {
        final ShareModel shareModel = buildShareModel(call);
        if (context != null) {
            // 调用 QQ 分享的方法时，需要传入 Activity 上下文
            ShareHelper.INSTANCE.shareToQQ(shareModel, Objects.requireNonNull(ActivityUtils.getTopActivity()));
            result.success(null);
        }
    }

    // 展示分享生成海报页面，此处为展示活动海报页面
    public void shareActivityPoster(MethodCall call, MethodChannel.Result result) {
        // Reads the same argument map that buildShareModel reads again, so activityData and the
        // share fields arrive in one call.
        final Map<String, String> values = call.arguments();
        String activityData = values.get("activityData");
        // The poster screen opens only for non-empty activityData JSON, which is parsed into an
        // ActivityBean.
        if (activityData != null && !activityData.isEmpty()) {
            final ShareModel shareModel = buildShareModel(call);
            ShareData shareData = new ShareData();
            DetailShareModel detailShareModel = new DetailShareModel();
            detailShareModel.setShareModel(shareModel);
            detailShareModel.setActivityBean(JSON.parseObject(activityData, ActivityBean.class));
            detailShareModel.setSupportPicture(true);
            detailShareModel.setType("activity");
            shareData.setDataType(ShareItemType.DETAIL.getValue());
            // fastjson serializes the bean into a JSONObject, which is the form ShareData carries
            // to the poster screen.
            shareData.setData((JSONObject) JSON.toJSON(detailShareModel));
            // 跳转到 SharePnPictureActivity 中
            SharePnPictureActivity.Companion.startAction(Objects.requireNonNull(ActivityUtils.getTopActivity()), shareData);
        }
        // Success is returned even when activityData is absent or empty and no page was opened.
        result.success(null);
    }


    /**
     * 构建 ShareModel 数据
     * @param call 来自flutter的请求
     * @return ShareModel
     */
    private ShareModel buildShareModel(MethodCall call) {
        // Only keys present in the map are copied, so absent ones keep ShareModel's defaults. For
        // example, {title:"A", url:"u"} sets only the title and url.
        final Map<String, String> values = call.arguments();
        String title = values.get("title");
        String desc = values.get("desc");
        String imageURL = values.get("imageURL");
        String shareImageUrl = values.get("shareImageUrl");
        String url = values.get("url");
        String mpUrl = values.get("mpUrl");
        String mpImageUrl = values.get("mpImageUrl");
        ShareModel shareModel = new ShareModel();
        if (title != null) {
            shareModel.setTitle(title);
        }
        if (desc != null) {
            shareModel.setDesc(desc);
        }
        if (imageURL != null) {
            shareModel.setImageURL(imageURL);
        }
        if (shareImageUrl != null) {
            shareModel.setShareImageUrl(shareImageUrl);
        }
        if (url != null) {
            shareModel.setUrl(url);
        }
        if (mpUrl != null) {
            shareModel.setMpUrl(mpUrl);
        }
        if (mpImageUrl != null) {
            shareModel.setMpImageUrl(mpImageUrl);
        }
        return shareModel;
    }
}
