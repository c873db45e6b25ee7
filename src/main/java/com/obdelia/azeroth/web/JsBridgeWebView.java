/*
 * WebView subclass that lets pages call native code through custom-scheme URLs. A subclass
 * supplies two schemes, the query keys and the handlers. bindJsBridgeHost stores the host and runs
 * init, which reads those values, enables JavaScript, installs the routing client and fills the
 * handler map. On navigation, the client sends app-scheme URLs to the host's startActivity and
 * bridge-scheme URLs to the handler named by the method query parameter. It does so only when the
 * current page shares the origin recorded by loadUrl. Handlers reply through javascript: URLs,
 * which loadUrl passes through without changing that origin.
 */
package com.obdelia.azeroth.web;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.webkit.DownloadListener;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * JsBridge WebView Class
 * how to use:
 * 1. JsBridgeHandlerImpl viewHandler = new viewHandler();
 * 2. viewHandler.setJsBridgeHost(Activity)
 * 3. bhWebView.registerHandler("viewRequestUrl", viewHandler);
 *
 *
 */
public abstract class JsBridgeWebView extends WebView {

    private final String TAG = this.getClass().getName();
    private String mAppScheme; //应用自身的 Scheme, 例如 cms://
    private String mJsBridgeScheme; //JSBridge 的 Scheme, 例如 cmsbg://
    private String mParamsKey; //参数在 url 中的 key
    private String mMethodKey; //方法在 url 中的 key
    private String mCallbackKey; //回调 js 函数的 key
    private JsBridgeHost mJsBridgeHost; //应用 host
    /**
     * Keyed by method name; registering a name again replaces the earlier handler.
     */
    private Map<String, JsBridgeHandler> mJsBridgeHandlers = new HashMap<>(); //jsbridge handler
    private WebViewListener mWebViewListener;
    /**
     * Null until loadUrl gets a non-javascript URL; while it is null, the origin check fails and
     * every scheme URL is swallowed.
     */
    private String mLoadedOrigin; //origin (scheme://host:port) of the page the app itself loaded

    public JsBridgeWebView(Context context) {
        super(context);
    }

    public JsBridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public JsBridgeWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    protected abstract String getAppScheme();
    protected abstract String getJsScheme();
    protected abstract String getParamsKey();
    protected abstract String getMethodKey();
    protected abstract String getCallbackKey();
    protected abstract void registerHandler(Map<String, JsBridgeHandler> bridgeHandlers);

    /**
     * The routing client is installed only by init, so this must run before the page is loaded for
     * any bridge call to work.
     */
    public void bindJsBridgeHost(JsBridgeHost bridgeHost) {
        mJsBridgeHost = bridgeHost;
        init();
    }


