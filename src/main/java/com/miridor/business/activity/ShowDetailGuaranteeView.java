/*
 * Shows the guarantee section of a show's details, currently the no-ticket compensation row.
 * bindData hides the whole view when there is no bean or activity; otherwise it shows the view and
 * toggles that row from the activity's switch.
 */
package com.miridor.business.activity;

import android.content.Context;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.miridor.android.R;
import com.miridor.lib.model.ShowDetailBean;

/**
 * 演出详情区间的保障信息
 */

public class ShowDetailGuaranteeView extends LinearLayout {

    private LinearLayout layoutNoTicketCompensate;  // 无票赔付

    public ShowDetailGuaranteeView(Context context) {
        super(context);
    }

    public ShowDetailGuaranteeView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Looked up after inflation, so bindData must not run before this or the row reference is
        // null.
        layoutNoTicketCompensate = (LinearLayout)findViewById(R.id.layout_no_ticket_compensate);
    }

    public void bindData(ShowDetailBean showDetailBean) {
        // Unlike the gallery strip, a null bean hides this view rather than keeping the previous
        // state.
        if (showDetailBean == null || showDetailBean.getActivity() == null) {
            setVisibility(GONE);
            return;
        }
        if (showDetailBean.getActivity().isNoTicketCompensateSwitch()) {
            layoutNoTicketCompensate.setVisibility(VISIBLE);
        } else {
            layoutNoTicketCompensate.setVisibility(GONE);
        }
        setVisibility(VISIBLE);
    }
}
