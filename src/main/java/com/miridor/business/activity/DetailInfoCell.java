/*
 * Turns an activity JSON object into its detail views. When the activityDetails array has entries,
 * each non-empty entry of type 2 becomes its own padded rich-text view, in array order. When the
 * array is missing or empty, the top-level detailDesc HTML is instead wrapped by dealDetailInfo
 * into a styled page and shown in a web view.
 */
package com.miridor.business.activity;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.miridor.lib.base.Utils;
import com.miridor.lib.cell.Cell;
import com.miridor.lib.cell.CellFragment;
import com.miridor.lib.view.RichTextView;
import com.miridor.web.BaseWebView;

public class DetailInfoCell extends Cell {

    public DetailInfoCell(CellFragment cellFragment) {
        super(cellFragment);
    }


    @Override
    public void onCellChanged(JSONObject jsonObject) {
        super.onCellChanged(jsonObject);
        if (jsonObject != null) {
            JSONArray detailInfo = jsonObject.getJSONArray("activityDetails");
            // A present but non-empty array with no usable type-2 entry adds nothing, and the
            // top-level detailDesc is not used as a fallback.
            if (detailInfo != null && detailInfo.size() > 0){
                for(int i = 0; i < detailInfo.size(); i ++){
                    JSONObject json = detailInfo.getJSONObject(i);
                    if(json.getIntValue("type") == 2) {
                        if (!TextUtils.isEmpty(json.getString("detailDesc"))) {
                            String introStr = json.getString("detailDesc");
                            RichTextView introTextView = new RichTextView(getContext());
                            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            introTextView.setLayoutParams(layoutParams);
                            introTextView.setBackgroundColor(Color.TRANSPARENT);
                            introTextView.setRichText(introStr);
                            // 20dp padding on the left, top and right with none at the bottom; the
                            // px values are recomputed for the current screen density.
                            introTextView.setPadding(Utils.dip2px(getContext(), 20), Utils.dip2px(getContext(), 20), Utils.dip2px(getContext(), 20), 0);
                            addCellView(introTextView);
                        }
                    }
                }
            } else {
                // no detail list: render detailDesc as HTML
                if (!TextUtils.isEmpty(jsonObject.getString("detailDesc"))) {
                    // This path is reached only when activityDetails is missing or empty.
                    String htmlStr = jsonObject.getString("detailDesc");
                    WebView webView = new BaseWebView(getContext());
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    webView.setLayoutParams(layoutParams);
                    webView.getSettings().setDefaultTextEncodingName("UTF-8");
                    String data = dealDetailInfo(htmlStr);
                    webView.loadDataWithBaseURL(null, data, "text/html", "UTF-8", null);
                    addCellView(webView);
                }
            }
        }
    }

    /**
     * Builds a complete page around the HTML with a viewport, line spacing and full-width images;
     * %% becomes a literal percent sign in the output.
     */
    private String dealDetailInfo(String detailInfo){
        return String.format("<!DOCTYPE html>\n" +
                "<html lang=\"en\">\n" +
                "  <head>\n" +
                "    <meta charset=\"UTF-8\">\n" +
                "      <title>Document</title>\n" +
                "    <meta name=\"viewport\" content=\"initial-scale=1.0, maximum-scale=1.0, user-scalable=0\">\n" +
                "    <style>\n" +
                "      body{\n" +
                "        line-height: 1.5;\n" +
                "        color: #333;\n" +
                "      }\n" +
                "      p{\n" +
                "        margin: 0;\n" +
                "      }\n" +
                "      img{\n" +
                "        width: 100%%!important;\n" +
                "        height:auto!important\n" +
                "      }\n" +
                "    </style>\n" +
                "  </head>\n" +
                "  <body>%s\n" +
                "  </body>\n" +
                "</html>", detailInfo);
    }
}
