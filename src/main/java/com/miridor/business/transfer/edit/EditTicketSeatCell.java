/*
 * Edits whether the tickets are seated together, offering two options in an action sheet and
 * storing the answer as the boolean "isContinuousSeat" in the shared object. On creation the
 * stored flag is turned into an option index and passed to onDialogSelected, the same path a
 * picked option takes. This way the label and the stored flag are always set together.
 */
package com.miridor.business.transfer.edit;

import android.os.Bundle;
import android.view.View;

import com.alibaba.fastjson.JSONException;
import com.miridor.android.R;
import com.miridor.lib.cell.CellFragment;
import com.miridor.lib.view.ActionSheetDialog;
import com.miridor.lib.view.DialogSelectorListener;
import com.miridor.lib.view.EditItemCell;

public class EditTicketSeatCell extends EditItemCell implements View.OnClickListener, DialogSelectorListener<Integer> {

    private ActionSheetDialog mDialog;

    public EditTicketSeatCell(CellFragment fragment) {
        super(fragment);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLabel("座位情况");
        mIvIndicator.setImageResource(R.drawable.arrow_down);
        mIvIndicator.setOnClickListener(this);
        mLayContent.setOnClickListener(this);
        setDivider(true);
        // true maps to option 0 and false to option 1. A missing or unreadable flag applies option 0.
        try {
            onDialogSelected(getShareObject().getBoolean("isContinuousSeat") ? 0 : 1);
        } catch (JSONException | NullPointerException e) {
            e.printStackTrace();
            onDialogSelected(0);
        }
    }

    @Override
    public void onClick(View v) {
        // The sheet is built on the first tap with two options (index 0 and 1) and no cancel
        // button, and is reused for every later tap.
        if (mDialog == null) {
            mDialog = new ActionSheetDialog(getContext());
            mDialog.bindData(new String[]{"连座", "不连座"});
            mDialog.setSelectedListener(this);
            mDialog.showCancelButton(false);
        }
        mDialog.show();
    }

    @Override
    public void onDialogSelected(Integer data) {
        // Index 0 means seated together. Any other index shows the second label and stores false,
        // so label and flag split the same way.
        if (data == 0) {
            setContent("连座");
        } else {
            setContent("不连座");
        }
        try {
            getShareObject().put("isContinuousSeat", data == 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
