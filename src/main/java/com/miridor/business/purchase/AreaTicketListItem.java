/*
 * A list row that lets the user pick a ticket count for one area described by a JSON object.
 * bindData stores the object, shows its areaName and "saling" total, and resets the count field to
 * 0. The minus and plus buttons change the count held only as text in mEditSelling, and plus stops
 * once the count reaches "saling". After each change, and in refresh when the checkbox is checked,
 * the listener gets the bound object and the new count. onFinishInflate must run before bindData
 * or refresh, since both use the views it looks up.
 */
package com.miridor.business.purchase;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.miridor.android.R;

import org.json.JSONObject;

public class AreaTicketListItem extends LinearLayout implements View.OnClickListener {
    public EditText mEditSelling;
    public View mLayoutEditor;
    public CheckBox mCheckBox;

    private ImageButton mBtnMinus;
    private ImageButton mBtnPlus;
    private TextView mTvAreaName;
    private TextView mTvTotalNum;

    private SelectTicketListenr selectTicketListenr;
    private JSONObject mTicketObject;

    public interface SelectTicketListenr{
        void onSelected(JSONObject jsonObject, int count);
    }


    public AreaTicketListItem(Context context) {
        super(context);
    }

    public AreaTicketListItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AreaTicketListItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mBtnMinus = (ImageButton) findViewById(R.id.btn_minus);
        mBtnMinus.setOnClickListener(this);
        mBtnPlus = (ImageButton) findViewById(R.id.btn_plus);
        mBtnPlus.setOnClickListener(this);
        mEditSelling = (EditText) findViewById(R.id.edit_selling);
        mCheckBox = (CheckBox) findViewById(R.id.check_button);
        mTvAreaName = (TextView) findViewById(R.id.tv_area_name);
        mLayoutEditor = findViewById(R.id.layout_editor);
        mTvTotalNum = (TextView) findViewById(R.id.tv_total_num);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_minus:
                // Clamped at zero: with "0" in the field it stays "0", and unparsable text counts
                // as 0.
                mEditSelling.setText(String.valueOf(Math.max(currentCount() - 1, 0)));
                if (selectTicketListenr != null) {
                    // Reads back the digits just written, so the parse cannot fail here.
                    selectTicketListenr.onSelected(mTicketObject, Integer.valueOf(mEditSelling.getText().toString()));
                }
                break;
            case R.id.btn_plus:
                if (checkInputArea()) {
                    mEditSelling.setText(String.valueOf(currentCount() + 1));
                    if (selectTicketListenr != null) {
                        selectTicketListenr.onSelected(mTicketObject, Integer.valueOf(mEditSelling.getText().toString()));
                    }
                }
                break;
        }
    }

    private boolean checkInputArea() {
        // With no bound object plus has no limit; with saling 3 and count 3 this returns false,
        // capping the count at 3, and a missing key reads as 0, so plus never raises the count.
        if (mTicketObject == null || mTicketObject.optInt("saling") > currentCount()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Empty or non-numeric text typed by the user counts as 0 instead of throwing.
     */
    private int currentCount() {
        try {
            return Integer.parseInt(mEditSelling.getText().toString());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public void bindData(JSONObject areaObject) {
        mTicketObject = areaObject;
        mTvAreaName.setText(areaObject.optString("areaName"));
        // The reset to 0 does not notify the listener.
        mEditSelling.setText("0");
        mTvTotalNum.setText("共" + mTicketObject.optInt("saling") + "张");
    }

    public void setSelectTicketListenr(SelectTicketListenr listener) {
        this.selectTicketListenr = listener;
    }

    public void refresh() {
        // Always sets the count to 1, without checking it against "saling".
        mEditSelling.setText("1");

        if (mCheckBox.isChecked()) {
            setBackgroundColor(0xfffffcf2);
        } else {
            setBackgroundColor(Color.TRANSPARENT);
        }
        if (selectTicketListenr != null && mCheckBox.isChecked()) {
            selectTicketListenr.onSelected(mTicketObject, Integer.valueOf(mEditSelling.getText().toString()));
        }
    }
}
