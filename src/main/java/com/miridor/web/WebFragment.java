/*
 * Hosts a WebView in a fragment and acts as the JsHost that JavaScript bridge handlers call back
 * into. onCreate finds the page URL, from fragment arguments or else from the launching intent's
 * data URI, and registers the fragment with JsHandlerFactory. onViewCreated inflates the WebView
 * through a ViewStub, configures it, inserts an optional title bar and applies the fullscreen and
 * status-bar query flags; onActivityCreated then loads the URL. Two maps hold bridge handlers: one
 * keyed by method name for direct calls, one keyed by action for publish/subscribe. Back
 * navigation first closes a custom (video) view, then walks WebView history, and finally finishes
 * the activity.
 */
package com.miridor.web;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.gyf.barlibrary.ImmersionBar;
import com.miridor.lib.view.ITitleBar;
import com.miridor.web.jsb.JsHandler;
import com.miridor.web.jsb.JsHandlerFactory;
import com.miridor.web.jsb.JsHost;

import java.io.File;
import java.lang.reflect.Method;
import java.util.HashMap;

public abstract class WebFragment extends Fragment implements JsHost {

    private static final String TAG = "WebFragment";

    protected ITitleBar mLayTitle; // 标题栏
    private android.view.ViewGroup.LayoutParams mTitleParams;
    public LinearLayout mLayWeb;
    public FrameLayout mLayVideo; // 视频

    protected ProgressBar progressBar;

    protected BaseWebViewClient mWebViewClient;
    private BaseWebChromeClient mWebChromeClient;
    protected WebView mWebView;

    private boolean isFinished;
    private boolean mIsNoTitleBar;

    public TextView mTvUrl;

    /**
     * Shows the tapped TextView's text in a dialog whose button copies that text to the clipboard;
     * taps on any other kind of view are ignored.
     */
    private class CopyOnClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {

            if (!(view instanceof TextView)) {
                return;
            }

