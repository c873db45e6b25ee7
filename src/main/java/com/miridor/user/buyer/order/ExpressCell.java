/*
 * Fills the order's delivery section. onCreate inflates the layout once, keeps references to its
 * rows and adds it as this cell's view, then binds at once from the host fragment's cached order
 * if one exists. Each later onCellChanged payload is converted to an org.json object and bound
 * again through the same bindData. The "address" object's addressType decides which labels, texts
 * and rows are shown.
 */
package com.miridor.user.buyer.order;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.miridor.android.R;
import com.miridor.lib.base.Utils;
import com.miridor.lib.cell.Cell;
import com.miridor.lib.cell.CellFragment;

import org.json.JSONObject;

public class ExpressCell extends Cell {

    private TextView mTvDispatcherLabelName;

    private TextView mTvReceiverLabelName;

    /**
     * Row for the ID card number; it is made visible only for addressType 4 when the address has a
     * non-empty idCardNumber.
     */
    private View mLayIdNumber;

    private View mLayAddress;

    /**
     * Pickup-time row; it is made visible only for addressType 2 when selfGetTime is non-empty.
     */
    private View mLayGetTime;

    /**
     * Shown for addressType 2 and 3.
     */
    private LinearLayout mLayOrderDiy;

    private TextView mTvReceiverName;

    private TextView mTvReceiverPhone;

    private TextView mTvAddress;

    private TextView mTvAddressDiy;

    private TextView mTvAddresslabel;

    private TextView mTvAddresslabelDiy;

    private TextView mTvExpressMode;

    private TextView mTvIdNumber;

    private TextView mTvGetTime;

    private TextView mTvDispatcherName;

    private TextView mTvDispatcherPhone;

    private View mLayAddressDiy;

    public ExpressCell(CellFragment fragment) {
        super(fragment);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with attachToRoot false so that addCellView is the only place the view gets
        // attached.
        View v = LayoutInflater.from(getContext()).inflate(R.layout.cell_order_express, getParentView(), false);
        mTvReceiverName = (TextView) v.findViewById(R.id.tv_receiver_name);
        mTvReceiverPhone = (TextView) v.findViewById(R.id.tv_receiver_phone);
        mTvAddress = (TextView) v.findViewById(R.id.tv_address);
        mTvAddressDiy = (TextView) v.findViewById(R.id.tv_address_diy);
        mTvReceiverLabelName = (TextView) v.findViewById(R.id.tv_name_label);
        mTvAddresslabel = (TextView) v.findViewById(R.id.tv_address_label);
        mTvAddresslabelDiy = (TextView) v.findViewById(R.id.tv_address_label_diy);
        mTvExpressMode = (TextView) v.findViewById(R.id.tv_express_mode);
        mTvIdNumber = (TextView) v.findViewById(R.id.tv_id_number);
        mTvGetTime = (TextView) v.findViewById(R.id.tv_get_time);
        mLayAddress = v.findViewById(R.id.lay_order_address);
        mLayAddressDiy = v.findViewById(R.id.lay_order_address_diy);
        mLayGetTime = v.findViewById(R.id.lay_get_time);
        mLayIdNumber = v.findViewById(R.id.lay_id_number);
        mLayOrderDiy = (LinearLayout) v.findViewById(R.id.lay_order_diy);
        mTvDispatcherLabelName = (TextView) v.findViewById(R.id.tv_dispatcher_name_label);
        mTvDispatcherName = (TextView) v.findViewById(R.id.tv_dispatcher_name);
        mTvDispatcherPhone = (TextView) v.findViewById(R.id.tv_dispatcher_phone);

        addCellView(v);

        // Only OrderDetailFragment exposes the order parsed from the opening scheme, so other
        // hosts wait for onCellChanged. A null order also skips this first bind.
        if (getFragment() instanceof OrderDetailFragment) {
            JSONObject jsonObject = ((OrderDetailFragment) getFragment()).getOrderObject();
            if (jsonObject != null) {
                bindData(jsonObject);
            }
        }
    }

    @Override
    public void onCellChanged(com.alibaba.fastjson.JSONObject param) {
        super.onCellChanged(param);
        // The payload is a fastjson object, which is a Map, so org.json's Map constructor turns it
        // into the type bindData reads.
        JSONObject data = param == null ? null : new JSONObject(param);
        if (data != null) {
            bindData(data);
        }
    }

    /**
     * Nothing changes when "address" is missing. optInt yields 0 for a missing or non-numeric
     * addressType, which matches no case, so only name and phone are written. Visibility is set
     * only inside the cases and never reset, so rows keep whatever state the layout or an earlier
     * bind left.
     */
    private void bindData(JSONObject jsonObject) {
        JSONObject addressObject = jsonObject.optJSONObject("address");
        if (addressObject != null) {
            mTvReceiverName.setText(addressObject.optString("name"));
            mTvReceiverPhone.setText(addressObject.optString("phone"));
            int addressType = addressObject.optInt("addressType");
            switch (addressType) {
                case 1:
                    mTvExpressMode.setText("快递寄送");
                    // Joins district and street with no separator and drops either part the empty
                    // check rejects, so district "X" with no address gives "X". org.json's
                    // optString returns "" for a missing key.
                    mTvAddress.setText((Utils.isTextEmpty(addressObject.optString("district")) ? "" : addressObject.optString("district")) + (Utils.isTextEmpty(addressObject.optString("address")) ? "" : addressObject.optString("address")));
                    mTvAddresslabel.setText("收货地址: ");
                    mTvReceiverLabelName.setText("收件人: ");
                    mLayAddress.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    mTvExpressMode.setText("上门自取");
                    mTvAddresslabelDiy.setText("自取地址: ");
                    mTvReceiverLabelName.setText("取票人: ");
                    // The address row is hidden when there is no self-pickup address, but the text
                    // below is still written.
                    if (Utils.isTextEmpty(jsonObject.optString("selfGetAddress"))) {
                        mLayAddress.setVisibility(View.GONE);
                    }
                    mTvAddress.setText(jsonObject.optString("selfGetAddress"));
                    if (!Utils.isTextEmpty(jsonObject.optString("selfGetTime"))) {
                        mLayGetTime.setVisibility(View.VISIBLE);
                    }
                    mTvGetTime.setText(jsonObject.optString("selfGetTime"));
                    mLayOrderDiy.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    mTvExpressMode.setText("现场取票");
                    mTvAddressDiy.setText(jsonObject.optString("selfGetAddress"));
                    mTvAddresslabel.setText("温馨提示: ");
                    mTvReceiverLabelName.setText("取票人: ");
                    // mTvAddressDiy ends up showing deliverSpecification, because this setText
                    // runs after the one with selfGetAddress.
                    String desc = jsonObject.optString("deliverSpecification");
                    mTvAddressDiy.setText(desc);
                    mLayOrderDiy.setVisibility(View.VISIBLE);
                    break;
                case 4:
                    mTvExpressMode.setText("电子票");
                    if (!TextUtils.isEmpty(addressObject.optString("idCardNumber"))) {
                        mLayIdNumber.setVisibility(View.VISIBLE);
                        mTvIdNumber.setText(addressObject.optString("idCardNumber"));
                    }
                    // The address row is hidden whether or not the ID row was shown.
                    mLayAddress.setVisibility(View.GONE);
                    break;
            }
        }
    }
}
