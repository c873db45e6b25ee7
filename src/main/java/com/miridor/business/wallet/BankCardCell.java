/*
 * Shows the wallet's bank card section. onCreate adds a fixed "bind bank card" row. onCellChanged
 * takes the account JSON that the hosting CellFragment dispatches, and when that JSON has a
 * bankAccount object it inflates a rounded card for the account. The card's review status decides
 * the rest: status 1 dims the card with a review notice, and status 3 dims it with the rejection
 * reason and makes a tap reopen the bind screen prefilled. Any other status shows the card
 * undimmed and puts a withdraw button in the host activity's title bar.
 */
package com.miridor.business.wallet;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.miridor.android.R;
import com.miridor.lib.base.BaseActivity;
import com.miridor.lib.base.Utils;
import com.miridor.lib.cell.Cell;
import com.miridor.lib.cell.CellFragment;
import com.miridor.lib.network.HttpURL;
import com.miridor.util.widget.BasicItemView;
import com.miridor.lib.view.NetworkImageView;

public class BankCardCell extends Cell {

    public BankCardCell(CellFragment fragment) {
        super(fragment);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The row opens the bind-card screen with no query parameters, so that form starts empty
        // with its default bank.
        BasicItemView itemAddCard = new BasicItemView(getContext());
        itemAddCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity("soltebex://wallet_bind_bank_card");
            }
        });
        itemAddCard.mText1.setText("绑定银行卡");
        itemAddCard.setBackgroundColor(Color.WHITE);
        addCellView(itemAddCard);
    }

    @Override
    public void onCellChanged(final JSONObject data) {
        super.onCellChanged(data);
        // A missing data object or bankAccount adds no card view, so only the bind row from
        // onCreate is shown.
        if(data == null){
            return;
        }
        final JSONObject bankAccount = data.getJSONObject("bankAccount");
        if (bankAccount == null) {
            return;
        }
        // Inflated with attachToRoot false because addCellView at the end attaches it.
        View cellView = LayoutInflater.from(getContext()).inflate(R.layout.cell_bankcard, getParentView(), false);

        GradientDrawable shape= new GradientDrawable();
        shape.setColor(Color.parseColor("#da4747"));
        // The 12dp radius is converted to pixels for the current screen density.
        shape.setCornerRadius(Utils.dip2px(getContext(), 12f));
        cellView.findViewById(R.id.lay_content).setBackgroundDrawable(shape);

        TextView tvBankName = (TextView)cellView.findViewById(R.id.tv_bank_name);
        NetworkImageView ivBankIcon = (NetworkImageView)cellView.findViewById(R.id.iv_bank_icon);
        TextView tvCardType = (TextView)cellView.findViewById(R.id.tv_card_type);
        TextView tvHint = (TextView)cellView.findViewById(R.id.tv_hint);
        TextView tvCardNo = (TextView)cellView.findViewById(R.id.tv_card_no);
        View mask = cellView.findViewById(R.id.mask);

        tvBankName.setText(bankAccount.getString("bankName"));

        tvCardNo.setText(bankAccount.getString("bankNumber"));
        ivBankIcon.setImageUrl(bankAccount.getString("bankPic"));

        // getIntValue yields 0 when status is absent, which falls to the final else branch like
        // any value other than 1 or 3.
        int status = bankAccount.getIntValue("status");
        if(status == 1) {
            mask.setVisibility(View.VISIBLE);
            tvHint.setText("客服审核中");
            tvHint.setCompoundDrawablesWithIntrinsicBounds(null, getContext().getResources().getDrawable(R.drawable.icon_bank_card_check), null, null);
        }else if(status == 3) {
            mask.setVisibility(View.VISIBLE);
            tvHint.setText(bankAccount.getString("rejectReason"));
            tvHint.setCompoundDrawablesWithIntrinsicBounds(null, getContext().getResources().getDrawable(R.drawable.icon_bank_card_fail), null, null);

            cellView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HttpURL url = new HttpURL("soltebex://wallet_bind_bank_card");
                    // realBankAccount is read from the cell's full data when the card is tapped,
                    // not from bankAccount. bankName is copied into it because the bind screen's
                    // prefill reads bankName, number, name, mobileNo and bankId from this one
                    // object.
                    JSONObject realBankAccount = data.getJSONObject("realBankAccount");
                    if(realBankAccount != null){
                        try {
                            realBankAccount.put("bankName", bankAccount.getString("bankName"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Without realBankAccount in the data, the bind screen opens unfilled.
                        url.addQueryParam("realBankAccount", realBankAccount.toString());
                    }
                    startActivity(url.toString());
                }
            });
        }else{
            mask.setVisibility(View.GONE);
            // The withdraw button lives in the title bar, so it is set only when the cell's
            // context is a BaseActivity; otherwise an approved card offers no withdraw action.
            if(getContext() instanceof BaseActivity){
                ((BaseActivity)getContext()).getTitlebar().setRRButton("提现", null, false, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        HttpURL url = new HttpURL("soltebex://wallet_withdraw");
                        // The whole bankAccount object goes to the withdraw screen as a JSON
                        // string query parameter.
                        url.addQueryParam("bankAccount", bankAccount.toString());
                        startActivity(url.toString());
                    }
                });
            }
        }

        addCellView(cellView);
    }
}
