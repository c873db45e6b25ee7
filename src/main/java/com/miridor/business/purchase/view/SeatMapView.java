/*
 * Shows the seat map as a web page in a WebView, as an ISeatMapView alternative to the native map.
 * The app talks to the page by loading javascript: URLs that set fields on window.PNSeatMap, and
 * the page talks back by navigating to a custom js scheme. shouldOverrideUrlLoading intercepts
 * those navigations and parseJsScheme turns them into SeatMapViewHandler calls. The lifecycle
 * methods and setData are empty, so the page holds all of the map state.
 */
package com.miridor.business.purchase.view;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.miridor.android.R;
import com.miridor.business.purchase.view.service.SeatMapBean;
import com.miridor.helpers.NavigationHelper;
import com.miridor.lib.helpers.DebugHelper;
import com.miridor.lib.log.Log;
import com.miridor.lib.model.TicketCategory;
import com.miridor.lib.model.TicketGroup;

public class SeatMapView extends LinearLayout implements ISeatMapView {
    private SeatMapViewHandler handler;
    private WebView mWVSeatMap;

    /**
     * Set when the page reports seatMapReady.
     */
    private boolean mSeatMapReady;

    public SeatMapView(Context context) {
        super(context);
        init();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

    }

    public SeatMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @Override
    public void onSaveInstanceState(@Nullable Bundle outState) {

    }

    public SeatMapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @Override
    public void onStart() {


    }

    @Override
    public void onStop() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onLowMemory() {

    }

    private void init() {
        inflate(getContext(), R.layout.seat_map_view, this);

        initWebView();
    }

    public void loadEvent(Integer eventId) {
        // The page address is passed through NavigationHelper.getMSiteUrl and the event id is
        // appended after that, so a null id appends the text "null".
        mWVSeatMap.loadUrl(NavigationHelper.getMSiteUrl("https://m.seatmap.example/activity/seat-map-view.html?eventId=") + eventId);
    }

    private void initWebView() {
        mWVSeatMap = findViewById(R.id.webview);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Remote debugging follows DebugHelper, and it is only set on KitKat and above, where
            // this API exists.
            WebView.setWebContentsDebuggingEnabled(DebugHelper.INSTANCE.enableWebViewDebugApi());
        }
        WebSettings webSettings = mWVSeatMap.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // Appends a fixed token to the default user agent, with no separator between them.
        webSettings.setUserAgentString(webSettings.getUserAgentString()
                + "soltebex");

        mWVSeatMap.setWebViewClient(new WebViewClient() {
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url == null) return false;

                // Navigations to the js scheme are consumed by returning true, so the WebView
                // never tries to load them as pages.
                if (url.startsWith("js://_")) {
                    Log.d("jsbrige", url);
                    parseJsScheme(url);
                    return true;
                }

                return super.shouldOverrideUrlLoading(view, url);
            }
        });
    }

    private void parseJsScheme(String url) {
        Uri uri = Uri.parse(url);

        String method = uri.getQueryParameter("method");
        // params is parsed before method is checked; unknown methods and seatMapSelectArea fall
        // through without doing anything.
        JSONObject params = JSON.parseObject(uri.getQueryParameter("params"));
        if (method == null) return;
        switch (method) {
            case "seatMapReady":
                mSeatMapReady = true;
                if (handler != null) {
                    handler.onReady();
                }
                break;
            case "seatMapSelectRow":
                if (handler != null) {
                    handler.onSelectRow(params);
                }
                break;

            case "seatMapSelectArea":
                break;
        }

    }

    public void setHandler(SeatMapViewHandler handler) {
        this.handler = handler;
    }

    public void setTicketCategory(TicketCategory ticketCategory) {
        // The category is inserted through its string form. The window.PNSeatMap && guard turns
        // the statement into a no-op while the page object is not yet defined.
        String categroyJS = ticketCategory != null ? ("javascript:window.PNSeatMap && (PNSeatMap.ticketCategoryId =" + ticketCategory + ")") : "javascript:window.PNSeatMap && (PNSeatMap.ticketCategoryId = null)";
        loadJs(categroyJS);
    }

    @Override
    public void setData(SeatMapBean seatMapBean) {

    }

    public void setEventId(Integer eventId) {
        String categroyJS = "javascript:window.PNSeatMap && (PNSeatMap.eventId=" + eventId + ")";
        loadJs(categroyJS);
    }

    // js interface
    public void setTicket(TicketGroup ticketGroup) {
        String categroyJS;
        if (ticketGroup == null) {
            categroyJS = "javascript:window.PNSeatMap && (PNSeatMap.currentTicket = null)";
        } else {
            // Only the row id, area id and sale price are sent, as a JSON literal assigned to
            // currentTicket.
            JSONObject params = new JSONObject();
            params.put("ticketRowId", ticketGroup.getTicketRowId());
            params.put("ticketAreaId", ticketGroup.getTicketAreaId());
            params.put("salePrice", ticketGroup.getSalePrice());
            categroyJS = "javascript:window.PNSeatMap && (PNSeatMap.currentTicket =" + params.toJSONString() + ")";
        }

        loadJs(categroyJS);
    }

    private void loadJs(String js) {
        // Posting puts loadUrl on the WebView's queue, so calls run on the UI thread in the order
        // they were made.
        mWVSeatMap.post(new Runnable() {
            @Override
            public void run() {
                Log.d("loadUrl", js);
                mWVSeatMap.loadUrl(js);
            }
        });
    }
}
