/*
 * A chrome client tied to one web fragment. It hides the title-bar progress once loading reaches
 * 100, and places a page's full-screen view over the activity's whole decor view. mCustomView
 * records the view currently shown, so a second request is refused and hiding runs only once. The
 * saved callback is told when the view is removed.
 */
package com.miridor.web;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.widget.FrameLayout;

/**
 * 网页全屏播放视频：onShowCustomView 把视频视图盖在整个窗口上，onHideCustomView 移除并通知网页。
 * 进度到 100 时隐藏标题栏的进度条。
 */
public class BaseWebChromeClient extends WebChromeClient {

    private final WebFragment mFragment;
    /**
     * Non-null while a full-screen view is attached to the decor view.
     */
    View mCustomView;
    private CustomViewCallback mCustomViewCallback;

    public BaseWebChromeClient(WebFragment fragment) {
        this.mFragment = fragment;
    }

    @Override
    public void onProgressChanged(android.webkit.WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        // The title bar host may be absent, so it is checked before use.
        if (newProgress >= 100 && mFragment.getTitleBarHost() != null) {
            mFragment.getTitleBarHost().showProgressBar(false);
        }
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        if (mCustomView != null) {
            // Only one full-screen view is allowed at a time; refusing a second one tells the page
            // straight away.
            callback.onCustomViewHidden();
            return;
        }
        Activity activity = mFragment.getActivity();
        if (activity == null) {
            // Without an activity there is no window to add to, so the request is refused.
            callback.onCustomViewHidden();
            return;
        }
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        decor.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mCustomView = view;
        mCustomViewCallback = callback;
    }

    @Override
    public void onHideCustomView() {
        if (mCustomView == null) {
            return;
        }
        // Removes the view from whichever parent currently holds it.
        if (mCustomView.getParent() instanceof ViewGroup) {
            ((ViewGroup) mCustomView.getParent()).removeView(mCustomView);
        }
        // Cleared so the next show request is accepted.
        mCustomView = null;
        if (mCustomViewCallback != null) {
            mCustomViewCallback.onCustomViewHidden();
            // Set to null so the page is told only once.
            mCustomViewCallback = null;
        }
    }
}
