/*
 * Shows the wallet balance header. onCreate inflates the header and makes the balance text open
 * the balance history screen, and onCellChanged writes the balance from the dispatched
 * moneyAccount object.
 */
package com.miridor.business.wallet;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.miridor.android.R;
import com.miridor.lib.base.Utils;
import com.miridor.lib.cell.Cell;
import com.miridor.lib.cell.CellFragment;

public class WalletHeaderCell extends Cell implements View.OnClickListener{

    private TextView mTvChange;
    private TextView mTvBalance;
    private TextView mBtnSubmit;

    public WalletHeaderCell(CellFragment fragment) {
        super(fragment);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View cellView = LayoutInflater.from(getContext()).inflate(R.layout.layout_wallet_header, getParentView(), false);
        // mTvChange and mTvBalance are looked up by the same id, so both refer to the one TextView
        // that is written and clicked.
        mTvChange = (TextView)cellView.findViewById(R.id.tv_balance);
        mTvBalance = (TextView)cellView.findViewById(R.id.tv_balance);
        mBtnSubmit = (TextView)cellView.findViewById(R.id.btn_submit);

        mTvBalance.setOnClickListener(this);
        addCellView(cellView);
    }

    @Override
    public void onCellChanged(final JSONObject data) {
        super.onCellChanged(data);

        if(data == null){
            return;
        }

        JSONObject moneyAccount = data.getJSONObject("moneyAccount");
        if (moneyAccount != null) {
            // The balance is prefixed with a yuan sign and formatted by Utils.valueOf with 2 as
            // its second argument. getDoubleValue gives 0 for a missing balance, and a missing
            // moneyAccount leaves the earlier text.
            mTvChange.setText("¥ " + Utils.valueOf(moneyAccount.getDoubleValue("balance"), 2));
        }
    }

    @Override
    public void onClick(View v) {
        // Only the balance view is registered with this listener, so every click this method
        // receives matches this check.
        if(v.getId() == R.id.tv_balance){
            startActivity("soltebex://wallet_balance");
        }
    }
}
