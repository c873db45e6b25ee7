/*
 * Renders a refund-policy block made of an optional title, an optional remark and one table per
 * refund rule. Each table is headed by the names of the events the rule applies to. It holds one
 * row per rule detail, pairing a time window with a fee description. bindData runs the three
 * render steps in turn. It needs onFinishInflate to have run first so that the three child view
 * fields are set. The static formatters are public, so other code can reuse them without an
 * instance.
 */
package com.miridor.business.activity.detailview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.miridor.android.R;
import com.miridor.lib.enums.RefundRelationBizType;
import com.miridor.lib.enums.RefundRuleMode;
import com.miridor.lib.model.ActivityRefundRelationBean;
import com.miridor.lib.model.ActivityRefundRuleBean;
import com.miridor.lib.model.ActivityRefundRuleDetailBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class ShowDetailRefundContentView extends LinearLayout
{
    private AppCompatTextView tvRefundContentTitle;
    private AppCompatTextView tvRefundRemark;
    private LinearLayout layoutTableContainer;

    public ShowDetailRefundContentView(final Context context) {
        super(context);
    }

    public ShowDetailRefundContentView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Child views are looked up once the children declared in XML have been inflated, and every
     * later render step reads these fields.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        this.tvRefundContentTitle = findViewById(R.id.tv_refund_content_title);
        this.tvRefundRemark = findViewById(R.id.tv_refund_remark);
        this.layoutTableContainer = findViewById(R.id.layout_table_container);
    }

    public void bindData(final String title, final String remark, final List<ActivityRefundRuleBean> ruleBeans) {
        this.renderTitle(title);
        this.renderRemark(remark);
        this.renderTable(ruleBeans);
    }

    /**
     * A null or empty title is set to GONE, so it takes no space instead of leaving a blank line.
     */
    private void renderTitle(final String title) {
        if (title == null || title.isEmpty()) {
            this.tvRefundContentTitle.setVisibility(GONE);
            return;
        }
        this.tvRefundContentTitle.setVisibility(VISIBLE);
        this.tvRefundContentTitle.setText(title);
    }

    private void renderRemark(final String remark) {
        if (remark == null || remark.isEmpty()) {
            this.tvRefundRemark.setVisibility(GONE);
            return;
        }
        this.tvRefundRemark.setVisibility(VISIBLE);
        this.tvRefundRemark.setText(remark);
    }

    private void renderTable(final List<ActivityRefundRuleBean> ruleBeans) {
        if (ruleBeans == null || ruleBeans.isEmpty()) {
            this.layoutTableContainer.setVisibility(GONE);
            return;
        }

        this.layoutTableContainer.setVisibility(VISIBLE);
        // Clearing first makes a repeated bindData replace the old tables instead of appending to
        // them.
        this.layoutTableContainer.removeAllViews();
        for (final ActivityRefundRuleBean ruleBean : ruleBeans) {
            // Inflating with a null root returns the table's own root view, which is then added to
            // the container explicitly.
            final View inflate = inflate(this.getContext(), R.layout.view_show_detail_refund_table, null);
            renderTableTitle(ruleBean, inflate);
            renderTableRows(ruleBean, inflate);
            this.layoutTableContainer.addView(inflate);
        }
    }

    private void renderTableRows(final ActivityRefundRuleBean ruleBean, final View inflate) {
        final List<ActivityRefundRuleDetailBean> ruleDetails = ruleBean.getRuleDetails();
        if (ruleDetails != null && !ruleDetails.isEmpty()) {
            for (final ActivityRefundRuleDetailBean ruleDetail : ruleDetails) {
                final LinearLayout viewById = inflate.findViewById(R.id.layout_table_rows_container);
                final View rowView = inflate(this.getContext(), R.layout.view_show_detail_refund_table_row, null);
                final AppCompatTextView tvLeft = rowView.findViewById(R.id.tv_left);
                final AppCompatTextView tvRight = rowView.findViewById(R.id.tv_right);
                tvLeft.setText(getRefundFormatTime(ruleDetail));
                tvRight.setText(getRefundFeeString(ruleDetail));
                viewById.addView(rowView);
            }
        }
    }

    /**
     * Maps the detail's mode name to a label, and any unrecognised mode yields an empty string.
     * equals is called on refundMode, so the mode must be non-null.
     */
    public static String getRefundFeeString(final ActivityRefundRuleDetailBean ruleDetail) {
        final String refundMode = ruleDetail.getRefundMode();
        if (refundMode.equals(RefundRuleMode.FREE.name())) {
            return "免费退票";
        }
        if (refundMode.equals(RefundRuleMode.TICKET_AMOUNT_PERCENT.name())) {
            // The first regex strips trailing zeros after the decimal point and the second strips
            // a dangling point. For example, "12.50" becomes "12.5" and "100.00" becomes "100.",
            // then "100". A value with no point, such as "100", is left as is. %% prints a literal
            // percent sign.
            return String.format("票款金额%s%%", ruleDetail.getRefundAmount().replaceAll("(\\.\\d*?)0+$", "$1").replaceAll("\\.$", ""));
        }
        if (refundMode.equals(RefundRuleMode.FORBIDDEN.name())) {
            return "停止退票";
        }
        return "";
    }

    /**
     * Times are epoch milliseconds, formatted in the default time zone. A new formatter is created
     * on each call. Both ends give "start 至 end", only a start gives "start 之后", only an end gives
     * "end 之前", and neither gives "".
     */
    public static String getRefundFormatTime(final ActivityRefundRuleDetailBean ruleDetail) {
        final SimpleDateFormat minutePattern = new SimpleDateFormat("MM/dd HH:mm");
        final Long startTime = ruleDetail.getStartTime();
        final Long endTime = ruleDetail.getEndTime();
        if (startTime != null && endTime != null) {
            return minutePattern.format(startTime) + " 至 " + minutePattern.format(endTime);
        }
        if (startTime != null) {
            return minutePattern.format(startTime) + " 之后";
        }
        if (endTime != null) {
            return minutePattern.format(endTime) + " 之前";
        }
        return "";
    }

    /**
     * With no relations, the title view keeps whatever text its layout defines.
     */
    private static void renderTableTitle(final ActivityRefundRuleBean ruleBean, final View inflate) {
        final List<ActivityRefundRelationBean> relations = ruleBean.getRelations();
        if (relations == null || relations.isEmpty()) {
            return;
        }

        final AppCompatTextView viewById = inflate.findViewById(R.id.tv_table_title);
        viewById.setText(getRelationString(relations));
    }

    private static String getRelationString(final List<ActivityRefundRelationBean> relations) {
        final List<String> names = new ArrayList<>();
        for (final ActivityRefundRelationBean item : relations) {
            // Only relations whose bizType is ACTIVITY_EVENT contribute names. Objects.equals
            // tolerates a null bizType.
            if (!Objects.equals(item.getBizType(), RefundRelationBizType.ACTIVITY_EVENT.name())) {
                continue;
            }
            names.add(item.getName());
        }

        if (names.isEmpty()) {
            return "";
        }

        // A single name is shown alone. Several names get a heading line, so names A and B give
        // "适用场次\nA、B".
        if (names.size() == 1) {
            return names.get(0);
        }

        return "适用场次" + "\n" + String.join("、", names);
    }

}
