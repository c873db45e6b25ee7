package com.miridor.address;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.miridor.android.R;
import com.miridor.lib.base.Utils;
import com.miridor.lib.cell.Cell;
import com.miridor.lib.cell.CellFragment;

public class ButtonCell extends Cell implements View.OnClickListener {

    public ButtonCell(CellFragment fragment) {
        super(fragment);
    }

    /**
     * Set in onCreate; onClick compares the clicked view against this reference.
     */
    private TextView mTvAdd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout linearLayout = new LinearLayout(getContext());
        linearLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                Utils.dip2px(getContext(),45)));
        linearLayout.setGravity(Gravity.CENTER);

        mTvAdd=new TextView(getContext());
        // The text box is fixed at 116×35dp inside the 45dp row, so the row's CENTER gravity
        // leaves a margin above and below it.
        LinearLayout.LayoutParams layoutparams=new LinearLayout.LayoutParams(Utils.dip2px(getContext(),116),
                Utils.dip2px(getContext(),35));
        mTvAdd.setBackgroundResource(R.drawable.btn_bg);
        mTvAdd.setLayoutParams(layoutparams);
        mTvAdd.setText("添加新地址");
        // Every size is passed through Utils.dip2px so the layout is given in dp rather than raw
        // pixels: 10dp horizontal and 5dp vertical padding here.
        mTvAdd.setPadding(Utils.dip2px(getContext(),10),Utils.dip2px(getContext(),5),
                Utils.dip2px(getContext(),10),Utils.dip2px(getContext(),5));
        mTvAdd.setGravity(Gravity.CENTER);
        mTvAdd.setMinimumHeight(Utils.dip2px(getContext(),50));
        mTvAdd.setTextColor(Color.WHITE);
        linearLayout.addView(mTvAdd);

        linearLayout.setBackgroundColor(Color.WHITE);
        addCellView(linearLayout);
        mTvAdd.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The identity check makes the listener react only to the add-address text.
        if(v==mTvAdd){
            startActivity("soltebex://address_add");
        }
    }
}
