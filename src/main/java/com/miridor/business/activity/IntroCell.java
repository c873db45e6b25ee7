/*
 * Shows an activity's introduction in a WebView and a separate notice text as one cell of a
 * cell-based fragment. onCreate has to run first: it inflates the shared root view, wires the
 * expand control and installs a WebViewClient that sends bridge URLs to JsHandler objects built
 * with this cell as their host. onCellDataChanged then takes an ActivityBean, picks the notice
 * text from its special-info details, loads the activity's detail page by id and attaches the root
 * view. onSuccess parses a detail response into the same text fields and toggles the intro
 * section, while previewImage answers bridge requests by opening an image browser.
 */
package com.miridor.business.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.valratro.imagebrowser.ImagesAlbumActivity;
import com.android.volley.NetworkResponse;
import com.android.volley.VolleyError;
import com.miridor.android.R;
import com.miridor.enums.ActivityDetailType;
import com.miridor.lib.base.Utils;
import com.miridor.lib.cell.Cell;
import com.miridor.lib.cell.CellFragment;
import com.miridor.lib.log.Log;
import com.miridor.lib.network.RequestListener;
import com.miridor.lib.network.RichRequest;
import com.miridor.lib.model.ActivityBean;
import com.miridor.lib.model.ActivityDetail;
import com.miridor.lib.view.ITitleBar;
import com.miridor.web.ShareInfo;
import com.miridor.web.jsb.JsHandler;
import com.miridor.web.jsb.JsHandlerFactory;
import com.miridor.web.jsb.JsHost;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class IntroCell extends Cell implements RequestListener, JsHost {
    /**
     * Set in onSuccess from DETAIL entries; only whether it is empty is used, to show or hide the
     * intro section.
     */
    private String introStr;
    /**
     * Written both by onCellDataChanged from the bean's details and by onSuccess from the
     * response, with a later non-empty entry replacing an earlier one.
     */
    private String noticeStr;
    private WebView introWebView;
    /**
     * Root of the cell layout, inflated once in onCreate and handed to addCellView on every data
     * change.
     */
    private View v;
    private View introLayout;
    private View noticeLayout;
    private View layIntroMore;
    private TextView noticeTextView;
    private ActivityBean mActivityBean;
    /**
     * Compared by reference in onSuccess, so only responses to this request are handled.
     */
    private RichRequest mDetailRequest;

    public IntroCell(CellFragment fragment) {
        super(fragment);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated without a parent and attached later through addCellView; the lookups below rely
        // on this layout holding those ids.
        v = LayoutInflater.from(getContext()).inflate(R.layout.cell_intro, null);

        introLayout = v.findViewById(R.id.layout_intro);
        noticeLayout = v.findViewById(R.id.layout_notice);
        introWebView = (WebView) v.findViewById(com.miridor.lib.R.id.web_view);
        layIntroMore = v.findViewById(R.id.lay_intro_more);
        noticeTextView = (TextView) v.findViewById(R.id.tv_notice);

        layIntroMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Queued through the WebView's own post so the resize runs on the UI thread after
                // the click returns. The new params are FrameLayout ones, so the WebView's parent
                // is expected to be a FrameLayout. The more control is then hidden for good.
                introWebView.post(new Runnable() {
                    @Override
                    public void run() {
                        introWebView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                        layIntroMore.setVisibility(View.GONE);
                    }
                });
            }
        });

        WebSettings webSetting = introWebView.getSettings();
        webSetting.setJavaScriptEnabled(true);
        // The marker is appended with no separator, so the agent string ends directly in
        // "...soltebex".
        webSetting.setUserAgentString(webSetting.getUserAgentString() + "soltebex");
        introWebView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                Log.d("HAHA", "XXXXX");
                // A null URL is left to the WebView by returning false.
                if (url == null) return false;

                // Bridge calls from the page are dispatched to a JS handler
                if (url.startsWith("js://_")) {
                    Log.d("jsbrige", url);
                    // The factory gets this cell as the JsHost, so a handler's callbacks land in
                    // the interface methods below. Returning true keeps the WebView from
                    // navigating to the bridge URL. With no matching handler, the URL falls
                    // through to default loading.
                    JsHandler jsHandler = JsHandlerFactory.createJsHandler(IntroCell.this, url);
                    if (jsHandler != null) {
                        jsHandler.doExec();
                        return true;
                    }
                }
                return super.shouldOverrideUrlLoading(view, url);
            }
        });
    }

    @Override
    public void onCellDataChanged(Serializable data) {
        super.onCellDataChanged(data);

        // With null data nothing is loaded, yet the root view is still attached at the end.
        if (data != null) {
            mActivityBean = (ActivityBean) data;
            List<ActivityDetail> ActivityDetailList = mActivityBean.getActivityDetails();
            // The notice block is only touched when the bean has details; with none, its
            // visibility stays as the layout declared it.
            if (ActivityDetailList != null && ActivityDetailList.size() > 0) {
                for (int i = 0; i < ActivityDetailList.size(); i++) {
                    ActivityDetail activityDetail = ActivityDetailList.get(i);
                    // Every detail is scanned, and the last SPECIAL_INFO entry with a non-empty
                    // description wins. Other types are ignored here, so the intro text comes only
                    // from onSuccess.
                    if (activityDetail.getType() == ActivityDetailType.SPECIAL_INFO.code && !TextUtils.isEmpty(activityDetail.getDetailDesc())) {
                        noticeStr = activityDetail.getDetailDesc();
                    }
                }

                if (!TextUtils.isEmpty(noticeStr)) {
                    noticeLayout.setVisibility(View.VISIBLE);
                    noticeTextView.setText(noticeStr);
                } else {
                    noticeLayout.setVisibility(View.GONE);
                }
            }
            // The page is chosen by the bean's id alone and is loaded even when the detail list is
            // null or empty.
            introWebView.loadUrl("https://m.ticketsite.example/activity/more-detail-piece.html?id=" + mActivityBean.getId());
        }
        addCellView(v);
    }

    /**
     * Builds an HTML fragment made of a heading and one grey paragraph per non-blank line.
     * Non-breaking spaces become plain spaces first because String.trim only strips characters up
     * to U+0020. Example: "a", a line holding only a non-breaking space, and " b " give the
     * heading plus two paragraphs, for a and b; the middle line trims to empty and is dropped.
     */
    public String dealIntroductionString(String in) {
        String gapSpace = in.replace('\u00A0', ' ');
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("<h4>演出简介</h4>");
        String[] lineStrs = gapSpace.trim().split("\n");
        if (lineStrs != null)
            for (String each : lineStrs)
                if (!TextUtils.isEmpty(each.trim()))
                    stringBuilder
                            .append("<p>\t\t<font color=\"#676767\">")
                            .append(each.trim()).append("</font></p>");
        return stringBuilder.toString();
    }

    /**
     * Same line splitting and non-breaking-space handling as dealIntroductionString, under its own
     * heading, with a tab and a bullet before each line so the paragraphs read as a list.
     */
    public String dealLightSportString(String in) {

        String gapSpace = in.replace('\u00A0', ' ');
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("<h4>亮点揭秘</h4>");
        String[] lineStrs = gapSpace.trim().split("\n");
        if (lineStrs != null)
            for (String each : lineStrs)
                if (!TextUtils.isEmpty(each.trim()))
                    stringBuilder
                            .append("<p>\t<font color=\"#676767\">•\t")
                            .append(each.trim()).append("</font></p>");
        return stringBuilder.toString();
    }

    @Override
    public void onSuccess(RichRequest paramRichRequest,
                          NetworkResponse paramNetworkResponse) {
        if (paramRichRequest == this.mDetailRequest) {
            JSONArray jsonArray = new JSONArray(Utils
                    .parseJSONArrayResponse(paramNetworkResponse));

            // Later array entries overwrite earlier ones, so the last non-empty DETAIL and
            // SPECIAL_INFO descriptions win. The type is read with optInt, so a missing type
            // counts as 0.
            if (jsonArray != null && jsonArray.length() > 0) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.optJSONObject(i);

                    if (jsonObject.optInt("type") == ActivityDetailType.DETAIL.code && !TextUtils.isEmpty(jsonObject.optString("detailDesc"))) {
                        introStr = jsonObject.optString("detailDesc");
                    } else if (jsonObject.optInt("type") == ActivityDetailType.SPECIAL_INFO.code && !TextUtils.isEmpty(jsonObject.optString("detailDesc"))) {
                        noticeStr = jsonObject.optString("detailDesc");
                    }

                }
            }

            // Only the intro section's visibility changes here; the notice view and the WebView
            // are left as they are.
            if (!TextUtils.isEmpty(introStr)) {
                introLayout.setVisibility(View.VISIBLE);
            } else {
                introLayout.setVisibility(View.GONE);
            }

        }
    }


    /**
     * Wraps a body fragment in a full page with a fixed, non-zoomable viewport, 12px paragraphs
     * and images stretched to full width. The template goes through String.format, so the image
     * width is written 100%% because a lone % would be read as a format specifier. The body fills
     * the single %s, and percent signs inside html are harmless because it is passed as an
     * argument.
     */
    private String formatHtml(String html) {
        String statute = "<!DOCTYPE html>\n" +
                "<html lang=\"en\">\n" +
                "<head>\n" +
                "<meta charset=\"UTF-8\">\n" +
                "<title>Document</title>\n" +
                "<meta name=\"viewport\" content=\"initial-scale=1.0, maximum-scale=1.0, user-scalable=0\">\n" +

                "<style>\n" +
                "        body{\n" +
                "    font-family: PingFang SC,Lantinghei SC,Helvetica Neue,Microsoft Yahei,Hiragino Sans GB,Microsoft Sans Serif,WenQuanYi Micro Hei,sans;\n" +
                "    line-height: 1.8;\n" +
                "    color: #333;\n" +
                "    margin: 0;\n" +
                "    padding: 0 15px;\n" +
                "}\n" +
                "p{\n" +
                "    margin: 0;\n" +
                "    font-size: 12px;\n" +
                "    color: #666;\n" +
                "}\n" +
                "img{\n" +
                "    margin-top: 22px;\n" +
                "    margin-bottom: 15px;\n" +
                "    width: 100%%!important;\n" +
                "    height:auto!important\n" +
                "}\n" +
                "</style>\n" +
                "</head>\n" +
                "<body>%s\n" +
                "</body>\n" +
                "</html>";

        return  String.format(statute, html);
    }



    @Override
    public void onError(RichRequest paramRichRequest, VolleyError paramVolleyError) {

    }

    @Override
    public void loadJs(String s) {

    }

    @Override
    public void post(Runnable runnable) {

    }

    @Override
    public JsHandler getJsHandler(String funcName) {
        return null;
    }

    @Override
    public void putJsHandler(JsHandler jsHandler) {

    }

    @Override
    public void subscribe(String action, JsHandler jsHandler) {

    }

    @Override
    public void unsubscribe(String action) {

    }

    @Override
    public void publish(String action) {

    }

    @Override
    public void publish(com.alibaba.fastjson.JSONObject params) {

    }

    @Override
    public void ga() {

    }

    @Override
    public void resetJsHandler() {

    }

    @Override
    public void setBackgroundColor(int color) {

    }

    @Override
    public void loadUrl(String url) {

    }

    @Override
    public boolean isOnScroll() {
        return false;
    }

    @Override
    public void setOnScroll(boolean onScroll) {

    }

    @Override
    public ITitleBar getTitleBarHost() {
        return null;
    }

    @Override
    public void replaceTitleBar(ITitleBar titleBar) {

    }

    @Override
    public int configDomainPermission(String url) {
        return 0;
    }

    @Override
    public int getDomainPermission() {
        return 0;
    }

    public ShareInfo getShareInfo() {
        return null;
    }

    @Override
    public void setShareInfo(com.alibaba.fastjson.JSONObject shareInfo) {

    }

    @Override
    public void share(com.alibaba.fastjson.JSONObject shareInfo) {

    }

    @Override
    public void setUser(String user, String token) {

    }

    @Override
    public void assureLogin() {

    }

    @Override
    public void saveImage(String url) {

    }

    @Override
    public void setCoupon(String couponJson) {

    }

    @Override
    public void showImagePicker() {

    }

    @Override
    public void previewImage(String urlImage) {
        // The image browser takes a list, so the single URL is wrapped in a one-element list and
        // opened at index 0.
        List<String> urls = new ArrayList<String>();
        urls.add(urlImage);
        ImagesAlbumActivity.actionStartBrowser(getFragment().getActivity(), urls, 0);
    }

    @Override
    public void showNumPicker() {

    }

    @Override
    public void showPricePicker(long id, String price) {

    }

    @Override
    public void showEventCategoryPicker(com.alibaba.fastjson.JSONObject json) {

    }

    @Override
    public void upload(com.alibaba.fastjson.JSONObject json) {

    }

    @Override
    public void showCmbPayKeyboard(com.alibaba.fastjson.JSONObject json) {

    }

    @Override
    public void payOrder(long orderId) {

    }
}
