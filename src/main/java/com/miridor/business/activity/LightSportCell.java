/*
 * Renders each non-empty type-3 entry of activityDetails as a highlights text view.
 * dealLightSportString puts a fixed heading paragraph first and then turns each non-blank line
 * into a paragraph that starts with a gray bullet, so the highlights read as a list.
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

public class LightSportCell extends Cell{
    public LightSportCell(CellFragment cellFragment) {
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
                    // Type 3 marks the highlights; other types in the same array are handled by
                    // other cells.
                    if(json.getIntValue("type") == 3) {
                        if (!TextUtils.isEmpty(json.getString("detailDesc"))) {
                            String lightStr = json.getString("detailDesc");
                            RichTextView lightTextView = new RichTextView(getContext());
                            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            lightTextView.setLayoutParams(layoutParams);
                            lightTextView.setBackgroundColor(Color.TRANSPARENT);

                            lightTextView.setRichText(dealLightSportString(lightStr));

                            lightTextView.setPadding(Utils.dip2px(getContext(), 20), Utils.dip2px(getContext(), 20), Utils.dip2px(getContext(), 20), 0);

                            addCellView(lightTextView);
                        }
                    }
                }
            }

        }
    }

    public String dealLightSportString(String introStr){
        introStr = introStr.replace('\u00A0', ' ');
        StringBuilder text = new StringBuilder();
        text.append("<p>亮点揭秘</p>");
        String[] strings = introStr.trim().split("\n");
        if (strings != null) {
            for (String str : strings) {
                if (!TextUtils.isEmpty(str.trim())) {
                    // Tabs around the bullet give spacing only if RichTextView keeps whitespace;
                    // the bullet itself is drawn gray by the font tag.
                    text.append("<p>\t<font color=\"gray\">•</font>\t");
                    text.append(str.trim());
                    text.append("</p>");
                }
            }
        }
        return text.toString();
    }

}
