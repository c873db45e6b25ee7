/*
 * Renders each non-empty type-1 entry of an activity's activityDetails array as an introduction
 * text view. dealIntroductionString turns the raw text into HTML paragraphs under a fixed heading,
 * one paragraph per non-blank line, before the text goes to RichTextView.
 */
package com.miridor.business.activity;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.miridor.lib.base.Utils;
import com.miridor.lib.cell.Cell;
import com.miridor.lib.cell.CellFragment;
import com.miridor.lib.view.RichTextView;

public class IntroductionCell extends Cell {
    public IntroductionCell(CellFragment cellFragment) {
        super(cellFragment);
    }

    @Override
    public void onCellChanged(JSONObject jsonObject) {
        super.onCellChanged(jsonObject);
        if (jsonObject != null) {
            JSONArray detailInfo = jsonObject.getJSONArray("activityDetails");
            if (detailInfo != null && detailInfo.size() > 0){
                for(int i = 0; i < detailInfo.size(); i ++){
                    JSONObject json = detailInfo.getJSONObject(i);
                    // Type 1 marks the introduction; DetailInfoCell and LightSportCell read types
                    // 2 and 3 from the same array.
                    if(json.getIntValue("type") == 1) {
                        if (!TextUtils.isEmpty(json.getString("detailDesc"))) {
                            String introStr = json.getString("detailDesc");
                            RichTextView introTextView = new RichTextView(getContext());
                            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            introTextView.setLayoutParams(layoutParams);
                            introTextView.setBackgroundColor(Color.TRANSPARENT);

                            introTextView.setRichText(dealIntroductionString(introStr));

                            introTextView.setPadding(Utils.dip2px(getContext(), 20), Utils.dip2px(getContext(), 20), Utils.dip2px(getContext(), 20), 0);
                            addCellView(introTextView);
                        }
                    }
                }
            }
        }
    }

    public String dealIntroductionString(String introStr){
        introStr = introStr.replace('\u00A0', ' ');
        StringBuilder text = new StringBuilder();
        text.append("<p>演出简介</p>");
        // Only '\n' splits the lines; a trailing '\r' is removed by the trim on each line.
        String[] strings = introStr.trim().split("\n");
        if (strings != null) {
            for (String str : strings) {
                // Blank lines are dropped, so runs of empty lines never produce empty paragraphs.
                if (!TextUtils.isEmpty(str.trim())) {
                    text.append("<p>");
                    text.append(str.trim());
                    text.append("</p>");
                }
            }
        }
        return text.toString();
    }
}
