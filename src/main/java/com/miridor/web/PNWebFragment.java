/*
 * Adapts a generic web fragment to this app and implements its page-facing hooks for sharing,
 * images, login, coupons and payment. On creation it copies the native HTTP session cookies into
 * the WebView cookie store, and it appends an app identifier to the user agent. It tells the page
 * when it is shown or hidden. Share data lives in mShareInfo: a page supplies it through
 * setShareInfo or share, or, if none has, onPageFinished builds it from the page title, URL and
 * first image. Share results go back to the page through the callbackId in that data. Login flows
 * over the default EventBus: setUser stores a cookie and posts AccountUpdateEvent, which this
 * fragment receives while registered (onCreate to onDestroy) and answers through the page's
 * assureLogin handler.
 */
package com.miridor.web;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.valratro.imagebrowser.ImagesAlbumActivity;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.obdelia.azeroth.utils.ImageUtils;
import com.obdelia.azeroth.utils.ToastUtils;
import com.gun0912.tedpermission.PermissionListener;
import com.miridor.helpers.NavigationHelper;
import com.miridor.lib.account.AccountService;
import com.miridor.lib.account.AccountUpdateEvent;
import com.miridor.lib.account.UserProfile;
import com.miridor.lib.helpers.DebugHelper;
import com.miridor.lib.helpers.PermissionManager;
import com.miridor.lib.model.Coupon;
import com.miridor.lib.network.OkHttpUtil;
import com.miridor.lib.titlebar.DefaultTitleBar;
import com.miridor.lib.view.ITitleBar;
import com.miridor.share.ShareBean;
import com.miridor.share.ShareListener;
import com.miridor.share.ShareManager;
import com.miridor.sso.wx.WXUtils;
import com.miridor.web.jsbridge.SelectCouponJsBridegHelper;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import okhttp3.Cookie;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PNWebFragment extends WebFragment implements BaseWebViewClient.WebViewClientListener {

    /**
     * Channel names as they arrive in the page's share JSON; shareTo and its switch compare
     * against these exact strings, so a page must send them verbatim.
     */
    private final String CHANNEL_WX = "wechatSession";
    private final String CHANNEL_WXQ = "wechatTimeline";
    private final String CHANNEL_WB = "weibo";
    /**
     * Evaluated in onPageFinished; returns the src of the first img element on the page, or an
     * empty string if there is none, as the fallback share image.
     */
    private final String jsGetShareImg = "(function(){var img = document.querySelector('img');return img ? img.src : ''})()";
    /**
     * The javascript: prefix lets loadJs run these as URLs, and each && guard skips the call when
     * the page defines no such hook instead of raising a script error.
     */
    private final String jsPnWebviewOnShow = "javascript:window.pnWebviewOnShow && window.pnWebviewOnShow();";
    private final String jsPnWebviewOnHide = "javascript:window.pnWebviewOnHide && window.pnWebviewOnHide();";
    private ProgressDialog mDialog;
    /**
     * Null until a page supplies share data or onPageFinished fills in a fallback; share, shareTo
     * and jsCallBack all read it, and jsCallBack takes the page's callbackId from it.
     */
    private JSONObject mShareInfo;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            //web同步登录态到WebView。
            if (AccountService.getInstance().isLogined()) {
                CookieManager cookieManager = CookieManager.getInstance();
                Collection<Cookie> cookies = OkHttpUtil.getCookieStore().getCookies();
                for (Cookie cookie : cookies) {
                    String url = cookie.domain();
                    String value = cookie.toString();
                    cookieManager.setCookie(url, value);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Paired with the unregister in onDestroy; without it onAccountUpdateEvent never fires and
        // assureLogin gets no delayed answer.
        EventBus.getDefault().register(this);
        // This switch is static, so it applies to every WebView in the process, not only this
        // fragment's.
        WebView.setWebContentsDebuggingEnabled(DebugHelper.INSTANCE.enableWebViewDebugApi());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Tells the page it is visible again through its optional pnWebviewOnShow hook; onPause
        // sends the matching hide hook the same way.
        post(new Runnable() {
            @Override
            public void run() {
                loadJs(jsPnWebviewOnShow);
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        post(new Runnable() {
            @Override
            public void run() {
                loadJs(jsPnWebviewOnHide);
            }
        });
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Routes the client's page-finished callback to onPageFinished here, which is where the
        // fallback share data is built.
        mWebViewClient.setClientListener(this);
    }

    @Override
    public boolean isDebug() {
        return DebugHelper.INSTANCE.enableWebViewDebugApi();
    }

    @Override
    public ITitleBar createDefaultTitleBar() {
        return new DefaultTitleBar(getContext());
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
    }

    @Override
    protected int getBackIcon() {
        return R.drawable.back_icon;
    }

    @Override
    protected void setupWebSettings(WebSettings webSetting) {
        super.setupWebSettings(webSetting);
        String ua = webSetting.getUserAgentString();
        // The contains check keeps the suffix from being added twice if settings are applied again
        // to the same WebView; for example a user agent "X" becomes "X pkg/ver" once and then
        // stays so.
        if (!ua.contains(ua())) {
            webSetting.setUserAgentString(webSetting.getUserAgentString() + " " + ua());
        }
    }

    /**
     * app端 agent
     *
     * @return ua
     */
    public static String ua() {
        // Format is the package name, a slash, then the version from GetVersion, as in "pkg/ver".
        return com.obdelia.azeroth.utils.Utils.getContext().getPackageName() + "/"
                + com.miridor.lib.base.Utils.GetVersion(com.obdelia.azeroth.utils.Utils.getContext());
    }

    @Override
    public void setShareInfo(JSONObject info) {
        mShareInfo = info;
        // Shows a share button in the title bar; the click reads mShareInfo at click time, so
        // later changes to it are picked up.
        mLayTitle.setRRButton(null, com.miridor.android.R.drawable.icon_share_gray, false, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share();
            }
        });
    }

    @Override
    public void share(final JSONObject json) {
        // 分享渠道，微信、朋友圈、微博
        this.mShareInfo = json;
        String channel = json.getString("channel");
        if (TextUtils.isEmpty(channel)) {
            share();
        } else {
            shareTo(channel);
        }
    }

    /**
     * share to custom plane
     */
    protected void share() {
        if (mShareInfo == null)
            return;
        try {
            // Round-tripped through JSON text to map the fields onto ShareBean; a parse or share
            // failure is only logged and nothing is shown.
            ShareBean bean = JSON.parseObject(mShareInfo.toJSONString(), ShareBean.class);
            ShareManager.share(getContext(), bean, new MyShareListener());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void shareTo(final String channel) {
        if (mShareInfo == null) {
            return;
        }
        // Flow: install the listener, report the selection, register a result listener for
        // non-CHANNEL_WB channels, load the image off the main thread, then dispatch by channel on
        // the main thread.
        final ShareBean bean = JSON.parseObject(mShareInfo.toJSONString(), ShareBean.class);
        progressBar.setVisibility(View.VISIBLE);
        // Installed before onSelect so the page receives a "select" callback at once.
        ShareManager.getInstance().setShareListener(new MyShareListener());

        if (ShareManager.getInstance().getShareListener() != null) {
            ShareManager.getInstance().getShareListener().onSelect(channel);
        }
        // CHANNEL_WB only shows a toast; the image is still loaded, and its switch case below does
        // nothing.
        if (CHANNEL_WB.equals(channel)) {
            ToastUtils.showShortSafe("功能维护中");
        } else {
            WXUtils.registerWxApiListener(new WXUtils.IWxApiListener() {
                @Override
                public void onSucess() {
                    if (ShareManager.getInstance().getShareListener() != null)
                        ShareManager.getInstance().getShareListener().onSuccess(channel);
                }

                @Override
                public void onError() {
                    if (ShareManager.getInstance().getShareListener() != null)
                        ShareManager.getInstance().getShareListener().onError(channel);
                }

                @Override
                public void onCancel() {
                    if (ShareManager.getInstance().getShareListener() != null)
                        ShareManager.getInstance().getShareListener().onCancel(channel);
                }
            });
        }
        // getImgUrl picks the image; the bitmap arrives on the main thread, so onNext may use the
        // context and views.
        getBitmapObservable(getImgUrl(bean))
                .subscribe(new Observer<Bitmap>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Bitmap bitmap) {
                        // Channels other than the named constants match no case and nothing is
                        // shared.
                        switch (channel) {
                            case CHANNEL_WX:
                                WXUtils.registerWxApiListener(new WXUtils.IWxApiListener() {
                                    @Override
                                    public void onSucess() {
                                        if (ShareManager.getInstance().getShareListener() != null)
                                            ShareManager.getInstance().getShareListener().onSuccess(CHANNEL_WX);
                                    }

                                    @Override
                                    public void onError() {
                                        if (ShareManager.getInstance().getShareListener() != null)
                                            ShareManager.getInstance().getShareListener().onError(CHANNEL_WX);
                                    }

                                    @Override
                                    public void onCancel() {
                                        if (ShareManager.getInstance().getShareListener() != null)
                                            ShareManager.getInstance().getShareListener().onCancel(CHANNEL_WX);
                                    }
                                });
                                // A non-empty big image URL shares the picture alone, otherwise a
                                // link card with title, description and the bitmap; the
                                // CHANNEL_WXQ case differs only in its boolean and link method.
                                if (!TextUtils.isEmpty(bean.getBigImageUrl())) {
                                    WXUtils.shareSinglePicture(getContext(), bitmap, false);
                                } else {
                                    WXUtils.shareWithFriend(getContext(), bean.getTitle(), bean.getDesc(), bitmap, bean.getLink(), "", true);
                                }
                                break;
                            case CHANNEL_WXQ:
                                if (!TextUtils.isEmpty(bean.getBigImageUrl())) {
                                    WXUtils.shareSinglePicture(getContext(), bitmap, true);
                                } else {
                                    WXUtils.shareWithFriends(getContext(), bean.getTitle(), bean.getDesc(), bitmap, bean.getLink(), "", true);
                                }
                                break;
                            case CHANNEL_WB:
                                break;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Both terminal events hide the progress bar and clear the shared
                        // listener.
                        progressBar.setVisibility(View.GONE);
                        ShareManager.getInstance().setShareListener(null);
                    }

                    @Override
                    public void onComplete() {
                        progressBar.setVisibility(View.GONE);
                        ShareManager.getInstance().setShareListener(null);
                    }
                });

    }

    private Observable<Bitmap> getBitmapObservable(final String imgUrl) {
        return Observable.create(new ObservableOnSubscribe<Bitmap>() {
            @Override
            public void subscribe(ObservableEmitter<Bitmap> emitter) {
                // Try-with-resources closes the stream and accepts the null resource used for an
                // empty URL, which falls back to the app icon resource; any network or decode
                // exception becomes onError with its message only.
                try (InputStream in = !TextUtils.isEmpty(imgUrl) ? new URL(imgUrl).openStream() : null) {
                    emitter.onNext(in != null
                            ? BitmapFactory.decodeStream(in)
                            : BitmapFactory.decodeResource(getResources(), R.drawable.icon_app));
                    emitter.onComplete();
                } catch (Exception e) {
                    emitter.onError(new Throwable(e.getMessage()));
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    private String getImgUrl(ShareBean shareBean) {
        // The big image wins when present: bigImageUrl "" and imgUrl "a.png" give "a.png", while
        // bigImageUrl "b.png" gives "b.png".
        return TextUtils.isEmpty(shareBean.getBigImageUrl())
                ? shareBean.getImgUrl() : shareBean.getBigImageUrl();
    }

    /**
     * Turns share events into {"action": ..., "type": channel} objects sent to the page's
     * callback; onError sends nothing.
     */
    private class MyShareListener implements ShareListener {

        @Override
        public void onSelect(String channel) {
            // For example selecting wechatTimeline sends
            // {"action":"select","type":"wechatTimeline"}.
            JSONObject callBack = new JSONObject();
            callBack.put("action", "select");
            callBack.put("type", channel);
            jsCallBack(callBack);
        }

        @Override
        public void onSuccess(String channel) {
            JSONObject callBack = new JSONObject();
            callBack.put("action", "success");
            callBack.put("type", channel);
            jsCallBack(callBack);
        }

        @Override
        public void onError(String channel) {
        }

        @Override
        public void onCancel(String channel) {
            JSONObject callBack = new JSONObject();
            callBack.put("action", "cancel");
            callBack.put("type", channel);
            jsCallBack(callBack);
        }
    }

    @Override
    public void previewImage(final String url) {
        // A one-item album opened at index 0.
        final List<String> list = new ArrayList<>();
        list.add(url);
        ImagesAlbumActivity.actionStartAlbum(getActivity(), list, 0);
    }

    @Override
    public void saveImage(final String url) {
        // The file name is whatever follows the last separator, so ".../p/a.jpg" gives "a.jpg";
        // any query string stays in the name, and the file goes to the external storage root.
        final String fileName = url.substring(url.lastIndexOf(File.separator) + 1);
        final String filePath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + fileName;
        // Shown before the permission check; each outcome hides it again: denied, load failed, or
        // the finally block after saving.
        progressBar.setVisibility(View.VISIBLE);
        PermissionListener permissionlistener = new PermissionListener() {
            @Override
            public void onPermissionGranted() {
                Glide.with(getContext())
                        .asBitmap()
                        .load(url)
                        .into(new SimpleTarget<Bitmap>() {

                            @Override
                            public void onLoadFailed(Drawable errorDrawable) {
                                progressBar.setVisibility(View.GONE);
                                ToastUtils.showShortSafe("保存失败");
                            }

                            @Override
                            public void onResourceReady(final Bitmap resource, Transition<? super Bitmap> transition) {
                                // JPEG compression and the file write run on a new thread; the
                                // toasts go through showShortSafe, and the progress bar is hidden
                                // via progressBar.post back on its own thread.
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            boolean save = ImageUtils.save(resource, filePath, Bitmap.CompressFormat.JPEG);
                                            if (save)
                                                ToastUtils.showShortSafe("已保存在\n" + filePath);
                                            else
                                                ToastUtils.showShortSafe("保存失败");
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            ToastUtils.showShortSafe("保存失败");
                                        } finally {
                                            progressBar.post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    progressBar.setVisibility(View.GONE);
                                                }
                                            });
                                        }
                                    }
                                }).start();
                            }
                        });
            }


            @Override
            public void onPermissionDenied(ArrayList<String> deniedPermissions) {
                ToastUtils.showShortSafe("请授予权限");
                progressBar.setVisibility(View.GONE);
            }

        };

        new PermissionManager(getContext()).setPermissionListener(permissionlistener)
                .setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE).check();
    }

    @Override
    public void setUser(String json, String pner) {
        // Both a parsable profile and a non-empty pner value are required, otherwise nothing is
        // stored; the cookie is added before the account is updated, so the event posted last
        // finds it in handleAssureLogin.
        UserProfile profile = JSON.parseObject(json, UserProfile.class);
        if (profile == null) {
            return;
        }
        if (TextUtils.isEmpty(pner)) {
            return;
        }
        // Fixed cookie name, domain and expiry; handleAssureLogin later looks the cookie up by the
        // same "pner" name.
        Cookie cookie = new Cookie.Builder().name("pner").value(pner)
                .domain("soltebex.com").expiresAt(253402300799999L)
                .build();
        OkHttpUtil.addCookie(cookie);
        AccountService.getInstance().update(profile);
        EventBus.getDefault().post(new AccountUpdateEvent());
    }

    @Override
    public void ga() {
    }

    @Override
    public void assureLogin() {
        // When logged in the page is answered at once; otherwise the login screen opens, and the
        // answer comes only if an AccountUpdateEvent is posted later, as setUser does.
        if (AccountService.getInstance().isLogined()) {
            handleAssureLogin();
        } else {
            AccountService.login(getContext());
        }
    }

    @Override
    public void setCoupon(String couponJson) {
        try {
            // A null coupon or a detached fragment (null context) skips the call; parse errors are
            // only logged.
            Coupon coupon = JSONObject.parseObject(couponJson, Coupon.class);
            Context context = getContext();
            if (coupon != null && context != null) {
                SelectCouponJsBridegHelper.Companion.useCoupon(context, coupon);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showCmbPayKeyboard(JSONObject object) {
    }

    @Override
    public void payOrder(long orderId) {
        // The order id is passed on as an int together with the fixed value 9.
        NavigationHelper.goToPay(getContext(), (int) orderId, 9);
    }

    @Override
    public void showEventCategoryPicker(JSONObject object) {
    }

    @Override
    public void showImagePicker() {
    }

    @Override
    public void showNumPicker() {
    }

    @Override
    public void showPricePicker(long price, String text) {
    }

    @Override
    public void upload(JSONObject object) {
    }

    public void showProgressDialog() {
        showProgressDialog(null, null);
    }

    public void showProgressDialog(String message, DialogInterface.OnCancelListener cancelListener) {
        // Dismissing first means mDialog only ever refers to the dialog on screen, so
        // dismissProgressDialog can hide it.
        dismissProgressDialog();
        ProgressDialog dialog = new ProgressDialog(getContext());
        if (cancelListener != null)
            dialog.setOnCancelListener(cancelListener);
        // Returning true consumes the search key; every other key, back included, falls through to
        // the dialog's default handling.
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_SEARCH) {
                    return true;
                }
                return false;
            }
        });
        dialog.setMessage(message);
        mDialog = dialog;
        mDialog.show();
    }

    public void dismissProgressDialog() {
        // Does nothing when no dialog was created or it is already hidden.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }


    private void jsCallBack(JSONObject jsonObject) {
        try {
            // Builds "javascript:<callbackId>(<json>);", e.g. callbackId "cb1" gives
            // javascript:cb1({"action":"success","type":"wechatSession"}); any exception here is
            // logged and no script runs.
            final String url = "javascript:" + mShareInfo.getString("callbackId") + "(" + jsonObject.toString() + ");";
            post(new Runnable() {
                @Override
                public void run() {
                    loadJs(url);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        // The fallback is built only when no share data exists, so data set by the page always
        // wins; evaluateJavascript needs API 19, and on older devices no fallback is made.
        if (mShareInfo != null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= 19) {
            webView.evaluateJavascript(jsGetShareImg, new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {
                    // Checked again because the page may set share data while the script runs;
                    // value is the JSON-encoded result from evaluateJavascript and is stored as
                    // is.
                    if (mShareInfo == null) {
                        mShareInfo = new JSONObject();
                        mShareInfo.put("title", mWebView.getTitle());
                        mShareInfo.put("imgUrl", value);
                        mShareInfo.put("link", mWebView.getUrl());
                    }
                }
            });
        }
    }

    /**
     * Fires for every AccountUpdateEvent on the default bus, including the one setUser posts.
     */
    @Subscribe
    public void onAccountUpdateEvent(AccountUpdateEvent event) {
        handleAssureLogin();
    }

    private void handleAssureLogin() {
        // Without the pner cookie the page gets no answer; with it the payload is {"user":
        // profile, "token": cookie value}, the profile serialized and parsed back so it nests as a
        // JSON object.
        Cookie pner = OkHttpUtil.getCookie("pner");
        if (pner == null) {
            // got a soltebex user object, but no pner cookie
            return;
        }

        final String token = pner.value();
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("user", JSON.parseObject(JSON.toJSONString(AccountService.getInstance().profile())));
        jsonObject.put("token", token);
        getJsHandler("assureLogin").jsCallback(jsonObject);
    }
}
