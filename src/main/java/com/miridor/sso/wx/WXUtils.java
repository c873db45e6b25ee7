package com.miridor.sso.wx;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.obdelia.azeroth.utils.CloseUtils;
import com.obdelia.azeroth.utils.ToastUtils;
import com.obdelia.azeroth.utils.Utils;
import com.miridor.sso.R;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXAppExtendObject;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXVideoObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.UUID;

/**
 * Description: 微信工具类
 */
public class WXUtils {
    /**
     * Static WeChat helpers. One IWXAPI and one login listener are kept for the whole process.
     */
    public static final String APP_ID = "YOUR_WX_APP_ID";
    public static final String APP_SECRET = "YOUR_WX_APP_SECRET";
    private static final String TAG = "WXUtils";
    private static final int THUMB_SIZE = 150; //图片压缩的宽高大小
    private static IWXAPI sApi;
    public static final String WX_SSO_LOGIN_STATE = "wx_sso_login_state";

    private WXUtils() {

    }

    /**
     * check whether the title is greater than 512 bytes, if so, cut it.
     *
     * @param title
     * @return
     */
    private static String checkTitle(String title) {
        // Length is counted in chars. A 600-char title becomes 510 chars, a 511-char title is kept
        // whole, and null or empty passes through.
        if (!TextUtils.isEmpty(title) && title.length() >= 512) {
            title = title.substring(0, 510);
        }
        return title;
    }

    /**
     * check whether the description is greater than 1024 bytes, if so, cut it.
     *
     * @param description
     * @return
     */
    private static String checkDesc(String description) {
        // A 1500-char description becomes 1022 chars. Anything under 1024 chars, null or empty is
        // returned unchanged.
        if (!TextUtils.isEmpty(description) && description.length() >= 1024) {
            description = description.substring(0, 1022);
        }
        return description;
    }

    /**
     * Gets the current APi IWXAPI, {@link IWXAPI} interface is a wechat interface
     * for the third party applications.
     *
     * @param context
     * @return return IWXAPI.
     */
    public static IWXAPI getWXAPI(Context context) {
        // The first instance created is reused, whatever context is passed later.
        if (sApi != null) {
            return sApi;
        }
        // This returns null only before the first creation. Callers that chain sendReq need a
        // non-null context on that first call.
        if (context == null) {
            return null;
        }
        // The application context is used, so the cached API does not hold on to an Activity.
        sApi = WXAPIFactory.createWXAPI(context.getApplicationContext(), APP_ID, true);
        boolean register = sApi.registerApp(APP_ID);
        // A failed registration is only logged. The instance is still cached and returned.
        if (!register) {
            Log.e(TAG, "register wxapi fail");
        }
        return sApi;
    }

    public static void registerApp(Context context) {
        getWXAPI(context);
    }

    /**
     * Only one listener is held, and registering a new one replaces the old. ssoLogin clears it
     * after reporting an error.
     */
    public static IWxApiListener mWxApiListener;

    public static IWxApiListener getWxApiListener() {
        return mWxApiListener;
    }

    public static void registerWxApiListener(IWxApiListener listener) {
        mWxApiListener = listener;
    }

    public static void unregisterWxApiListener() {
        mWxApiListener = null;
    }

    /**
     * open wechat mini program
     *
     * @param context
     * @param userName     mini program's username
     * @param openLinkPath mini program's page path
     * @param snapshot     whether to open the preview version of the mini program
     */
    public static void openWxMiniProgram(Context context, String userName, String openLinkPath, boolean snapshot) {
        WXLaunchMiniProgram.Req launchMiniProgram = new WXLaunchMiniProgram.Req();
        //微信小程序的原始id
        launchMiniProgram.userName = userName;
        //小程序的具体页面的路径
        launchMiniProgram.path = openLinkPath;
        //版本：正式版
        launchMiniProgram.miniprogramType = 0;
        if (snapshot) {
            //版本：体验版
            launchMiniProgram.miniprogramType = 2;
        }
        getWXAPI(context).sendReq(launchMiniProgram);
    }

