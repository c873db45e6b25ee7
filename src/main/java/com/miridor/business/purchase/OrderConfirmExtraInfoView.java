/*
 * Lays out the extra-information section of the order confirmation page as a vertical list: a
 * title line followed by one OrderConfirmExtraInfoItemView per addition component. Each text-entry
 * row is followed by a divider. setData must run first; it builds the rows and shows or hides the
 * whole section. setExtraInfo then asks each row in order for its value and writes the collected
 * array into the order JSON only if every row accepts.
 */
package com.miridor.business.purchase;

import android.content.Context;
import androidx.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.obdelia.azeroth.utils.ConvertUtils;
import com.miridor.lib.model.OrderConfirmExtraInfoBean;
import com.miridor.lib.model.OrderConfirmInfoBean;
import com.miridor.map.R;

import java.util.ArrayList;
import java.util.List;

public class OrderConfirmExtraInfoView extends LinearLayout {
    private final String TAG = getClass().getSimpleName();
    private List<OrderConfirmExtraInfoBean> extraInfoList;

    public OrderConfirmExtraInfoView(Context context) {
        super(context);
        init();
    }

    public OrderConfirmExtraInfoView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }


    private void init() {
        findViews();
        setListener();
    }

    private void findViews() {

    }

    private void setListener() {

    }

    /**
     * Set after the first build, so later setData calls keep the existing rows and any values
     * already entered instead of rebuilding them.
     */
    private boolean isLoaded;

    private void addItems() {
        if(isLoaded) {
            return;
        }
        removeAllViews();
        addTitleView();
        for (OrderConfirmExtraInfoBean orderConfirmExtraInfoBean : extraInfoList) {
            OrderConfirmExtraInfoItemView orderConfirmExtraInfoItemView = new OrderConfirmExtraInfoItemView(getContext(),orderConfirmExtraInfoBean);
            addView(orderConfirmExtraInfoItemView);
            extraInfoItemViews.add(orderConfirmExtraInfoItemView);
            // Only types 1 and 2, the text-entry rows, are followed by a divider; option rows are
            // not.
            if (orderConfirmExtraInfoBean.getType()==1||orderConfirmExtraInfoBean.getType()==2){
                addView(getDivider());
            }
        }
        isLoaded = true;
    }

    public void setData(OrderConfirmInfoBean orderConfirmInfoBean) {
        // A null or empty component list hides the section without building rows, so setExtraInfo
        // then succeeds and writes an empty array.
        if (orderConfirmInfoBean.getAdditionComponents() != null && orderConfirmInfoBean.getAdditionComponents().size() > 0) {
            extraInfoList=orderConfirmInfoBean.getAdditionComponents();
            addItems();
            setVisibility(VISIBLE);
        } else {
            setVisibility(GONE);
        }
    }

    private View getDivider() {
        View divider = new View(getContext());
        // A 1dp full-width line inset 22dp from the start edge.
        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ConvertUtils.dp2px(1f));
        lp.setMarginStart(ConvertUtils.dp2px(22));
        divider.setLayoutParams(lp);
        divider.setBackgroundColor(getResources().getColor(R.color.divider));
        return divider;
    }

    private void addTitleView() {
        TextView tvTitle = new TextView(getContext());
        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.setMargins(ConvertUtils.dp2px(14), ConvertUtils.dp2px(10), 0, ConvertUtils.dp2px(8));
        tvTitle.setLayoutParams(lp);
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        tvTitle.setTextColor(getResources().getColor(com.miridor.lib.R.color.text_2));
        tvTitle.setLines(1);
        tvTitle.setEllipsize(TextUtils.TruncateAt.END);

        // The first 4 characters, "附加信息" (additional information), get the darker colour and 14sp;
        // the rest, saying the fields are required by the organiser, stays at 12sp.
        SpannableString spannableString = new SpannableString("附加信息" + "  应主办方/组织者要求填写");
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(com.miridor.lib.R.color.text_0)), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(14, true), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvTitle.setText(spannableString);
        addView(tvTitle);
    }

    /**
     * Rows in display order, filled once by addItems and read by setExtraInfo.
     */
    private List<OrderConfirmExtraInfoItemView> extraInfoItemViews = new ArrayList<>();

    /**
     * Stops at the first row that returns false and leaves orderData unchanged. Otherwise it puts
     * all row objects under "addition", so two rows give an array of two id/label/value objects.
     */
    public boolean setExtraInfo(JSONObject orderData) {
        JSONArray components = new JSONArray();
        for (OrderConfirmExtraInfoItemView orderConfirmExtraInfoItemView:extraInfoItemViews) {
            if (!orderConfirmExtraInfoItemView.setExtraInfo(components)){
                return false;
            }
        }
        orderData.put("addition",components);
        return true;
    }
}