            String text = ((TextView) view).getText().toString();

            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setMessage(text);
            builder.setPositiveButton("复制到剪贴板", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    ClipboardManager cmb = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                    cmb.setText(text);
                    Toast.makeText(getActivity(), "已经复制到剪贴板", Toast.LENGTH_SHORT).show();
                }
            });
            builder.show();
        }
    }

    /**
     * Handlers for direct bridge calls. putJsHandler keys them by handler.jsBean().method, so a
     * second handler for the same method replaces the first.
     */
    public final HashMap<String, JsHandler> mJsHandlerMap = new HashMap<>();
    /**
     * Handlers registered by subscribe and looked up when publish fires. There is one handler per
     * action, and a later subscribe replaces an earlier one.
     */
    public final HashMap<String, JsHandler> mSubscribeJsHandlerMap = new HashMap<>();
    protected ImmersionBar mImmersionBar;

    /**
     * Set by handleArgments and replaced by each non-empty loadUrl call; canGoBack, reload and
     * getDomainPermission all read it.
     */
    private String url;

    /* 是否隐藏titleBar */
    private boolean isFullscreen() {
        try {
            String notitlebar = getValueFromScheme("notitlebar");
            String fullscreen = getValueFromScheme("fullscreen");
            String uriFullScreen = Uri.parse(url).getQueryParameter("fullscreen");
            // The title bar is hidden when the intent data URI has notitlebar of "1" or "true", or
            // fullscreen of "1", or when the page URL itself carries fullscreen=1. For example, a
            // page URL ending "?fullscreen=1" hides it even with no intent data. Uri.parse throws
            // on a null url, and the catch then makes the result false.
            return "1".equals(notitlebar) || "true".equals(notitlebar)|| "1".equals(fullscreen)||"1".equals(uriFullScreen);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Java代码动态控制状态栏字体图标颜色（状态栏字体图标支持黑色和白色两种模式）
     */
    private void initStatusBarStyle() {
        try {
            String darkStatusBar1 = getValueFromScheme("statusBarStyle");
            String darkStatusBar2 = Uri.parse(url).getQueryParameter("statusBarStyle");
            // A value of 1 from either source asks for light icons (dark font off) and 0 asks for
            // dark ones. The ImmersionBar is created lazily and shared with initTitleBar, which
            // calls init() on it only in no-title-bar mode.
            if("1".equals(darkStatusBar1)||"1".equals(darkStatusBar2)) {
                if (mImmersionBar == null) {
                    mImmersionBar = ImmersionBar.with(getActivity());
                }
                mImmersionBar.statusBarDarkFont(false);
            }
            // Both checks run, so if one source says 1 and the other 0, this second branch wins
            // and dark font is set.
            if("0".equals(darkStatusBar1)||"0".equals(darkStatusBar2)) {
                if (mImmersionBar == null) {
                    mImmersionBar = ImmersionBar.with(getActivity());
                }
                mImmersionBar.statusBarDarkFont(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
    }

    public abstract boolean isDebug();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before onActivityCreated, which loads the url read here; the JsHandlerFactory
        // registration is undone in onDestroy.
        handleArgments();
        JsHandlerFactory.addJsHost(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onViewCreated, so mWebView already exists. Nothing is loaded when no URL was
        // found.
        if (!TextUtils.isEmpty(url)) {
            loadUrl(url);
        }
    }

    public String getValueFromScheme(String key) {
        // The cast relies on getContext returning the hosting activity, which this class's
        // override does while the fragment is attached. Without intent data the result is null.
        Uri uri = ((Activity) getContext()).getIntent().getData();
        if (uri == null) {
            return null;
        }
        return uri.getQueryParameter(key);
    }

    @Override
    public void loadUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        this.mWebView.loadUrl(url);
        // The field changes only for non-empty input, so an empty call leaves both the page and
        // url untouched.
        this.url = url;
    }

    protected void reload() {
        // Loads the stored url rather than the current page, so after in-page navigation it
        // returns to the last URL given to loadUrl.
        mWebView.loadUrl(url);
    }

    protected void handleArgments() {
        // The fragment argument "url" wins; the intent's url parameter is only a fallback.
        if (getArguments() != null) {
            this.url = getArguments().getString("url");
        }
        if (TextUtils.isEmpty(url)) {
            this.url = getValueFromScheme("url");

            try {
                Uri uri = Uri.parse(this.url);
                // Only a URL taken from the intent passes through this check. For the one listed
                // host the scheme becomes http while path and query are kept. A null url or host
                // throws here and is only printed, leaving url unchanged.
                if (uri.getHost().equals("m.beta.app.example")) {
                    this.url = uri.buildUpon().scheme("http").build().toString();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }


        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout must provide progress_bar, the lay_web_parent LinearLayout and the web_view
        // ViewStub; the video and url views are optional lookups.
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        progressBar = view.findViewById(R.id.progress_bar);
        mLayWeb = (LinearLayout) view.findViewById(R.id.lay_web_parent);
        ViewStub stub = (ViewStub) view.findViewById(R.id.web_view);
        // getWebLayoutId and getWebView must agree: the stub is replaced by that layout, and
        // getWebView then finds the WebView inside it.
        stub.setLayoutResource(getWebLayoutId());
        stub.inflate();
        this.mWebView = getWebView(view);
        // initWebView creates the chrome client that goBack reads, so it must run before any back
        // press.
        initWebView();

        mLayTitle = createDefaultTitleBar();
        // The params are kept so replaceTitleBar can insert a new bar with the same height.
        mTitleParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getContext().getResources().getDimensionPixelSize(R.dimen.titlebar_height));

        if (mLayTitle != null) {
            // Index 0 places the bar above the web content in the vertical layout.
            mLayWeb.addView((View) mLayTitle, 0, mTitleParams);
        }
        // Must be computed before initTitleBar, which reads it.
        mIsNoTitleBar = isFullscreen();
        initStatusBarStyle();
        initTitleBar();

        mLayVideo = (FrameLayout) view.findViewById(R.id.video);

        mTvUrl = (TextView) view.findViewById(R.id.url);
        if (mTvUrl != null) {
            CopyOnClickListener onClickListener = new CopyOnClickListener();
            mTvUrl.setOnClickListener(onClickListener);
        }
    }

    protected abstract int getBackIcon();

    protected void initTitleBar() {
        // Called from onViewCreated, replaceTitleBar and resetJsHandler, so each reset of handlers
        // restores the default buttons: the back icon calling goBack, and the other three slots
        // set again with null content.
        if (mIsNoTitleBar && getActivity() != null) {
            if (mImmersionBar == null) {
                mImmersionBar = ImmersionBar.with(getActivity());
            }
            mImmersionBar.init();
        }
        if (mLayTitle != null) {
            mLayTitle.showTitleBar(!mIsNoTitleBar);
            mLayTitle.setLLButton(null, getBackIcon(), false, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    goBack();
                }
            });
            getTitleBarHost().setLRButton(null, null, true, null);
            getTitleBarHost().setRLButton(null, null, true, null);
            getTitleBarHost().setRRButton(null, null, true, null);
        }

    }

    protected void initWebView() {

        WebSettings settings = mWebView.getSettings();
        mWebView.setWebChromeClient(createWebChromeClient());
        mWebView.setWebViewClient(createWebViewClient());
        mWebView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            mWebView.removeJavascriptInterface("searchBoxJavaBridge_");
        }
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
            // Lets pages start media playback without a user tap.
            mWebView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        }

        // The debugging switch is reached by reflection, and any failure is swallowed, so a debug
        // build still runs without remote debugging.
        if (isDebug()) {
            try {
                Method method = WebView.class.getMethod(
                        "setWebContentsDebuggingEnabled", new Class[]{
                                Boolean.TYPE
                        });
                // enable
                method.invoke(null, new Object[]{
                        Boolean.valueOf(true)
                });
            } catch (Exception ex) {
            }
        }

        // Applied after the clients are installed; subclasses change behaviour by overriding
        // setupWebSettings.
        setupWebSettings(settings);


        mWebView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                try {
                    // Downloads go to whatever activity handles ACTION_VIEW for the URL. If none
                    // exists, startActivity throws and the exception is only printed.
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public boolean canGoBack() {
        // With no url this returns false even when history exists, so goBack finishes the
        // activity.
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        return mWebView.canGoBack();
    }

    public void goBack() {
        // A custom view from the chrome client, such as fullscreen video, is closed first without
        // touching history.
        if (mWebChromeClient.mCustomView != null) {
            mWebChromeClient.onHideCustomView();
            return;
        }

        if (canGoBack()) {
            mWebView.goBack();
        } else {
            finish();
        }
    }

    @Override
    public void finish() {
        // Set first so loadJs refuses further scripts. The activity is finished only while the
        // fragment is attached.
        isFinished = true;
        mWebView.destroy();
        if (getActivity() == null) {
            return;
        }
        getActivity().finish();
    }

    @Override
    public void loadJs(String url) {
        if (isDebug()) {
            Log.d("WebFragment", "loadJS: " + url);
        }
        // Once finish or onDestroy has set isFinished, the url is logged instead of loaded.
        if (isFinished) {
            Log.e(TAG, "ZeusFragment is going to exit, can't load url=" + url);
            return;
        }
        mWebView.loadUrl(url);
    }

    @Override
    public void post(Runnable action) {
        // Queues the action on the WebView's message queue, which runs on the UI thread.
        mWebView.post(action);
    }

    @Override
    public JsHandler getJsHandler(String method) {
        return mJsHandlerMap.get(method);
    }

    @Override
    public void putJsHandler(JsHandler handler) {
        mJsHandlerMap.put(handler.jsBean().method, handler);
    }

    public void removeJsHandler(String method) {
        mJsHandlerMap.remove(method);
    }

    public JsHandler getSubscribeJsHandler(String method) {
        return mSubscribeJsHandlerMap.get(method);
    }

    @Override
    public void subscribe(String action, JsHandler handler) {
        mSubscribeJsHandlerMap.put(action, handler);
    }

    @Override
    public void unsubscribe(String action) {
        mSubscribeJsHandlerMap.remove(action);
    }

    @Override
    public void publish(String action) {
        // Wraps the action as {"action": action} and hands it to the JSON overload.
        JSONObject data = new JSONObject();
        try {
            data.put("action", action);
        } catch (JSONException e) {
            Log.e(TAG, e.toString());
        }
        publish(data);
    }

    @Override
    public void publish(JSONObject data) {
        try {
            // Any existing status is overwritten. For example, publish("login") sends
            // {"action":"login","status":"action"} to the handler subscribed under "login". If
            // data has no action key, the lookup gets null and nothing is dispatched.
            data.put("status", "action");
        } catch (JSONException e) {
            Log.e(TAG, e.toString());
        }
        JsHandler handler = getSubscribeJsHandler(data.getString("action"));
        if (handler != null) {
            handler.jsCallback(data);
        }
    }

    @Override
    public void resetJsHandler() {
        mJsHandlerMap.clear();
        mSubscribeJsHandlerMap.clear();
        // Clearing both maps also reinstalls the title bar defaults through initTitleBar.
        initTitleBar();
    }

    @Override
    public void setBackgroundColor(int color) {
        mWebView.setBackgroundColor(color);
    }

    @Override
    public Context getContext() {
        // Falls back to the WebView's context when the fragment is detached, which needs mWebView
        // to have been created.
        return super.getActivity() == null ? mWebView.getContext() : super.getActivity();
    }

    @Override
    public void onDestroy() {
        // The null check covers a fragment destroyed before its view was created.
        if (mWebView != null) {
            mWebView.destroy();
        }
        this.isFinished = true;
        JsHandlerFactory.removeJsHost(this);
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    protected void setupWebSettings(WebSettings webSettings) {
        webSettings.setBuiltInZoomControls(false);
        webSettings.setSupportZoom(false);
        webSettings.setSaveFormData(false);
        webSettings.setSavePassword(false);
        webSettings.setAllowFileAccess(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setDomStorageEnabled(true);

        // databases
        webSettings.setDatabaseEnabled(true);
        // Database files go under the app's database path with the name webview; the app cache
        // goes to a webview folder in the cache dir.
        String databasePath = getContext().getApplicationContext().getDatabasePath("webview").getAbsolutePath();
        webSettings.setDatabasePath(databasePath);

        // app cache
        webSettings.setAppCacheEnabled(true);
        String appCachePath = getContext().getApplicationContext().getCacheDir().getAbsolutePath() + File.separator + "webview";
        webSettings.setAppCachePath(appCachePath);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);

        // Location
        webSettings.setGeolocationEnabled(true);

        if (Build.VERSION.SDK_INT >= 16) {
            Class<?> clazz = webSettings.getClass();
            try {
                // Looked up by reflection, and any failure is ignored, leaving the WebView's own
                // default.
                Method method = clazz.getMethod("setAllowUniversalAccessFromFileURLs", boolean.class);
                if (method != null) {
                    method.invoke(webSettings, false);
                }
            } catch (Exception e) {
            }
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Compatibility mode lets some HTTP resources load on HTTPS pages.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
    }

    protected WebViewClient createWebViewClient() {
        // Kept in fields so goBack can check the chrome client's custom view and subclasses can
        // reach the view client.
        mWebViewClient = new BaseWebViewClient(this);
        return mWebViewClient;
    }

    protected WebChromeClient createWebChromeClient() {
        mWebChromeClient = new BaseWebChromeClient(this);
        return mWebChromeClient;
    }

    public abstract ITitleBar createDefaultTitleBar();

    @Deprecated
    public int getLayoutId() {
        return R.layout.fragment_web;
    }

    public int getWebLayoutId() {
        return R.layout.web_webview;
    }

    public WebView getWebView(View view) {
        return (WebView) view.findViewById(R.id.layout_webview);
    }

    @Override
    public void replaceTitleBar(ITitleBar titleBar) {
        // Needs onViewCreated to have run, since mLayWeb and mTitleParams are set there; the new
        // bar takes index 0 and then gets the default buttons.
        mLayWeb.removeView((View) mLayTitle);
        mLayTitle = titleBar;
        mLayWeb.addView((View) mLayTitle, 0, mTitleParams);
        initTitleBar();
    }


    @Override
    @Deprecated
    public int getDomainPermission() {
        return configDomainPermission(getUrl());
    }

    @Override
    @Deprecated
    public int configDomainPermission(String url) {
        // Since isInWhiteList here returns true for every url, the result is 0xFF unless a
        // subclass overrides it.
        return isInWhiteList(url) ? 0xFF : 0;
    }

    protected boolean isInWhiteList(String url) {
        return true;
    }

    @Override
    public boolean isOnScroll() {
        // Scroll state is not tracked: this always returns false, and setOnScroll ignores its
        // argument.
        return false;
    }

    @Override
    public void setOnScroll(boolean isOnScroll) {

    }

    @Override
    public ITitleBar getTitleBarHost() {
        return mLayTitle;
    }

    public boolean isActivated() {
        // True only while not finished, visible and attached to an activity.
        return !isFinished && isVisible() && getActivity() != null;
    }

    public String getUrl() {
        return url;
    }
}
