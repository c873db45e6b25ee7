/*
 * Static helpers that share a link or a local picture to QQ, or a link to Qzone, through the
 * Tencent SDK. Each public method follows the same path: it creates a Tencent instance and a
 * listener, checks that QQ is installed, builds a Bundle of string keys, and passes it to
 * shareToQQ or shareToQzone. No state is kept between calls.
 */
package com.miridor.share.channel.qq;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.obdelia.azeroth.utils.ToastUtils;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.ArrayList;

public class QQShareHelper {

    /**
     * The Tencent instance must already exist because it performs the install check. When QQ is
     * missing, the user sees a short toast and the caller skips building and sending the share
     * request.
     */
    private static boolean checkInstall(Context context, Tencent mTencent) {
        if (mTencent.isQQInstalled(context)) {
            return true;
        } else {
            ToastUtils.showShortSafe("您尚未安装QQ");
            return false;
        }
    }

    /**
     * Each share method calls this once. Nothing here keeps the returned instance, so every share
     * works with its own Tencent object.
     */
    private static Tencent getTencent(Activity activity) {
        return Tencent.createInstance("YOUR_QQ_APP_ID", activity);
    }

    /**
     * The returned listener is passed to the SDK with each share request. All three of its
     * callbacks have empty bodies.
     */
    private static IUiListener getListener() {
        return new IUiListener() {
            @Override
            public void onComplete(Object response) {

            }

            @Override
            public void onError(UiError uiError) {

            }

            @Override
            public void onCancel() {

            }
        };
    }

    /**
     * 分享链接给QQ好友或者QQ群
     *
     * @param activity
     * @param title    标题
     * @param desc     简介
     * @param url      链接
     * @param iconUrl  icon
     */
    public static void shareLinkToQQ(Activity activity, String title, String desc, String url, String iconUrl) {
        Tencent mTencent = getTencent(activity);
        IUiListener listener = getListener();
        // Everything below runs only when QQ is installed. Otherwise the method returns with only
        // the toast shown.
        if (checkInstall(activity, mTencent)) {
            Bundle params = new Bundle();
            // The link share sets req_type to 1 and fills the title, summary, image URL and target
            // URL. The picture share below uses 5 and sends only a local image path.
            params.putInt("req_type", 1);
            params.putString("title", title);
            params.putString("summary", desc);
            params.putString("imageUrl", iconUrl);
            params.putString("targetUrl", url);
            params.putString("appName", "票牛");
            mTencent.shareToQQ(activity, params, listener);
        }
    }

    /**
     * qq只支持本地图片分享
     * @param activity
     * @param localPath
     */
    public static void sharePictureToQQ(Activity activity, String localPath) {
        Tencent mTencent = getTencent(activity);
        IUiListener listener = getListener();
        if (checkInstall(activity, mTencent)) {
            Bundle params = new Bundle();
            params.putInt("req_type", 5);
            params.putString("imageLocalUrl", localPath);
            params.putString("appName", "票牛");
            mTencent.shareToQQ(activity, params, listener);
        }
    }

    /**
     * 分享到qq空间
     *
     * @param activity
     * @param title
     * @param desc
     * @param url
     * @param iconUrl
     */
    public static void shareLinkToQzone(Activity activity, String title, String desc, String url, String iconUrl) {
        Tencent mTencent = getTencent(activity);
        IUiListener listener = getListener();
        if (checkInstall(activity, mTencent)) {
            // Qzone takes the image as a list of URLs, not a single string. A null or empty
            // iconUrl leaves the list empty instead of adding a blank entry, so iconUrl "" sends
            // [].
            final ArrayList<String> list = new ArrayList<>();
            if (!TextUtils.isEmpty(iconUrl)) {
                list.add(iconUrl);
            }
            Bundle params = new Bundle();
            params.putInt("req_type", 1);
            //标题
            params.putString("title", title);
            //描述
            params.putString("summary", desc);
            //跳转地址
            params.putString("targetUrl", url);
            //图片
            params.putStringArrayList("imageUrl", list);
            // Unlike the QQ link share, no appName is sent. The same listener type receives the
            // result.
            mTencent.shareToQzone(activity, params, listener);
        }
    }
}
