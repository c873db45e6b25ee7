/*
 * Edits whether the seller accepts selling only part of the tickets, storing the answer as the
 * boolean "isDivide" in the shared object. On creation the stored flag becomes index 0 for true
 * and 1 for false and passes through onDialogSelected. That is the same method that handles the
 * index picked in the action sheet, which opens on a tap on the arrow or the content area.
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

public class EditTicketSplitCell extends EditItemCell implements View.OnClickListener, DialogSelectorListener<Integer> {

    private ActionSheetDialog mDialog;

    public EditTicketSplitCell(CellFragment fragment) {
        super(fragment);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLabel("是否接受拆卖");
        mIvIndicator.setImageResource(R.drawable.arrow_down);
        mIvIndicator.setOnClickListener(this);
        mLayContent.setOnClickListener(this);
        setDivider(false);
        //value =0:can divide
        //value =1:can not divide
        onDialogSelected(getShareObject().getBooleanValue("isDivide") ? 0 : 1);
    }

    @Override
    public void onClick(View v) {
        // Built on the first tap with two options and no cancel button, then shown again on each
        // later tap.
        if (mDialog == null) {
            mDialog = new ActionSheetDialog(getContext());
            mDialog.bindData(new String[]{"是", "否"});
            mDialog.setSelectedListener(this);
            mDialog.showCancelButton(false);
        }
        mDialog.show();
    }

    @Override
    public void onDialogSelected(Integer data) {
        boolean isDivide;
        // Any index other than 0 counts as not accepting. For example, 1 shows "否" and stores
        // false.
        if (data == 0) {
            setContent("是");
            isDivide = true;
        } else {
            setContent("否");
            isDivide = false;
        }
        try {
            getShareObject().put("isDivide", isDivide);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