    /**
     * open the app's own wechat mini program (the one shareMiniProgram shares) at a page
     */
    public static void openPnWxMiniProgram(Context context, String openLinkPath, boolean snapshot) {
        openWxMiniProgram(context, "YOUR_MINI_PROGRAM_ID", openLinkPath, snapshot);
    }

    /**
     * share text, image, web, music, video, file to wechat contacts.
     *
     * @param context
     * @param title         the text to be shared
     * @param desc           description of resource
     * @param bitmap       bitmap to be shared
     * @param url           the web page's url
     * @param transaction   the function of it that help to distinguish the different request.
     * @param isShowToast  Whether to display the toast
     * @return true to share success, other failure
     */
    public static boolean shareWithFriend(Context context, String title, String desc,
                                          Bitmap bitmap, String url, String transaction, boolean isShowToast) {
        // The version and signature checks run before anything is built. When they fail, no
        // request is sent.
        if (!isSupportShare(context, isShowToast)) {
            return false;
        }
        return shareWithSomeBody(context, title, desc, bitmap, url, SendMessageToWX.Req.WXSceneSession, transaction);
    }

    /**
     *Share text, image, web, music, video, file to wechat Zone.
     * @param context
     * @param title         the text to be shared
     *                      (you can also use it to shared web page's title)
     * @param desc           description of resource
     * @param bitmap       bitmap to be shared
     * @param url                the web page's url
     * @param transaction the request transaction string
     * @param isShowToast  Whether to display the toast
     * @return true to share success, other failure
     */
    public static boolean shareWithFriends(Context context, String title, String desc,
                                           Bitmap bitmap, String url, String transaction, boolean isShowToast) {
        if (!isSupportShareFriends(context, isShowToast)) {
            return false;
        }
        return shareWithSomeBody(context, title, desc, bitmap, url, SendMessageToWX.Req.WXSceneTimeline, transaction);
    }

    /**
     * The caller keeps the bitmap: this path scales and compresses it but never recycles it. Any
     * exception shows a toast and returns false, while a normal return passes on sendReq's result.
     */
    private static boolean shareWithSomeBody(Context context, String title, String desc,
                                             Bitmap bitmap, String url, int flag, String transaction) {
        try {
            title = checkTitle(title);
            desc = checkDesc(desc);

            WXMediaMessage msg = new WXMediaMessage();
            msg.title = title;
            msg.description = desc;
            if (bitmap != null) {
                byte[] thumb = returnValidBitmap(context, bitmap);
                msg.thumbData = thumb;
            }

            WXWebpageObject webpage = new WXWebpageObject();
            webpage.webpageUrl = url;
            msg.mediaObject = webpage;

            SendMessageToWX.Req req = new SendMessageToWX.Req();
            // flag: WXSceneSession & WXSceneTimeline
            req.scene = flag;
            req.transaction = TextUtils.isEmpty(transaction) ? buildTransaction("text") : transaction;
            req.message = msg;
            return getWXAPI(context).sendReq(req);
        } catch (Exception e) {
            Log.e(TAG, e.toString());
            Toast.makeText(context, "分享微信失败，请稍后再试", Toast.LENGTH_SHORT).show();
            return false;
        }
    }

    public static boolean shareWithSomeBodyWithVideo(Context context, String title, String desc, Bitmap bitmap, String url, boolean isShareFriend) {
        try {
            title = checkTitle(title);
            desc = checkDesc(desc);

            WXVideoObject video = new WXVideoObject();
            video.videoUrl = url;
            WXMediaMessage msg = new WXMediaMessage(video);
            msg.title = title;
            msg.description = desc;
            if (bitmap != null) {
                byte[] thumb = returnValidBitmap(context, bitmap);
                msg.thumbData = thumb;
            }

            SendMessageToWX.Req req = new SendMessageToWX.Req();
            // flag: WXSceneSession & WXSceneTimeline
            req.scene = isShareFriend ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
            req.transaction = "video";
            req.message = msg;
            return getWXAPI(context).sendReq(req);
        } catch (Exception e) {
            Log.e(TAG, e.toString());
            Toast.makeText(context, "分享微信失败，请稍后再试", Toast.LENGTH_SHORT).show();
            return false;
        }
    }

