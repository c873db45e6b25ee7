/*
 * A dialog that shows the name, phone and address taken from ConfigHelper's static fields when it
 * is built. Its one button closes it and then notifies an optional listener.
 */
package com.miridor.user.seller.order;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.miridor.android.R;
import com.miridor.config.ConfigHelper;

public class AddressDialog extends Dialog implements View.OnClickListener {

    private TextView mTvName;
    private TextView mTvPhone;
    private TextView mTvAddress;
    private final TextView mTvOk;

    private AlertListener listener;

    public AddressDialog(Context context) {
        // Uses the platform's translucent, title-less theme, so only the inflated layout is drawn
        // over the screen underneath.
        super(context, android.R.style.Theme_Translucent_NoTitleBar);
        View view = getLayoutInflater().inflate(R.layout.dialog_pn_address, null, false);
        mTvName = (TextView) view.findViewById(R.id.tv_name);
        mTvPhone = (TextView) view.findViewById(R.id.tv_phone);
        mTvAddress = (TextView) view.findViewById(R.id.tv_address_diy);
        mTvOk = (TextView) view.findViewById(com.miridor.share.R.id.tv_cancel);
        // The texts are copied once, here; later changes to the ConfigHelper fields do not reach a
        // dialog that is already built.
        mTvName.setText(ConfigHelper.expressName);
        mTvPhone.setText(ConfigHelper.expressPhone);
        mTvAddress.setText(ConfigHelper.expressAddress);
        mTvOk.setOnClickListener(this);
        setContentView(view);
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()) {
            case com.miridor.share.R.id.tv_cancel:
                // The dialog is dismissed before onOk runs; with no listener set, the tap only
                // closes it.
                dismiss();
                if (null != listener) {
                    listener.onOk();
                }
                break;
        }
    }

    public void setListener(AlertListener listener) {
        this.listener = listener;
    }

    public interface AlertListener {
        void onOk();
    }
}
