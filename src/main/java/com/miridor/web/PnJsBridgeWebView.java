/*
 * Configures the bridge WebView for this app: it appends a marker to the user agent and registers
 * five page-callable handlers by method name. It supplies the schemes and key names the base class
 * uses to parse bridge calls, and it can cap its measured height.
 */
package com.miridor.web;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebSettings;

import com.obdelia.azeroth.utils.ActivityUtils;
import com.obdelia.azeroth.utils.ScreenAdaptUtils;
import com.obdelia.azeroth.utils.Utils;
import com.obdelia.azeroth.web.JsBridgeHandler;
import com.obdelia.azeroth.web.JsBridgeWebView;
import com.miridor.web.jsbridge.CloseWindowJsBridgeHandler;
import com.miridor.web.jsbridge.InitShareJsBridgeHandler;
import com.miridor.web.jsbridge.PreviewImageJsBridgeHandler;
import com.miridor.web.jsbridge.SaveImageJsBridgeHandler;
import com.miridor.web.jsbridge.ShareJsBridgeHandler;

import java.util.Map;

/**
 * 项目JsBridgeWebView
 */
public class PnJsBridgeWebView extends JsBridgeWebView {
    /**
     * -1 means no cap; any value of zero or more limits the height in onMeasure.
     */
    private int mMaxHeight = -1;

    public PnJsBridgeWebView(Context context) {
        super(context);
    }

    public PnJsBridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PnJsBridgeWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void init() {
        super.init();
        WebSettings webSettings = getSettings();
        // Appended with no separating space, straight onto the existing string.
        webSettings.setUserAgentString(webSettings.getUserAgentString() + "soltebex");
    }

    @Override
    protected void registerHandler(Map<String, JsBridgeHandler> configMap) {
        // Each key is the method name a page uses to reach that handler.
        configMap.put("removeWebview", new CloseWindowJsBridgeHandler());
        configMap.put("share", new ShareJsBridgeHandler());
        configMap.put("initShare", new InitShareJsBridgeHandler());
        configMap.put("previewImage", new PreviewImageJsBridgeHandler());
        configMap.put("saveImage", new SaveImageJsBridgeHandler());
    }

    @Override
    public void setOverScrollMode(int mode) {
        super.setOverScrollMode(mode);
        // Re-applies the custom screen density to the hosting activity each time the over-scroll
        // mode is set.
        ScreenAdaptUtils.setCustomDensity(ActivityUtils.findActivity(this.getContext()), Utils.getApp());
    }

    @Override
    protected String getAppScheme() {
        return "soltebex://";
    }

    @Override
    protected String getJsScheme() {
        return "js://";
    }

    @Override
    protected String getParamsKey() {
        return "params";
    }

    @Override
    protected String getCallbackKey() {
        return "callback";
    }

    @Override
    protected String getMethodKey() {
        return "method";
    }

    public void setMaxHeight(int maxHeight) {
        mMaxHeight = maxHeight;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The cap only lowers the height: with maxHeight 300 a measured 500 becomes 300, and a
        // measured 200 stays 200.
        if (mMaxHeight > -1 && getMeasuredHeight() > mMaxHeight) {
            setMeasuredDimension(getMeasuredWidth(), mMaxHeight);
        }
    }
}