    /**
     * 初始化
     */
    public void init() {
        // The scheme and key fields are read first, because the client installed below compares
        // every URL against them.
        initKeyword();
        setVerticalScrollBarEnabled(false);
        setHorizontalScrollBarEnabled(false);
        getSettings().setJavaScriptEnabled(true);
        setWebViewClient(new JsBridgeWebViewClient());
        // Names the subclass puts here can later be replaced through registerHandler(String,
        // JsBridgeHandler).
        registerHandler(mJsBridgeHandlers);

        try {
            // setMixedContentMode only exists from API level 21, hence the version check.
            if (Build.VERSION.SDK_INT >= 21) {
                getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Downloads are not saved by the view. The URL goes to whatever app handles ACTION_VIEW;
        // if none does, the thrown exception is caught and printed.
        setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    getContext().startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Keeps the origin of the page the app loads; a javascript: callback is no page and keeps it.
     */
    @Override
    public void loadUrl(String url) {
        // Only page loads update the origin, so a handler's callback cannot move the recorded
        // origin.
        if (url != null && !url.startsWith("javascript:")) {
            mLoadedOrigin = origin(url);
        }
        super.loadUrl(url);
    }

    private static String origin(String url) {
        Uri uri = Uri.parse(url);
        return uri.getScheme() + "://" + uri.getAuthority();
    }

    /**
     * 注册接口处理
     * @param method :  处理接口方法名
     * @param handler : 处理接口实现
     */
    public void registerHandler(String method, JsBridgeHandler handler) {
        mJsBridgeHandlers.put(method, handler);
    }
    /**
     * 获取处理器
     * @param method : 处理接口方法名
     */
    public JsBridgeHandler getJsBridgeHandler(String method) {
        return mJsBridgeHandlers.get(method);
    }

    private void initKeyword() {
        mAppScheme = getAppScheme();
        mJsBridgeScheme = getJsScheme();
        mMethodKey = getMethodKey();
        mParamsKey = getParamsKey();
        mCallbackKey = getCallbackKey();
    }

    /**
     * Scheme 处理
     * @param url url 字符串
     */
    private boolean handleUrl(String url) {
        Uri uri = Uri.parse(url);
        // If the method parameter is missing or names no registered handler, the map lookup gives
        // null and nothing runs.
        String method = uri.getQueryParameter(mMethodKey);
        parseJsScheme(mJsBridgeHandlers.get(method), url);

        // Always true, so the WebView never tries to load a bridge URL as a page.
        return true;
    }

    /**
     * 解析 JsBridge Scheme
     * @param handler : handler
     * @param url : url string
     */
    private boolean parseJsScheme(final JsBridgeHandler handler, String url) {
        // An unknown method runs no handler and sends no callback, so the page gets no reply.
        if (handler != null) {
            Uri uri = Uri.parse(url);

            handler.jsBridgeBean().url = url;
            handler.jsBridgeBean().method = uri.getQueryParameter(mMethodKey);
            handler.jsBridgeBean().params = uri.getQueryParameter(mParamsKey);
            handler.jsBridgeBean().method = uri.getQueryParameter(mMethodKey);
            handler.jsBridgeBean().callback = uri.getQueryParameter(mCallbackKey);

            try {
                // A JSONException from malformed params leaves an empty object instead, so exec
                // gets an object to read.
                handler.jsBridgeBean().jsonObject = JSON.parseObject(handler.jsBridgeBean().params);
            } catch (JSONException e) {
                handler.jsBridgeBean().jsonObject = new JSONObject();
            }

            // Host and view are set before doExec, so exec can use getJsBridgeHost and jsCallback.
            handler.setJsBridgeHost(mJsBridgeHost);
            handler.setWebView(this);
            // exec runs synchronously inside shouldOverrideUrlLoading, on the thread the WebView
            // calls its client on.
            handler.doExec();
        }

        return true;
    }

    /**
     * 打开其他应用 Scheme 跳转页面
     * @param urlString : 其他应用 scheme
     */
    private void openAppScheme(String urlString) {
        mJsBridgeHost.startActivity(urlString);
    }

    /**
     * init installs its own client, and setWebViewClient would replace it and stop routing, so
     * page events are exposed through this listener instead.
     */
    public interface WebViewListener {
        void onPageFinished(WebView view, String url);
        void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error);
    }

    public void setWebViewListener(WebViewListener listener) {
        mWebViewListener = listener;
    }

    private class JsBridgeWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            try {
                // An empty URL is swallowed rather than loaded.
                if (TextUtils.isEmpty(url)) {
                    return true;
                } else if ((url.startsWith(mAppScheme) || url.startsWith(mJsBridgeScheme))
                        && (view.getUrl() == null || !origin(view.getUrl()).equals(mLoadedOrigin))) {
                    // Only pages of the origin the app loaded may open app screens or call the bridge.
                    return true;
                } else if (url.startsWith(mAppScheme)) {
                    // Returning true keeps the WebView from trying to load the app-scheme URL
                    // itself.
                    openAppScheme(url);
                    return true;
                } else if (url.startsWith(mJsBridgeScheme)) {
                    return handleUrl(url);
                }

            } catch (Exception e) {
                // Any failure while routing swallows the URL, so a bad scheme URL is never loaded
                // as a page.
                e.printStackTrace();
                return true;
            }

            // Other URLs get the default handling, and the view loads them itself. Such in-page
            // navigation does not go through loadUrl, so after moving to another origin, scheme
            // URLs are swallowed.
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // The listener is told after the default handling.
            super.onPageFinished(view, url);
            if (mWebViewListener != null) {
                mWebViewListener.onPageFinished(view, url);
            }
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            // The error is forwarded unchanged after the default handling.
            super.onReceivedError(view, request, error);
            if (mWebViewListener != null) {
                mWebViewListener.onReceivedError(view, request, error);
            }
        }
    }
}
