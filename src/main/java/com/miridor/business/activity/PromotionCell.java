/*
 * Builds a promotions block for an activity from the cell's JSON. onCellChanged turns the JSON
 * into an ActivityBean, and when that bean carries at least one campaign, initView stacks one
 * PromotionItem per campaign in a vertical white container, ends it with a grey spacer and
 * attaches it with addCellView.
 */
package com.miridor.business.activity;

import android.view.View;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.miridor.lib.cell.Cell;
import com.miridor.lib.cell.CellFragment;
import com.miridor.lib.util.DisplayUtil;
import com.miridor.lib.model.ActivityBean;
import com.miridor.lib.model.ActivityCampaign;
import com.miridor.share.R;
import com.miridor.ui.PromotionItem;

import java.util.List;

import com.alibaba.fastjson.JSONObject;

public class PromotionCell extends Cell {
    private List<ActivityCampaign> activityCampaigns;

    public PromotionCell(CellFragment cellFragment) {
        super(cellFragment);
    }

    @Override
    public void onCellChanged(JSONObject json) {
        super.onCellChanged(json);

        if (json != null) {
            // The JSON is turned back into text and parsed into the bean with fastjson; a null
            // bean or a null or empty campaign list adds no view.
            ActivityBean activityBean = JSON.parseObject(json.toString(), ActivityBean.class);
            if (activityBean != null) {
                activityCampaigns = activityBean.getCampaigns();
                if (activityCampaigns != null && activityCampaigns.size() > 0) {
                    initView();
                }
            }
        }
    }

    private void initView() {
        LinearLayout view = new LinearLayout(getContext());
        view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        view.setBackgroundResource(R.color.white);
        view.setOrientation(LinearLayout.VERTICAL);
        view.setPadding(0, DisplayUtil.dp2Px(getContext(), 7.0F), 0, DisplayUtil.dp2Px(getContext(), 0.0F));

        for (ActivityCampaign activityCampaign : activityCampaigns) {
            view.addView(getPromotionItem(activityCampaign));
        }

        // Each call to initView creates and attaches a new container. The spacer fills the width,
        // is 15dp tall and sits 7dp below the last item.
        view.addView(getGapView());
        addCellView(view);
    }

    private PromotionItem getPromotionItem(ActivityCampaign activityCampaign) {
        return new PromotionItem(getContext(), activityCampaign);
    }

    private View getGapView() {
        View gapView = new View(getContext());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtil.dp2Px(getContext(), 15.0F));
        params.setMargins(0, DisplayUtil.dp2Px(getContext(), 7.0F), 0, 0);
        gapView.setLayoutParams(params);
        gapView.setBackgroundResource(R.color.bg_gray);
        return gapView;
    }

}
