/*
 * Shows and edits the ticket quantity in a form cell, keeping it in the shared JSON object under
 * "amount". On creation it applies the stored amount when that is positive, and 1 otherwise. Taps
 * on the arrow or on the content area open a quantity picker, whose choices come back through
 * onDialogSelected.
 */
package com.miridor.business.transfer.edit;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;

import com.alibaba.fastjson.JSONException;
import com.miridor.android.R;
import com.miridor.lib.cell.CellFragment;
import com.miridor.lib.view.DialogSelectorListener;
import com.miridor.lib.view.EditItemCell;

public class EditTicketNumCell extends EditItemCell implements View.OnClickListener, DialogSelectorListener<Integer> {

    private PickTicketNumDialog mDialog;

    public EditTicketNumCell(CellFragment fragment) {
        super(fragment);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDivider(true);
        setLabelWithAsterisk("出售数量");
        mTvContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        mIvIndicator.setImageResource(R.drawable.arrow_down);
        mIvIndicator.setOnClickListener(this);
        mLayContent.setOnClickListener(this);

        // getIntValue reads a missing "amount" as 0, so a new form starts at 1, while a stored 3
        // is shown as "3".
        if (getShareObject().getIntValue("amount") > 0) {
            onDialogSelected(getShareObject().getIntValue("amount"));
        } else {
            onDialogSelected(1);
        }
    }

    @Override
    public void onClick(View v) {
        // The picker is built on the first tap, and the same instance is shown again on later
        // taps.
        if (mDialog == null) {
            mDialog = new PickTicketNumDialog(getContext());
            mDialog.setSelectedListener(this);
        }
        mDialog.show();
    }

    @Override
    public void onDialogSelected(Integer data) {
        // The label and the shared "amount" are set together, so both hold the same value whether
        // it came from onCreate or from the picker.
        setContent(getColoredString(String.valueOf(data), 0xFF000000));
        try {
            getShareObject().put("amount", data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
