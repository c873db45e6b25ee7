/*
 * Shows the name of the show, read-only when the shared object has a positive "activityId" and
 * editable otherwise. In the editable case every text change is written back to "activityName", so
 * the shared object follows what is typed.
 */
package com.miridor.business.transfer.edit;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.alibaba.fastjson.JSONException;
import com.miridor.lib.cell.CellFragment;
import com.miridor.lib.view.EditItemCell;

public class EditTicketTitleCell extends EditItemCell implements TextWatcher {

    public EditTicketTitleCell(CellFragment fragment) {
        super(fragment);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDivider(true);
        setLabelWithAsterisk("演出名称");
        String activityName = getShareObject().getString("activityName");
        // A known activity with an empty name leaves the content label as the base class set it.
        if (getShareObject().getLongValue("activityId") > 0) {
            if (!TextUtils.isEmpty(activityName)) {
                setContent(activityName);
            }
        } else {
            mTvContent.setVisibility(View.GONE);
            mEditNum.setVisibility(View.VISIBLE);
            mEditNum.setTextColor(mTvContent.getCurrentTextColor());
            // The listener is added before setText, so the initial name also passes through
            // onTextChanged and is written back.
            mEditNum.addTextChangedListener(this);
            mEditNum.setText(activityName);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        try {
            // Stores the CharSequence that was passed in, not a String built from it, and replaces
            // the previous value on each change.
            getShareObject().put("activityName", s);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
