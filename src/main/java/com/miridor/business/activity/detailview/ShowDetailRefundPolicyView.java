/*
 * Shows or hides the detail page's refund section based on a ShowDetailBean. When the activity is
 * flagged nonRefundableExchangeable, the whole view is hidden. Otherwise it is made visible and
 * the policy's content, tips and rule list are passed as title, remark and tables to the child
 * ShowDetailRefundContentView.
 */
package com.miridor.business.activity.detailview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.miridor.android.R;
import com.miridor.lib.model.ActivityRefundPolicyBean;
import com.miridor.lib.model.ShowDetailBean;

/**
 * 主要用于显示详情页的退票规则列表
 */
public class ShowDetailRefundPolicyView extends LinearLayout
{
    private ShowDetailBean mShowDetailBean;
    private ShowDetailRefundContentView showDetailRefundContentView;

    public ShowDetailRefundPolicyView(final Context context) {
        super(context, null);
    }

    public ShowDetailRefundPolicyView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public void bindData(final ShowDetailBean showDetailBean) {
        this.mShowDetailBean = showDetailBean;
        if (this.mShowDetailBean.getActivity().nonRefundableExchangeable) {
            this.setVisibility(GONE);
        }
        else {
            this.setVisibility(VISIBLE);
            this.renderView();
        }
    }

    private void renderView() {
        final ActivityRefundPolicyBean activityRefundPolicy = this.mShowDetailBean.getActivity().getActivityRefundPolicy();
        // Without a policy the view stays visible, and the child keeps its previous or
        // layout-default content.
        if (activityRefundPolicy == null) {
            return;
        }

        // The child is looked up by id on each render rather than once at inflate.
        showDetailRefundContentView = findViewById(R.id.show_detail_refund_policy_content);
        showDetailRefundContentView.bindData(activityRefundPolicy.getContent(), activityRefundPolicy.getTips(), activityRefundPolicy.getRefundRuleList());
    }

}
