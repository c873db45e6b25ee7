/*
 * Shows one campaign's description as a full-width, horizontal, vertically centered row,
 * optionally in a text color the caller supplies. Only the constructors that take an
 * ActivityCampaign inflate and bind; the attribute constructors leave mTvPromotionDesc null.
 * Unlike CampaignItem, it sets no click handler.
 */
package com.miridor.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

import com.miridor.android.R;
import com.miridor.lib.model.ActivityCampaign;

public class PromotionItem extends LinearLayout {

    public TextView mTvPromotionDesc;
    private ActivityCampaign mActivityCampaign;
    /**
     * Holds a resolved color value, not a resource id; 0 means the layout's own text color is
     * kept.
     */
    private int textColor;

    public PromotionItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public PromotionItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PromotionItem(Context context, ActivityCampaign campaign) {
        // Passing 0 as the resource id leaves the text color defined in the layout.
        this(context, campaign, 0);
    }

    public PromotionItem(Context context, ActivityCampaign campaign, @ColorRes int textColor) {
        super(context);
        setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        mActivityCampaign = campaign;
        // The color is resolved before initViews runs, because initViews reads textColor when it
        // styles the text view.
        if (textColor != 0) {
            this.textColor = ContextCompat.getColor(context, textColor);
        }
        initViews();
        if (mActivityCampaign != null)
            bindData();
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.item_promotion, this);
        mTvPromotionDesc = findViewById(R.id.tv_promotion_desc);
        if (textColor != 0) {
            mTvPromotionDesc.setTextColor(textColor);
        }
    }

    private void bindData() {
        mTvPromotionDesc.setText(mActivityCampaign.getDesc());
    }
}
