package com.miridor.web;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.miridor.web.jsb.JsHandler;
import com.miridor.web.jsb.JsHandlerFactory;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class BaseWebViewClient extends WebViewClient {

    protected static final String TAG = "BaseWebViewClient";
    private WebViewClientListener mClientListener;
    protected final WebFragment mFragment;

    /**
     * The %s slot receives the "event.key = value" assignments built in onPageFinished. They come
     * before initEvent, so page listeners can read them from the event, and the script also marks
     * document.dpReadyState as complete.
     */
    protected static final String JS_FUNCTION_PN = "javascript:(function(){var event = "
            + "document.createEvent(\"HTMLEvents\");event.osName = \"android\";%sevent.initEvent("
            + "\"PNJSBridgeReady\",true,false);document.dispatchEvent(event);document.dpReadyState='complete';})();";


    public BaseWebViewClient(WebFragment fragment) {
        this.mFragment = fragment;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        mFragment.mTvUrl.setText(url);
        if (mFragment.getTitleBarHost() != null) {
            mFragment.getTitleBarHost().showProgressBar(true);
        }
        mFragment.resetJsHandler();
        mFragment.ga();
        if (mClientListener != null) {
            mClientListener.onPageStarted(view, url, favicon);
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        //inject the bridge-ready event into the page
        try {
            // Each map entry becomes one assignment; for example, key appName becomes
            // event.appName = "<package>";. HashMap order means the assignments come in no fixed
            // order.
            StringBuffer buffer = new StringBuffer();
            Map<String, String> map = getJsReadyEventParams();
            Set<String> keySet = map.keySet();
            for (String key : keySet) {
                buffer.append(String.format("event.%s = \"%s\";", key, map.get(key)));
            }
            mFragment.loadJs(String.format(JS_FUNCTION_PN, buffer));
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (mClientListener != null) {
            mClientListener.onPageFinished(view, url);
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String error, String failingUrl) {
        super.onReceivedError(view, errorCode, error, failingUrl);
        if (mFragment.getTitleBarHost() != null) {
            mFragment.getTitleBarHost().showProgressBar(false);
            mFragment.getTitleBarHost().showTitleBar(true);
        }
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        if (mClientListener != null) {
            mClientListener.onReceivedError(view, request, error);
        }
    }

    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        super.onReceivedHttpError(view, request, errorResponse);
        if (mClientListener != null) {
            mClientListener.onReceivedHttpError(view, request, errorResponse);
        }
    }

    /**
     * 获取注入js的参数
     */
    public Map<String, String> getJsReadyEventParams() {
        // Entries are added one by one. If the package lookup throws, the entries already added
        // are kept and appVersion is missing from the event.
        Map<String, String> map = new HashMap<>();
        try {
            map.put("osVersion", Build.VERSION.RELEASE);
            map.put("appName", mFragment.getContext().getPackageName());
            map.put("appVersion", mFragment.getContext().getPackageManager()
                    .getPackageInfo(mFragment.getContext().getPackageName(), 0).versionName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webview, String url) {
        // Returning false lets the WebView load the URL itself.
        if (null == url) {
            return false;
        }
        if (!url.startsWith("http://") && !url.startsWith("https://") && !url.startsWith("file:///")) {
            if (openExternalUrl(url)) {
                return true;
            }
        }
        if (url.startsWith("js://_")) {
            JsHandler jsHandler = JsHandlerFactory.createJsHandler(mFragment, url);
            if (null != jsHandler) {
                // The handler is stored in the fragment before it executes.
                mFragment.putJsHandler(jsHandler);
                jsHandler.doExec();
                return true;
            }
        }
        return super.shouldOverrideUrlLoading(webview, url);
    }

    /**
     * 打开外部app
     */
    protected boolean openExternalUrl(String url) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            if (!url.startsWith("soltebex://")) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            // with options, as the support library's fragments started it: without them androidx's route goes
            // through BaseActivity.startActivityForResult(Intent, int), which drops the failure of a link no
            // activity handles, and a js:// call would count as opened here
            mFragment.startActivity(intent, new Bundle());
            return true;
        } catch (Exception e) {
            Log.e(TAG, "could not open url: " + url);
        }
        return false;
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        if (url.contains("pnimage://")) {
            url = url.replace("pnimage://", "");
            InputStream is = null;
            try {
                // The bitmap is requested with bounds of 1000 by 1000 and then rotated according
                // to the same file.
                Bitmap bmp = Utils.getSmallBitmap(url, 1000, 1000);
                bmp = Utils.rotateImageView(url, bmp);
                is = Utils.Bitmap2InputStream(bmp);
                return new WebResourceResponse("image/jpg", "UTF-8", is);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException e) {
                    }
                }
            }
        }
        return super.shouldInterceptRequest(view, url);
    }

    /**
     * Only one listener is held; a new call replaces the previous one, and null stops the
     * callbacks.
     */
    public void setClientListener(WebViewClientListener listener) {
        this.mClientListener = listener;
    }

    /**
     * Only onPageFinished must be implemented; the other callbacks default to doing nothing.
     */
    public interface WebViewClientListener {

        void onPageFinished(WebView view, String url);

        default void onPageStarted(WebView view, String url, Bitmap favicon) {
        }

        default void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        }

        default void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        }
    }
}
