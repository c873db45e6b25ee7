/*
 * Shows the guarantee and payment area of a show detail page: a no-ticket compensation row and a
 * credit-pay row, each toggled by a flag on the show's activity. A tip row opens the sale-guard
 * dialog for the bound show. The two-argument bindData hides the whole area when region tickets
 * exist; otherwise it delegates to the one-argument version.
 */
package com.miridor.business.activity.detailview;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.obdelia.azeroth.utils.ActivityUtils;
import com.miridor.android.R;
import com.miridor.business.activity.BusinessMoreDialog;
import com.miridor.lib.model.ActivityBean;
import com.miridor.lib.model.ShowDetailBean;

/**
 * 保障和支付区域。
 */
public class ShowDetailGuaranteeView extends LinearLayout {

    private LinearLayout mLayoutNoTicketCompensate;


    public ShowDetailGuaranteeView(Context context) {
        super(context);
    }

    public ShowDetailGuaranteeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mLayoutNoTicketCompensate = findViewById(R.id.layout_no_ticket_compensate);
    }

    public void bindData(final ShowDetailBean showDetailBean) {
        // A null bean or activity hides the area, but the tip listener below is still set.
        if (showDetailBean == null || showDetailBean.getActivity() == null) {
            setVisibility(GONE);
        } else {
            ActivityBean activityBean = showDetailBean.getActivity();
            if (activityBean.isNoTicketCompensateSwitch()) {
                mLayoutNoTicketCompensate.setVisibility(VISIBLE);
            } else {
                mLayoutNoTicketCompensate.setVisibility(GONE);
            }
            // Looked up on each bind rather than cached; it is shown only when the activity allows
            // credit pay.
            findViewById(R.id.layout_pay_ticket).setVisibility(activityBean.isCreditPay() ? VISIBLE : GONE);
            setVisibility(VISIBLE);
        }

        // The click checks again that an Activity can be found from the context and that a bean
        // was bound, so a hidden or unbound view opens no dialog.
        findViewById(R.id.layout_tip).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Activity activity = ActivityUtils.findActivity(getContext());
                if (activity != null && showDetailBean != null) {
                    BusinessMoreDialog.newInstance(BusinessMoreDialog.DIALOG_TYPE_SALE_GUARD, showDetailBean)
                            .show(activity.getFragmentManager(), "dialog");
                }
            }
        });
    }

    public void bindData(ShowDetailBean showDetailBean, boolean hasRegionTicket) {
        // When region tickets exist, the area is hidden and the one-argument bindData is not
        // called, so the visibility flags and the tip listener keep their earlier state.
        if (hasRegionTicket) {
            setVisibility(GONE);
        } else {
            bindData(showDetailBean);
        }
    }
}
