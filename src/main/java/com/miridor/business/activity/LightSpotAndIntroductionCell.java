/*
 * Builds one rich-text view for a show from its "activityDetails" array. The entry of type 3
 * becomes a highlights section with bulleted lines and the entry of type 1 becomes an introduction
 * section, with highlights placed first. Each non-blank line of a description becomes its own gray
 * paragraph, and the HTML-like result goes into a RichTextView that is added to the cell.
 */
package com.miridor.business.activity;

import android.graphics.Color;
import android.text.TextUtils;
import android.widget.LinearLayout;

import com.miridor.lib.base.Utils;
import com.miridor.lib.cell.Cell;
import com.miridor.lib.cell.CellFragment;
import com.miridor.lib.view.RichTextView;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 用于演出的亮点和简介的合并展示的Cell.
 */
public class LightSpotAndIntroductionCell extends Cell {

    public LightSpotAndIntroductionCell(CellFragment host) {
        super(host);
    }

    @Override
    public void onCellChanged(com.alibaba.fastjson.JSONObject param) {
        super.onCellChanged(param);
        // Copies the fastjson map into an org.json object so the opt readers below can be used; a
        // null param leaves the cell without a view.
        JSONObject json = param == null ? null : new JSONObject(param);
        if (json == null)
            return;
        JSONArray detailsArray = json.optJSONArray("activityDetails");
        if (detailsArray == null || detailsArray.length()<=0)
            return;
        StringBuilder introductionAndLightSpot = new StringBuilder();
        JSONObject o;
        String introductionString = "";
        String lightSpotString = "";
        // If several entries share a type, the last one with a non-empty description wins.
        for (int i=0;i<detailsArray.length();i++){
            o = detailsArray.optJSONObject(i);
            if (o.optInt("type")==1&&!TextUtils.isEmpty(o.optString("detailDesc"))){
                //简介
                introductionString = dealIntroductionString(o.optString("detailDesc"));
            }else if(o.optInt("type")==3&&!TextUtils.isEmpty(o.optString("detailDesc"))){
                lightSpotString = dealLightSportString(o.optString("detailDesc"));
            }
        }
        introductionAndLightSpot.append(lightSpotString).append(introductionString);

        RichTextView tv = new RichTextView(getContext());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        tv.setLayoutParams(params);
        tv.setBackgroundColor(Color.TRANSPARENT);
        tv.setRichText(introductionAndLightSpot.toString());
        // 20dp padding on the left, top and right, and none at the bottom.
        tv.setPadding(Utils.dip2px(getContext(),20),Utils.dip2px(getContext(),20),Utils.dip2px(getContext(),20),0);
        addCellView(tv);

    }

    /**
     * 对后台传递的字符串进行规整处理，编程特殊字符
     * @param in 输入的字符串
     */
    public String dealIntroductionString(String in) {
        // Non-breaking spaces become plain ones because trim() only strips characters up to
        // U+0020; without this, a line holding only U+00A0 would survive the blank check below.
        String s = in.replace('\u00A0', ' ');
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("<h4>演出简介</h4>");
        // Example: "a\n \nb" splits into three pieces, the blank middle one is skipped, and only
        // "a" and "b" become paragraphs.
        String[] lineStrs = s.trim().split("\n");
        if (lineStrs!=null){
            for (String each:lineStrs){
                if (!TextUtils.isEmpty(each.trim())){
                    stringBuilder.append("<p>\t\t<font color=\"#676767\">").append(each.trim()).append("</font></p>");
                }
            }
        }
        return stringBuilder.toString();
    }

    /**
     * 对后台传递的字符串进行规整处理，编程特殊字符
     * @param in 输入的字符串
     */
    public String dealLightSportString(String in) {
        String s = in.replace('\u00A0', ' ');
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("<h4>亮点揭秘</h4>");
        String[] lineStrs = s.trim().split("\n");
        if (lineStrs!=null){
            for (String each:lineStrs){
                if (!TextUtils.isEmpty(each.trim())){
                    // Unlike the introduction, each line gets one tab and a bullet rather than two
                    // tabs.
                    stringBuilder.append("<p>\t<font color=\"#676767\">•\t"+ each.trim()+ "</font></p>");
                }
            }
        }
        return stringBuilder.toString();
    }

}