    /**
     * Unlike the other share methods, the title and description are not trimmed and there is no
     * support check. The scene is always a single chat.
     */
    public static boolean shareScheme(Context context, String title, String desc, Bitmap bitmap, String extInfo, String transaction) {
        try {
            WXMediaMessage msg = new WXMediaMessage();
            msg.title = title;
            msg.description = desc;
            if (bitmap != null) {
                byte[] thumb = returnValidBitmap(context, bitmap);
                msg.thumbData = thumb;
            }

            WXAppExtendObject appdata = new WXAppExtendObject();
            appdata.extInfo = extInfo;
            msg.mediaObject = appdata;

            SendMessageToWX.Req req = new SendMessageToWX.Req();
            // flag: WXSceneSession & WXSceneTimeline
            req.scene = SendMessageToWX.Req.WXSceneSession;
            req.transaction = TextUtils.isEmpty(transaction) ? buildTransaction("text") : transaction;
            req.message = msg;
            return getWXAPI(context).sendReq(req);
        } catch (Exception e) {
            Log.e(TAG, e.toString());
            Toast.makeText(context, "分享微信失败，请稍后再试", Toast.LENGTH_SHORT).show();
            return false;
        }
    }

    /**
     * share bitmap to wechat.
     * @param context
     * @param bitmap            the bitmap to be shared.
     * @param IsMonmentsSend    send to friend or monment
     */
    public static void shareSinglePicture(Context context, Bitmap bitmap, boolean IsMonmentsSend) {
        //初始化一个WXImageObject对象，传入图片
        WXImageObject imgObj = new WXImageObject(bitmap);
        //初始化一个WXMediaMessage对象
        WXMediaMessage msg = new WXMediaMessage();
        // The thumbnail must be created before the recycle below, because the source bitmap is
        // unusable afterwards. The caller must not touch the passed bitmap after this call.
        msg.mediaObject = imgObj;
        //设置缩略图
        Bitmap thumb = Bitmap.createScaledBitmap(bitmap, THUMB_SIZE, THUMB_SIZE * 4 / 3, true);
        //主动回收bitmap申请的内存
        bitmap.recycle();
        msg.thumbData = bmpToByteArray(thumb, true);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("img");
        req.message = msg;
        req.scene = !IsMonmentsSend ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
        //调用api接口发送数据到微信
        getWXAPI(context).sendReq(req);
    }

    /**
     * share the local path of image
     * @param context
     * @param imageLocalPath
     * @param IsMonmentsSend
     */
    public static void shareSinglePicture(Context context, String imageLocalPath, boolean IsMonmentsSend) {
        //初始化一个WXImageObject对象，填写图片的路径
        WXImageObject imgObj = new WXImageObject();
        // Only the path is set. The file is not read here, so its size is not checked.
        imgObj.setImagePath(imageLocalPath);
        //初始化一个WXMediaMessage对象
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("img");
        req.message = msg;
        req.scene = !IsMonmentsSend ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
        //调用api接口发送数据到微信
        getWXAPI(context).sendReq(req);
    }

    /**
     * share the wxMiniProgram
     * @param title               小程序消息title
     * @param desc                 小程序消息desc
     * @param webpageUrl         低版本网页链接
     * @param miniPath           小程序页面路径
     * @param bitmap             小程序消息封面图片，小于128k
     */

    public static void shareMiniProgram(String title, String desc, String webpageUrl,
                                        String miniPath, Bitmap bitmap) {
        shareMiniProgram(title, desc, webpageUrl, miniPath,
                bitmap, false, null);
    }

    /**
     * share the wxMiniProgram
     * @param title               小程序消息title
     * @param desc                 小程序消息desc
     * @param webpageUrl         低版本网页链接
     * @param miniPath           小程序页面路径
     * @param bitmap             小程序消息封面图片，小于128k
     * @param preview            是否使用体验版
     */

