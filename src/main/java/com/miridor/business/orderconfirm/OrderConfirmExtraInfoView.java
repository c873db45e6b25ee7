/*
 * Turns the addition components of an OrderConfirmInfo into a form. setData clears the old rows,
 * then adds a title row and one OrderConfirmExtraInfoItemView per component, or hides the view
 * when there are no components. The item views are also kept in extraInfoItemViews in display
 * order. getExtraInfo asks each item in turn for its JSONObject and returns the whole list, or
 * null as soon as any item returns null.
 */
package com.miridor.business.orderconfirm;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.obdelia.azeroth.utils.ConvertUtils;
import com.miridor.lib.R;
import com.miridor.lib.model.OrderConfirmExtraInfoBean;
import com.miridor.lib.model.OrderConfirmInfo;

import java.util.ArrayList;
import java.util.List;

public class OrderConfirmExtraInfoView extends LinearLayout {
    private final String TAG = this.getClass().getSimpleName();

    public OrderConfirmExtraInfoView(Context context) {
        super(context);
        init();
    }

    public OrderConfirmExtraInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        findViews();
        setListener();
    }

    private List<OrderConfirmExtraInfoBean> extraInfoList;
    /**
     * Holds only the item views, in display order, so getExtraInfo can visit them without walking
     * past the title and divider children.
     */
    private List<OrderConfirmExtraInfoItemView> extraInfoItemViews = new ArrayList<>();

    private void addItems() {
        addTitleView();
        for (OrderConfirmExtraInfoBean extraInfo : extraInfoList) {
            OrderConfirmExtraInfoItemView extraInfoItemView = new OrderConfirmExtraInfoItemView(getContext(), extraInfo);
            addView(extraInfoItemView);
            extraInfoItemViews.add(extraInfoItemView);
            // Codes 1 and 2 match the item view's INPUT and TEXTAREA types; only those rows get a
            // divider below them.
            if (extraInfo.getType() == 1 || extraInfo.getType() == 2) {
                addView(getDivider());
            }
        }
    }

    public void setData(OrderConfirmInfo orderConfirmInfo) {
        List<OrderConfirmExtraInfoBean> additionComponents = orderConfirmInfo.getAdditionComponents();
        // A refreshed order info replaces the rows built from the previous one.
        removeAllViews();
        // Clearing this list together with the views keeps getExtraInfo from reading rows that are
        // no longer shown.
        extraInfoItemViews.clear();
        if (additionComponents.size() > 0) {
            extraInfoList = additionComponents;
            addItems();
            setVisibility(VISIBLE);
        } else {
            setVisibility(GONE);
        }
    }

    private View getDivider() {
        View view = new View(getContext());
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, ConvertUtils.dp2px(1));
        params.setMarginStart(ConvertUtils.dp2px(16));
        view.setLayoutParams(params);
        view.setBackgroundColor(getResources().getColor(R.color.divider_light));
        return view;
    }

    private void addTitleView() {
        TextView textView = new TextView(getContext());
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(ConvertUtils.dp2px(16), ConvertUtils.dp2px(16), 0, ConvertUtils.dp2px(8));
        textView.setLayoutParams(layoutParams);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        textView.setTextColor(getResources().getColor(R.color.text_2));
        textView.setLines(1);
        textView.setEllipsize(TextUtils.TruncateAt.END);

        // Only the leading segment is restyled to 14dp bold in text_0; the two spaces and the rest
        // keep the TextView's 12sp text_2 look.
        SpannableString spannable = new SpannableString("附加信息" + "  " + "应主办方要求");
        // 字体颜色
        spannable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_0)), 0, "附加信息".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new AbsoluteSizeSpan(14, true), 0, "附加信息".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new StyleSpan(Typeface.BOLD), 0, "附加信息".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannable);

        addView(textView);
    }

    /**
     * Returns an empty list before setData runs or when there are no components. Because the loop
     * stops at the first null, only the first invalid row shows its prompt, and later rows are not
     * read.
     */
    public List<JSONObject> getExtraInfo() {
        List<JSONObject> list = new ArrayList<>();
        for (OrderConfirmExtraInfoItemView extraInfoItemView : extraInfoItemViews) {
            JSONObject object = extraInfoItemView.getExtraInfo();
            if (object == null) {
                return null;
            } else {
                list.add(object);
            }
        }
        return list;
    }

    private void findViews() {

    }

    private void setListener() {

    }
}
