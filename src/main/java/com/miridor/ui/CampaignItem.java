/*
 * Shows one campaign's description as a full-width row and, when tapped, opens the campaign URL
 * through an ACTION_VIEW intent. Only the constructor that takes an ActivityCampaign inflates the
 * layout and binds data; the attribute constructors leave mTvPromotionDesc null. isHasDesc lets
 * callers skip rows that would be empty.
 */
package com.miridor.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.miridor.analytics.PNViewEventRecorder;
import com.miridor.android.R;
import com.miridor.business.activity.ShowDetailActivity;
import com.miridor.lib.model.ActivityCampaign;
import com.miridor.lib.network.HttpURL;

public class CampaignItem extends FrameLayout {

    public TextView mTvPromotionDesc;
    private ActivityCampaign mActivityCampaign;

    public CampaignItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public CampaignItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CampaignItem(Context context, ActivityCampaign campaign) {
        super(context);
        setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        mActivityCampaign = campaign;
        // Inflation must come before bindData, which writes to the text view found here. With a
        // null campaign the row is still inflated, but it has no text and no click handler.
        initViews();
        if (mActivityCampaign != null)
            bindData();
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.item_campaign, this);
        mTvPromotionDesc = findViewById(R.id.tv_promotion_desc);
    }

    private void bindData() {
        mTvPromotionDesc.setText(mActivityCampaign.getDesc());
        this.setOnClickListener( view -> {
            try {
                // Web addresses are wrapped as the url query parameter of the app's own web
                // scheme, so they open inside the app; any other value is parsed directly as the
                // intent URI. A null URL throws and is caught below, as is a failure to start the
                // intent.
                if (mActivityCampaign.getUrl().startsWith("http")) {
                    HttpURL url = new HttpURL("soltebex://web");
                    url.addQueryParam("url", mActivityCampaign.getUrl());
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url.toString()));
                    getContext().startActivity(intent);
                }
                else {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(mActivityCampaign.getUrl()));
                    getContext().startActivity(intent);
                }
                PNViewEventRecorder.onClick("促销活动",ShowDetailActivity.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Returns false for a null campaign or for a null or empty description, otherwise true.
     */
    public boolean isHasDesc() {
        if (mActivityCampaign == null)
            return false;
        if (TextUtils.isEmpty(mActivityCampaign.getDesc()))
            return false;
        return true;
    }
}