    public static void shareMiniProgram(String title, String desc, String webpageUrl,
                                        String miniPath, Bitmap bitmap, Boolean preview, Context context) {
        // preview is a Boolean, so passing null throws when it is unboxed. The short overload
        // passes false.
        title = checkTitle(title);
        desc = checkDesc(desc);
        WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
        miniProgramObj.webpageUrl = webpageUrl; // 兼容低版本的网页链接
        miniProgramObj.userName = "YOUR_MINI_PROGRAM_ID";
        miniProgramObj.path = miniPath;
        //正式版:0，测试版:1，体验版:2
        if (preview) {
            miniProgramObj.miniprogramType = 2;
        }
        WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
        msg.title = title;
        msg.description = desc;
        // With a context the cover is scaled to 500 x 400 and bounded by returnValidBitmap.
        // Without one it is encoded at full size as JPEG 90 and recycled.
        if (context != null) {
            msg.thumbData = returnValidBitmap(context, bitmap, 500, 400);
        } else {
            msg.thumbData = bmpToByteArray(bitmap, true);
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneTimeline;
        // The request is sent through the global context, not the context argument. The scene is
        // always Timeline.
        getWXAPI(Utils.getContext()).sendReq(req);

    }

    /**
     * build the transaction of request
     *
     * @param type
     * @return
     */
    private static String buildTransaction(final String type) {
        // The type is prefixed to the current epoch millis, so "img" gives "img" followed by the
        // digits. Two calls in the same millisecond get the same string.
        String transaction = String.valueOf(System.currentTimeMillis());
        return type != null ? type + transaction : transaction;
    }

    /**
     * disign to check whether the device is support wechat sdk share or not.
     *
     * @param context
     * @param isShowToast
     * @return
     */
    public static boolean isSupportShare(Context context, boolean isShowToast) {
        return isSupportAPI(context, 0x22000001, isShowToast);
    }

    public static boolean isSupportShareFriends(Context context, boolean isShowToast) {
        return isSupportAPI(context, 0x21020001, isShowToast);
    }

    public static boolean isSupportPay(Context context) {
        return isSupportAPI(context, 0x22000001, true);
    }

    public static boolean isSupportPay(Context context, boolean isShowToast) {
        return isSupportAPI(context, 0x22000001, isShowToast);
    }

    private static boolean isSupportAPI(Context context, int api, boolean isShowToast) {
        // The checks run in order: installed, then signature, then version. The signature toast
        // shows even when isShowToast is false.
        if (!isWXAppInstalled(context, isShowToast)) {
            return false;
        }
        if (!checkSignature(context)) {
            Toast.makeText(context, "请安装正式版本使用该功能", Toast.LENGTH_LONG).show();
            return false;
        }
        boolean support = getWXAPI(context).getWXAppSupportAPI() >= api;
        if (!support && isShowToast) {
            Toast.makeText(context, "您安装的微信版本过低", Toast.LENGTH_SHORT).show();
        }
        return support;
    }

    public static boolean checkSignature(Context context) {
        try {
            final PackageInfo info = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), PackageManager.GET_SIGNATURES);
            final Signature[] signatures = info.signatures;
            if (signatures == null || signatures.length == 0) {
                return false;
            }
            for (int i = 0; i < signatures.length; i++) {
                // This compares the hex of the hashCode of each signature's char string with a
                // fixed value. The first match returns true.
                if ("a4b32e6a".equalsIgnoreCase(Integer.toHexString(signatures[i].toCharsString().hashCode()))) {
                    return true;
                }
            }
        } catch (Exception e) {

        }
        return false;
    }

    /**
     * detect whether the wechat app is installed or not.
     *
     * @param context
     * @return
     */
    public static boolean isWXAppInstalled(Context context, boolean isShowToast) {
        // Before the API is cached, a null context makes getWXAPI return null and this call
        // throws.
        boolean installed = getWXAPI(context).isWXAppInstalled();
        if (!installed && isShowToast) {
            ToastUtils.showShort("您尚未安装微信");
        }
        return installed;
    }

    /**
     * convert bitmap to byte array
     *
     * @param bmp
     * @param needRecycle
     * @return
     */
    public static byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // Encodes as JPEG at quality 90. Recycling is safe once compress has written into the
        // stream.
        bmp.compress(Bitmap.CompressFormat.JPEG, 90, output);
        if (needRecycle) {
            bmp.recycle();
        }
        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * if the size of bmp is more than 128k, recompress it with lower quality, down to 20
     * @param bmp
     * @return
     */
    public static byte[] compressAgain(Bitmap bmp) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        int quality = 100;
        // The first pass is PNG. Only oversized results move on to JPEG.
        bmp.compress(Bitmap.CompressFormat.PNG, quality, output);
        // The limit is 32 * 4 * 1024 = 131072 bytes (128 KiB). JPEG is tried at qualities 100, 90
        // and so on down to 20. The loop stops when quality hits 10, so the result can still
        // exceed the limit.
        while (output.toByteArray().length > 32 * 4 * 1024 && quality != 10) {
            output.reset();
            bmp.compress(Bitmap.CompressFormat.JPEG, quality, output);
            quality -= 10;
        }
        return output.toByteArray();
    }

    /**
     * if the byte's size of bitmap is more than 128k , compress it to 128k below
     *
     * @param bitmap
     * @return
     */
    private static byte[] returnValidBitmap(Context context, Bitmap bitmap) {
        // The default thumbnail size is 110 x 110.
        return returnValidBitmap(context, bitmap, 110, 110);
    }

    /**
     * if the byte's size of bitmap is more than 128k , compress it to 128k below
     * @param bitmap
     * @return
     */
    private static byte[] returnValidBitmap(Context context, Bitmap bitmap, int width, int height) {
        Bitmap thumb = Bitmap.createScaledBitmap(bitmap, width, height, true);
        byte[] result = bmpToByteArray(thumb, false);
        // Both branches recycle the thumbnail. The original bitmap is never recycled here.
        if (result.length <= 128 * 1024) {
            thumb.recycle();
            return result;
        } else {
            // The retry recompresses the scaled thumbnail.
            result = compressAgain(thumb);
            thumb.recycle();
        }
        if (result.length <= 128 * 1024) {
            return result;
        }
        // When both attempts stay over 128 KiB, the app icon is sent instead.
        return bmpToByteArray(BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_app), true);
    }

    //try to get the byte[] from web page url
    public static byte[] getHtmlByteArray(final String url) {
        URL htmlUrl = null;
        InputStream inStream = null;
        HttpURLConnection httpConnection = null;
        try {
            htmlUrl = new URL(url);
            URLConnection connection = htmlUrl.openConnection();
            httpConnection = (HttpURLConnection) connection;
            int responseCode = httpConnection.getResponseCode();
            if (responseCode == HttpURLConnection.HTTP_OK) {
                // For a non-200 reply or an error, the stream stays null.
                inStream = httpConnection.getInputStream();
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // A null stream makes read throw inside inputStreamToByte, so the result is null.
        try {
            return inputStreamToByte(inStream);
        } finally {
            CloseUtils.closeIO(inStream);
            if (httpConnection != null) {
                httpConnection.disconnect();
            }
        }
    }

    public static byte[] inputStreamToByte(InputStream is) {
        try {
            ByteArrayOutputStream bytestream = new ByteArrayOutputStream();
            int ch;
            // Reads one byte per call until end of stream. Any exception, including null input,
            // gives null.
            while ((ch = is.read()) != -1) {
                bytestream.write(ch);
            }
            byte imgdata[] = bytestream.toByteArray();
            bytestream.close();
            return imgdata;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * launch wechat and navigate user to login
     *
     * @param context
     */
    public static void ssoLogin(Context context) {
        // A listener must be registered before calling, because the failure path calls it without
        // a null check. It is unregistered after reporting the error.
        if (!isSupportAPI(context, 0x21010001, true)) {
            getWxApiListener().onError();
            unregisterWxApiListener();
            return;
        }
        // A new random state replaces the stored one on every call. apply writes it
        // asynchronously.
        String state = UUID.randomUUID().toString();
        // The preferences file is named after the package, and mode 0 is private.
        SharedPreferences.Editor editor = context.getSharedPreferences(context.getPackageName(), 0).edit();
        editor.putString(WX_SSO_LOGIN_STATE, state);
        editor.apply();
        final SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = state;
        req.openId = APP_ID;
        getWXAPI(context).sendReq(req);
    }

    public interface IWxApiListener {
        void onSucess();

        void onCancel();

        void onError();
    }
}
