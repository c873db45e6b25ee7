/*
 * Shows a horizontal list of speed packages for a grab-ticket order and the success rate of the
 * selected package. setData stores the packages, picks a default selection from the recommend flag
 * when none exists, and refreshes the list. Tapping an item moves the selection. Both paths end in
 * updateView, which formats the selected package's successRate as a percent and reports its amount
 * to the ISpeedPackage listener. mSelectedIndex is shared by the click handler, updateView and the
 * adapter, which enables the shader only on the selected item.
 */
package com.miridor.business.purchase.orderconfirm;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.coorchice.library.SuperTextView;
import com.miridor.android.R;

import java.text.NumberFormat;
import java.util.List;

/**
 * Header of the grab-ticket order confirmation with selectable speed packages.
 */
public class OrderConfirmGrabTicketHeader extends RelativeLayout {

    private RelativeLayout mViewOrderConfirmGrabTicketHeader;
    private TextView mTvRateGrabTicketPrediction;
    private TextView mTvRateGrabTicketValue;
    private RecyclerView mRvGrabTicketPackage;
    private int mCounts;
    private List<JSONObject> mSpeedPacks;
    /**
     * -1 means nothing is selected yet. setData picks a default only while the value is negative,
     * so a user's tap survives later setData calls.
     */
    private int mSelectedIndex = -1;
    private SpeedPackageAdapter mAdapter;
    private ISpeedPackage mISpeedPackage;

    public OrderConfirmGrabTicketHeader(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mViewOrderConfirmGrabTicketHeader = findViewById(
                R.id.view_order_confirm_grab_ticket_header);
        mTvRateGrabTicketPrediction = findViewById(
                R.id.tv_rate_grab_ticket_prediction);
        mTvRateGrabTicketValue = findViewById(
                R.id.tv_rate_grab_ticket_value);
        mRvGrabTicketPackage = findViewById(
                R.id.rv_grab_ticket_package);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager
                .HORIZONTAL, false);
        mRvGrabTicketPackage.setLayoutManager(layoutManager);
        mAdapter = new SpeedPackageAdapter();
        mAdapter.bindToRecyclerView(mRvGrabTicketPackage);
        mRvGrabTicketPackage.addOnItemTouchListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                try {
                    mSelectedIndex = position;
                    // The whole list is redrawn so that both the previously selected item and the
                    // new one re-run convert and update their shader. The rate text and the
                    // listener then follow the new selection.
                    mAdapter.notifyDataSetChanged();
                    updateView();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void setISpeedPackage(ISpeedPackage ISpeedPackage) {
        mISpeedPackage = ISpeedPackage;
    }

    public void setData(List<JSONObject> speedPacks, int counts) {
        mCounts = counts;
        mSpeedPacks = speedPacks;
        // If several packages are flagged recommend, the loop keeps the last one. For example,
        // flags [false, true, true] select index 2. If none are flagged, the index stays -1 and
        // updateView changes nothing.
        if (mSelectedIndex < 0) {
            for (int i = 0; i < mSpeedPacks.size(); i++) {
                if (mSpeedPacks.get(i).getBooleanValue("recommend")) {
                    mSelectedIndex = i;
                }
            }
        }
        mAdapter.setNewData(mSpeedPacks);
        updateView();
    }

    private void updateView() {
        // Returns when nothing is selected. It also returns when the index is stale against a
        // shorter list, e.g. index 3 kept after setData with 2 packages. In both cases the rate
        // text and the listener are left unchanged.
        if (mSelectedIndex < 0 || mSelectedIndex >= mSpeedPacks.size()) {
            return;
        }
        // The percent format multiplies by 100, so a successRate of 0.856 shows as 85.6% (in an
        // English locale), with at most one fraction digit.
        NumberFormat numberFormat = NumberFormat.getPercentInstance();
        numberFormat.setMaximumFractionDigits(1);
        mTvRateGrabTicketValue.setText(numberFormat.format(
                mSpeedPacks.get(mSelectedIndex).getDoubleValue("successRate")));
        if (mISpeedPackage != null && mSelectedIndex >= 0 && mSelectedIndex < mSpeedPacks.size()) {
            mISpeedPackage.onSelectSpeedPackage(mSpeedPacks.get(mSelectedIndex).getIntValue("amount"));
        }
    }


    private class SpeedPackageAdapter extends BaseQuickAdapter<JSONObject, BaseViewHolder> {

        public SpeedPackageAdapter() {
            super(R.layout.order_confirm_item_speed_package);
        }

        @Override
        protected void convert(BaseViewHolder helper, JSONObject item) {

            helper.setVisible(R.id.tv_flag, item.getBooleanValue("recommend"));
            SuperTextView superTextView = helper.getView(R.id.tv_speed_package);
            // The amount is formatted as an integer, e.g. amount 30 gives "￥30/张", and the
            // description follows on a second line.
            String amount = String.format("￥%1$d/张", item.getIntValue("amount"));
            String desc = item.getString("desc");
            SpannableString spannableString = new SpannableString(amount + "\n" + desc);
            // Only the amount part, from 0 to amount.length(), gets the text_0 color and the 15dp
            // size; the description keeps the view's default style.
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(OrderConfirmGrabTicketHeader.this.getContext(), com.miridor.lib.R.color.text_0)), 0, amount.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new AbsoluteSizeSpan(15, true), 0, amount.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            superTextView.setText(spannableString);

            // The shader marks the selected package. Any change to mSelectedIndex needs a
            // notifyDataSetChanged so that this check runs again for every visible item.
            if (helper.getLayoutPosition() == mSelectedIndex) {
                superTextView.setShaderEnable(true);
            } else {
                superTextView.setShaderEnable(false);
            }
        }
    }

    /**
     * Receives the selected package's integer amount each time updateView runs with a valid
     * selection.
     */
    interface ISpeedPackage {
        void onSelectSpeedPackage(int amount);
    }
}
