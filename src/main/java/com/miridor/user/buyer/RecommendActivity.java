package com.miridor.user.buyer;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.miridor.android.R;
import com.miridor.helpers.NavigationHelper;
import com.miridor.lib.account.AccountService;
import com.miridor.lib.interfaces.IViewInit;
import com.miridor.lib.log.Log;
import com.miridor.main.PNSlideActivity;
import com.miridor.share.ShareBean;
import com.miridor.share.ShareListener;
import com.miridor.share.ShareManager;
import com.miridor.web.ShareInfo;

public class RecommendActivity extends PNSlideActivity implements IViewInit {

    /**
     * Static launcher; the activity needs no extras.
     */
    public static void actionStart(Context context) {
        context.startActivity(new Intent(context, RecommendActivity.class));
    }

    private WebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_recommend);
        findView();
        initView();
        setListener();
        getData();
    }

    @Override
    public void findView() {
        mWebView = (WebView) findViewById(R.id.wv_recommend);
    }

    @Override
    public void initView() {
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // Appends the token to the existing user agent with no separator, so every request from
        // this WebView carries it.
        webSettings.setUserAgentString(webSettings.getUserAgentString() + "soltebex");
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // A null URL returns false, which leaves loading to the WebView.
                if (url == null) return false;
                // Bridge URLs return true, so they are consumed and the WebView never navigates to
                // them.
                if (url.startsWith("js://_")) {
                    Log.d("jsbrige", url);
                    parseJsScheme(url);
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, url);
            }
        });
    }

    @Override
    public void setListener() {
    }

    @Override
    public void getData() {
        // Cookies are set only for a logged-in account; anonymous users load the page without
        // them.
        if (AccountService.getInstance().isLogined()) {
            // On older Android versions, CookieSyncManager.createInstance must run before
            // getInstance, otherwise getInstance throws IllegalStateException.
            CookieSyncManager.createInstance(this);
            CookieManager.getInstance().setCookie(".ticketapp.example", "pnid=" + AccountService.getInstance().userId());
            CookieManager.getInstance().setCookie(".ticketapp.example", "pner=" + AccountService.getInstance().getPner());
            // Syncing before loadUrl below lets the first page request carry the new cookies.
            CookieSyncManager.getInstance().sync();
        }
        mWebView.loadUrl(NavigationHelper.getMSiteUrl("https://m.ticketapp.example/user/recommend.html"));
    }

    /**
     * Example: a URL with method=share and params={"title":"T","desc":"D","imgUrl":"I","link":"L"}
     * becomes ShareInfo("T","D","I","L") and is passed to share. A missing method returns early,
     * any other method does nothing, and share is skipped when params give no JSON object.
     */
    private void parseJsScheme(String url) {
        Uri parseUri = Uri.parse(url);
        String method = parseUri.getQueryParameter("method");
        String params = parseUri.getQueryParameter("params");
        parseUri.getQueryParameter("callback");
        JSONObject jsonParams = JSON.parseObject(params);
        if (method == null) return;
        switch (method) {
            case "share":
                if (jsonParams == null) break;
                ShareInfo shareInfo = new ShareInfo(jsonParams.getString("title"), jsonParams.getString("desc"), jsonParams.getString("imgUrl"), jsonParams.getString("link"));
                share(shareInfo);
                break;
        }
    }

    private void share(ShareInfo shareInfo) {
        // Only the title, description and link are copied from the ShareInfo into the ShareBean
        // handed to ShareManager.
        ShareBean shareBean = new ShareBean();
        shareBean.setTitle(shareInfo.title);
        shareBean.setDesc(shareInfo.desc);
        shareBean.setLink(shareInfo.link);
        ShareManager.share(this, shareBean, new ShareListener() {
            @Override
            public void onSuccess(String body) {

            }

            @Override
            public void onError(String body) {

            }

            @Override
            public void onCancel(String body) {

            }

            @Override
            public void onSelect(String body) {

            }
        });
    }

}
