/*
 * Shows a show's introduction page in a bridge-enabled web view and collapses it behind a "more"
 * control. onFinishInflate wires the views, the expand click, the bridge host and a page-finished
 * listener that hides the progress bar. bindData loads a mobile-site page built from the activity
 * id. As bridge host, it turns page requests into app navigation or closing the host Activity.
 */
package com.miridor.business.activity;

import android.app.Activity;
import android.content.Context;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.alibaba.fastjson.JSONObject;
import com.obdelia.azeroth.utils.ActivityUtils;
import com.obdelia.azeroth.web.JsBridgeHost;
import com.obdelia.azeroth.web.JsBridgeWebView;
import com.miridor.analytics.PNViewEventRecorder;
import com.miridor.helpers.NavigationHelper;
import com.miridor.lib.R;
import com.miridor.lib.model.ShowDetailBean;
import com.miridor.web.PnJsBridgeWebView;

/**
 * @ Description: 项目介绍
 **/

public class ShowDetailIntroView extends LinearLayout implements JsBridgeHost {
    private ProgressBar mProgressBar;

    private PnJsBridgeWebView introWebView;
    private View layIntroMore;

    public ShowDetailIntroView(Context context) {
        super(context, null);
    }

    public ShowDetailIntroView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        mProgressBar = findViewById(R.id.progress_bar);
        introWebView = findViewById(R.id.web_view);
        layIntroMore = findViewById(com.miridor.android.R.id.lay_intro_more);
        // Tapping "more" swaps the web view's layout params to MATCH_PARENT in both directions and
        // hides the control, so expansion happens once and cannot be undone here.
        layIntroMore.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The change is queued on the web view's message queue, so it runs on the UI
                // thread after the current event has been handled.
                introWebView.post(new Runnable() {
                    @Override
                    public void run() {
                        introWebView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                        layIntroMore.setVisibility(View.GONE);
                        PNViewEventRecorder.onClick("演出简介-更多", ActivityDetailActivity.class);
                    }
                });
            }
        });
        introWebView.bindJsBridgeHost(this);
        introWebView.setWebViewListener(new JsBridgeWebView.WebViewListener() {
            @Override
            public void onPageFinished(WebView webView, String s) {
                // The progress bar goes away only on the first page-finished event; reloading does
                // not show it again.
                mProgressBar.setVisibility(View.GONE);
            }
        });
    }

    public void bindData(ShowDetailBean showDetailBean) {
        // Missing bean or activity returns without loading anything, so the web view keeps its
        // earlier page.
        if(showDetailBean == null || showDetailBean.getActivity() == null){
            return;
        }
        // The page address carries the activity id as a query parameter and is passed through
        // getMSiteUrl before loading.
        String slideJson = NavigationHelper.getMSiteUrl("https://m.ticket.example/activity/more-detail-piece.html?id="+showDetailBean.getActivity().getId());
        introWebView.loadUrl(slideJson);
    }


    /**
     * URLs requested by the page go to NavigationHelper.goTo with this view's context.
     */
    @Override
    public void startActivity(String url) {
        NavigationHelper.goTo(getContext(), url);
    }

    @Override
    public void finish() {
        // Closes the Activity that holds this view; nothing happens if none is found.
        Activity activity = ActivityUtils.getActivity(ShowDetailIntroView.this);
        if (activity != null) {
            activity.finish();
        }
    }

    @Override
    public void initShare(JSONObject params) {

    }
}
