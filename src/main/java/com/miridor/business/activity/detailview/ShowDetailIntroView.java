/*
 * Shows a show's introduction as a web page inside a JS-bridge WebView whose height is first
 * capped at twice the screen height. A "more" control lifts the cap and then hides itself. The
 * view also acts as the bridge host, so pages can open app routes or close the hosting activity.
 * onFinishInflate sets up the WebView and listeners, and bindData then loads the page for one
 * activity.
 */
package com.miridor.business.activity.detailview;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.alibaba.fastjson.JSONObject;
import com.obdelia.azeroth.utils.ActivityUtils;
import com.obdelia.azeroth.utils.DisplayUtils;
import com.obdelia.azeroth.web.JsBridgeHost;
import com.obdelia.azeroth.web.JsBridgeWebView;
import com.obdelia.chat.R;
import com.miridor.analytics.PNViewEventRecorder;
import com.miridor.business.activity.ShowDetailActivity;
import com.miridor.helpers.NavigationHelper;
import com.miridor.lib.model.ShowDetailBean;
import com.miridor.web.PnJsBridgeWebView;

public class ShowDetailIntroView extends LinearLayout implements JsBridgeHost {
    private PnJsBridgeWebView introWebView;
    private ProgressBar mProgressBar;
    private View layIntroMore;

    public ShowDetailIntroView(Context context) {
        super(context, null);
    }

    public ShowDetailIntroView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mProgressBar = findViewById(R.id.progress_bar);
        introWebView = findViewById(R.id.introWebView);
        layIntroMore = findViewById(com.miridor.android.R.id.lay_intro_more);
        layIntroMore.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posted to the WebView's queue so the height change runs after any pending work
                // there. The max height becomes -1, the layout params switch to match_parent by
                // wrap_content, and the control is hidden so this happens once.
                introWebView.post(new Runnable() {
                    @Override
                    public void run() {
                        introWebView.setMaxHeight(-1);
                        introWebView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                        layIntroMore.setVisibility(GONE);
                        PNViewEventRecorder.onClick("演出简介-更多", ShowDetailActivity.class);
                    }
                });
            }
        });

        // Initial cap before "more" is tapped: for example, on a 2000-pixel-high screen the page
        // shows at most 4000 pixels.
        introWebView.setMaxHeight(DisplayUtils.getScreenHeight() * 2);
        introWebView.bindJsBridgeHost(this);
        introWebView.setWebViewListener(new JsBridgeWebView.WebViewListener() {
            @Override
            public void onPageFinished(WebView webView, String s) {
                // The spinner hides when a page finishes. The error callback does nothing, so
                // after a failed load the spinner stays unless onPageFinished still fires.
                mProgressBar.setVisibility(View.GONE);
            }

            @Override
            public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {

            }
        });
    }

    public void bindData(ShowDetailBean showDetailBean) {
        // With no bean or no activity, nothing loads and the spinner keeps showing.
        if (showDetailBean == null || showDetailBean.getActivity() == null) {
            return;
        }
        // The page URL is a fixed address plus the activity id, passed through
        // NavigationHelper.getMSiteUrl before loading.
        introWebView.loadUrl(NavigationHelper.getMSiteUrl("https://m.showsite.example/activity/more-detail-piece.html?id=" + showDetailBean.getActivity().getId()));
    }

    @Override
    public void startActivity(String url) {
        // Bridge calls that open a screen are routed through the same URL navigation the native
        // views use.
        NavigationHelper.goTo(getContext(), url);
    }

    @Override
    public void initShare(JSONObject jsonObject) {

    }

    @Override
    public void finish() {
        // Closes the activity found from this view's context, and does nothing if none can be
        // resolved.
        Activity activity = ActivityUtils.getActivity(this);
        if (activity != null) {
            activity.finish();
        }
    }
}
