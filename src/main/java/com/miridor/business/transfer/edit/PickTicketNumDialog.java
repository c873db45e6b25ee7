/*
 * Shows a single wheel of quantities 1 to 6, reusing the category-picker layout with the second
 * wheel hidden, and adding a tip and a title. Each wheel move reports the new quantity to the
 * selected listener at once and adds it to the title. Because of this, submit and the top filler
 * only dismiss the dialog.
 */
package com.miridor.business.transfer.edit;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.miridor.android.R;
import com.miridor.lib.view.SelectorDialog;
import com.miridor.lib.view.WheelView;

public class PickTicketNumDialog extends SelectorDialog<Integer> implements View.OnClickListener {
    private static final String TAG = PickTicketNumDialog.class.getSimpleName();
    private View contentView;
    /**
     * This wheel holds the quantities, not dates.
     */
    private WheelView mDatePicker;
    private TextView mTvTitle;
    private TextView mTvSubmit;

    public PickTicketNumDialog(Context context) {
        super(context, android.R.style.Theme_Translucent_NoTitleBar);
        contentView = getLayoutInflater().inflate(R.layout.dialog_pick_ticket_category, null, false);
        mDatePicker = (WheelView) contentView.findViewById(R.id.picker_date);
        contentView.findViewById(R.id.picker_price).setVisibility(View.GONE);
        mTvSubmit = (TextView) contentView.findViewById(R.id.tv_submit);
        mTvSubmit.setOnClickListener(this);
        TextView tvTip = (TextView) contentView.findViewById(R.id.tv_tip);
        mTvTitle = (TextView) contentView.findViewById(com.miridor.lib.R.id.tv_title);
        tvTip.setText("个人转票最多6张，且会打包一起卖");
        mTvTitle.setText("出售数量");
        contentView.findViewById(com.miridor.map.R.id.filler_top).setOnClickListener(this);
        setContentView(contentView);
        mDatePicker.setAdapter(new WheelView.WheelAdapter() {
            @Override
            public int getItemsCount() {
                // Six fixed entries, index 0 to 5, labelled 1 to 6 by adding one. For example,
                // index 2 shows "3".
                return 6;
            }

            @Override
            public int getMaximumLength() {
                return 0;
            }

            @Override
            public String getItem(int index) {
                return String.valueOf(index + 1);
            }
        });
        mDatePicker.addChangingListener(new WheelView.OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // The index is shifted by one in the same way, so moving to index 5 reports 6 and
                // sets the title to "出售数量: 6". The title changes only while a listener is set.
                if (selectedListener != null) {
                    selectedListener.onDialogSelected(newValue + 1);
                    mTvTitle.setText("出售数量: " + (newValue + 1));
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Both targets only dismiss, since every value was already sent while the wheel
            // turned.
            case com.miridor.map.R.id.filler_top:
                dismiss();
                break;
            case R.id.tv_submit:
                dismiss();
                break;
        }
    }
}
