/*
 * Shows a full-screen, title-less web overlay. The page address comes from the "url" query
 * parameter of the launching intent's data URI. onCreate runs the IViewInit steps in order: it
 * finds the web view, binds this activity as the JS bridge host, then loads the page on a
 * transparent background.
 */
package com.miridor.main;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import com.miridor.android.R;
import com.miridor.lib.interfaces.IViewInit;
import com.miridor.web.JsBridgeActivity;
import com.miridor.web.PnJsBridgeWebView;

public class PopboxActivity extends JsBridgeActivity implements IViewInit {
    private final String TAG = "PopboxActivity";

    private PnJsBridgeWebView mWebView;
    private String url;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Window features and flags are applied before super.onCreate and setContentView, because
        // requestWindowFeature must be called before any content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_web_dialog);
        try {
            // If the data URI has no "url" parameter, getQueryParameter returns null and url stays
            // null.
            url = getIntent().getData().getQueryParameter("url");
        } catch (NumberFormatException e) {
            Log.d(TAG, "参数错误");
            e.printStackTrace();
            finishAfterTransition();
        }
        // Order matters: mWebView must be found before the bridge is bound to it and before
        // getData loads the page.
        findView();
        initView();
        setListener();
        getData();
    }

    @Override
    protected void initContentView() {
    }

    @Override
    protected void initTitleBar() {

    }

    @Override
    public void findView() {
        mWebView = findViewById(R.id.web_view);
    }

    @Override
    public void initView() {
        mWebView.bindJsBridgeHost(this);
    }

    @Override
    public void getData() {
        mWebView.loadUrl(url);
        // A transparent background lets the screen underneath show through the page.
        mWebView.setBackgroundColor(Color.TRANSPARENT);
    }

    @Override
    public void setListener() {
    }

    @Override
    public void setContentView(int layoutResID) {
        // Sets the layout straight on the window, bypassing the superclass's setContentView.
        getWindow().setContentView(layoutResID);
    }
}
