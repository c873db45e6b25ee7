/*
 * Shows a group-buy banner with the slogan from the bean's PinTuanInfo. It is hidden when the bean
 * or that info is missing, and once bound, tapping it opens ticket selection for that group-buy
 * id.
 */
package com.miridor.business.activity;

import android.content.Context;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.miridor.android.R;
import com.miridor.helpers.NavigationHelper;
import com.miridor.lib.model.PinTuanInfo;
import com.miridor.lib.model.ShowDetailBean;

public class ShowDetailPinTuanView extends FrameLayout implements View.OnClickListener {

    private PinTuanInfo pinTuanInfo;

    public ShowDetailPinTuanView(Context context) {
        super(context);
    }

    public ShowDetailPinTuanView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    public void bindData(ShowDetailBean showDetailBean) {
        if (showDetailBean == null || showDetailBean.getPinTuanInfo() == null) {
            setVisibility(GONE);
            return;
        }

        // Kept for onClick. A later bind with no info hides the view but does not clear this
        // field.
        pinTuanInfo = showDetailBean.getPinTuanInfo();
        TextView tvPinTuanDesc = findViewById(R.id.tv_pin_tuan_desc);
        tvPinTuanDesc.setText(pinTuanInfo.getSlogan());
        setVisibility(VISIBLE);
        setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Guards taps before any successful bind, when no id is available.
        if (pinTuanInfo != null) {
            NavigationHelper.goToPinTuanChooseTicket(getContext(), pinTuanInfo.getId());
        }
    }
}
