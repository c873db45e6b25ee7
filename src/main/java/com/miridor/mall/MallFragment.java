/*
 * Shows a mall web page in the PNWebFragment WebView and switches between the page, a progress
 * dialog and an error view. onViewCreated builds the full URL from the page path argument, the
 * debug flag and the login state, then loads it. onPageStarted clears the error flag and hides the
 * WebView, and main-frame errors set the flag. Each onPageFinished schedules a delayed runnable
 * that shows either the page or the error view and then calls the onPageLoadFinished hook. Account
 * events are forwarded to the page as messages.
 */
package com.miridor.mall;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.miridor.android.R;
import com.miridor.events.BottomTabClickEvent;
import com.miridor.lib.account.AccountService;
import com.miridor.lib.account.AccountUpdateEvent;
import com.miridor.lib.helpers.DebugHelper;
import com.miridor.lib.view.ITitleBar;
import com.miridor.web.PNWebFragment;

import org.greenrobot.eventbus.Subscribe;

public class MallFragment extends PNWebFragment {
    /**
     * Only main-frame errors set this, and onPageStarted resets it, so the runnable judges just
     * the latest main page load.
     */
    private boolean loadError = false;
    /**
     * Static, so every instance posts to the same main-thread Handler; removeCallbacks removes
     * only this instance's own loadFinished runnable.
     */
    private static final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable loadFinished = new Runnable() {
        @Override
        public void run() {
            if (loadError) {
                mWebView.setVisibility(View.GONE);
                showErrorView();
            } else {
                mWebView.setVisibility(View.VISIBLE);
                dismissErrorView();
            }
            dismissProgressDialog();
            onPageLoadFinished();
        }
    };

    public static MallFragment newInstance(String pagePath) {
        MallFragment fragment = new MallFragment();
        Bundle args = new Bundle();
        args.putString("pagePath", pagePath);
        fragment.setArguments(args);
        return fragment;
    }

    public String getPagePath() {
        Bundle args = getArguments();
        if (args == null) return "";
        return args.getString("pagePath");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_mall, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Must be assigned before loadUrl, because onPageStarted and the load-finished runnable
        // call dismissErrorView and showErrorView on it.
        mErrorView = view.findViewById(R.id.network_error_view);
        loadUrl();
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        loadError = false;
        mWebView.setVisibility(View.GONE);
        showProgressDialog();
        dismissErrorView();
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        // 只有请求发生在主页面，才会显示错误页面
        if (request.isForMainFrame()) {
            loadError = true;
        }
    }

    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        super.onReceivedHttpError(view, request, errorResponse);
        if (request.isForMainFrame()) loadError = true;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);

        // 延迟处理加载结果，重复触发时只保留最后一次
        handler.removeCallbacks(loadFinished);
        // Debounce example: if onPageFinished fires at 0 ms and again at 300 ms, the first post is
        // cancelled and the result is applied once, at 800 ms.
        handler.postDelayed(loadFinished, 500);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    // 拼接商城页面的完整链接并载入，包含路由和参数
    private void loadUrl() {
        String path = getPagePath();
        if (getPagePath().isEmpty()) path = "/pages/tabs/Home/index";

        String url = "https://";
        url += DebugHelper.INSTANCE.isBetaApi() ? "beta.shop.example" : "shop.example";
        url += path;
        // Guarantees a query string: the home path yields
        // /pages/tabs/Home/index?&storeId=1348&pn=app, while /pages/goods/detail?id=42 yields
        // ...?id=42&storeId=1348&pn=app.
        if (!url.contains("?")) url += "?";
        url += "&storeId=1348";
        url += "&pn=app";


        // 当用户已登录，附带手机号

        if (AccountService.getInstance().isLogined()) {
            // The URL is rebuilt on every call, so a retry from the error view picks up the
            // current login state.
            url += "&phone=" + AccountService.getInstance().profile().getMobileNo();
        }
        loadUrl(url);
    }


    @Subscribe
    public void onPnAccountUpdateEvent(AccountUpdateEvent event) {
        // Pushes the login state into the loaded page: a JSON action carrying the phone number
        // when logged in, otherwise the plain PNLogOutEvent string.
        if (AccountService.getInstance().isLogined()) {
            JSONObject json = new JSONObject();
            json.put("action", "PNLoginEvent");
            json.put("phone", AccountService.getInstance().profile().getMobileNo());
            publish(json);
        } else {
            publish("PNLogOutEvent");
        }
    }

    @Subscribe
    public void onBottomTabClickEvent(BottomTabClickEvent event) {
        // Reacts only when the previous tab position was 2, and then removes the assureLogin JS
        // handler.
        if (event.getLastPosition() == 2) removeJsHandler("assureLogin");
    }

    /**
     * Empty hook that runs at the end of each debounced load result, after the progress dialog is
     * dismissed, whether or not an error occurred.
     */
    public void onPageLoadFinished() {

    }


    private View mErrorView;

    private void showErrorView() {
        TextView tvMainTitle = mErrorView.findViewById(R.id.tv_network_error_main_title);
        TextView tvSubTitle = mErrorView.findViewById(R.id.tv_network_error_second_title);
        TextView tvRetry = mErrorView.findViewById(R.id.btn_network_error_retry);

        tvMainTitle.setText("加载出错");
        tvSubTitle.setText("别紧张，试试看刷新页面～");

        // Retry rebuilds the URL and reloads; the listener is set again each time the error view
        // is shown.
        tvRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadUrl();
            }
        });
        mErrorView.setVisibility(View.VISIBLE);
    }

    private void dismissErrorView() {
        mErrorView.setVisibility(View.GONE);
    }


    @Override
    public ITitleBar createDefaultTitleBar() {
        return null;
    }
}
