/*
 * Form cell that records how a transferred item is shipped: delivered in person, or by courier
 * with a company name and waybill number. The two mode buttons act as a toggle in which the tapped
 * button disables itself, so the disabled one marks the current mode; the cell starts in in-person
 * mode. Submit checks the courier fields when they are needed, builds a supplement text, and sends
 * it with the fragment's toShip amount to the ship endpoint for the fragment's id. Success shows a
 * toast, broadcasts a list refresh and closes the cell; failure shows the server message or a
 * network hint.
 */
package com.miridor.business.transfer;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.NetworkResponse;
import com.android.volley.VolleyError;
import com.miridor.android.R;
import com.miridor.config.ConfigHelper;
import com.miridor.lib.base.Utils;
import com.miridor.lib.cell.Cell;
import com.miridor.lib.cell.CellFragment;
import com.miridor.lib.network.HttpService;
import com.miridor.lib.network.RequestListener;
import com.miridor.lib.network.RichRequest;
import com.miridor.lib.view.CustomEditText;

import org.json.JSONException;
import org.json.JSONObject;

public class ShipEditCell extends Cell implements View.OnClickListener, RequestListener {

    private TextView mTvTransportDiy;
    private TextView mTvTransportExpress;
    private LinearLayout mLayoutExpress;

    private CustomEditText mEditExpressName, mEditExpressNo;
    private TextView mTvExpressName, mTvExpressAddress, mTvExpressPhone;
    private RichRequest mShipRequest;

    public ShipEditCell(CellFragment fragment) {
        super(fragment);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with attachToRoot false and then added through addCellView, so the Cell base
        // decides where the view is placed.
        final View cellView = LayoutInflater.from(getContext()).inflate(R.layout.cell_transfer_ship_edit, getParentView(), false);
        addCellView(cellView);

        mLayoutExpress = (LinearLayout) cellView.findViewById(R.id.layout_express);

        mTvTransportDiy = (TextView) cellView.findViewById(R.id.tv_transport_diy);
        mTvTransportExpress = (TextView) cellView.findViewById(R.id.tv_transport_express);
        mTvExpressAddress = (TextView) cellView.findViewById(R.id.tv_express_address);
        mTvExpressName = (TextView) cellView.findViewById(R.id.tv_express_name);
        mTvExpressPhone = (TextView) cellView.findViewById(R.id.tv_express_phone);

        mTvTransportDiy.setOnClickListener(this);
        mTvTransportExpress.setOnClickListener(this);

        mEditExpressName = (CustomEditText) mLayoutExpress.findViewById(R.id.edit_express_name);
        mEditExpressNo = (CustomEditText) mLayoutExpress.findViewById(R.id.edit_express_no);
        mEditExpressName.setHint("快递公司: ");
        mEditExpressNo.setHint("运单号: ");
        // The waybill field accepts digits only.
        mEditExpressNo.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER);
        mEditExpressNo.getEditText().setHint("请填写运单号");
        mEditExpressName.getEditText().setHint("请填写快递公司");

        // Runs the DIY branch of onClick, so the courier fields start hidden and the DIY button
        // starts disabled.
        mTvTransportDiy.performClick();

        cellView.findViewById(R.id.tv_submit).setOnClickListener(this);

        // Recipient name, address and phone come from ConfigHelper; an empty value leaves the
        // layout's own text in place.
        if(!TextUtils.isEmpty(ConfigHelper.expressName)){
            mTvExpressName.setText(ConfigHelper.expressName);
        }
        if(!TextUtils.isEmpty(ConfigHelper.expressAddress)){
            mTvExpressAddress.setText(ConfigHelper.expressAddress);
        }
        if(!TextUtils.isEmpty(ConfigHelper.expressPhone)){
            mTvExpressPhone.setText(ConfigHelper.expressPhone);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_transport_diy:
                v.setEnabled(false);
                mTvTransportExpress.setEnabled(true);
                mLayoutExpress.setVisibility(View.GONE);
                break;
            case R.id.tv_transport_express:
                v.setEnabled(false);
                mTvTransportDiy.setEnabled(true);
                mLayoutExpress.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_submit:
                // Cancels any request still in flight, so repeated taps leave only the newest one.
                if(mShipRequest != null){
                    mShipRequest.cancel();
                }
                mShipRequest = new RichRequest(2, String.format("https://api.ticketapp.example/v1/transform/%s/ship", getValueFromFragment("id")), this);
                StringBuffer supplement = new StringBuffer();
                // the DIY button is enabled only while express shipping is selected
                if(mTvTransportDiy.isEnabled()){
                    // An empty field stops here with a toast, before anything is sent or the
                    // progress dialog is shown.
                    if(TextUtils.isEmpty(mEditExpressName.getEditText().getText().toString())){
                        showToast("请输入快递公司名称");
                        break;
                    }
                    if(TextUtils.isEmpty(mEditExpressNo.getEditText().getText().toString())){
                        showToast("请输入快递单号");
                        break;
                    }
                    // Produces text like "<company> 单号:<number>"; in-person delivery sends "自送"
                    // instead.
                    supplement.append(mEditExpressName.getEditText().getText().toString());
                    supplement.append(" 单号:");
                    supplement.append(mEditExpressNo.getEditText().getText().toString());
                }else{
                    supplement.append("自送");
                }
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("supplement", supplement);
                    // The fragment's toShip value is parsed as an integer amount.
                    jsonObject.put("amount", Integer.valueOf(getValueFromFragment("toShip")));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                mShipRequest.setPostBody(jsonObject);
                HttpService.exec(mShipRequest);
                // The progress dialog stays up until onSuccess or onError dismisses it.
                this.getFragment().showProgressDialog();
                break;
        }
    }

    @Override
    public void onSuccess(RichRequest request, NetworkResponse response) {
        this.getFragment().dismissProgressDialog();
        this.showToast("提交成功");
        // The broadcast lets any receiver registered for this action reload the transfer list.
        getContext().sendBroadcast(new Intent("com.miridor.transferlist.refresh"));
        this.finish();
    }

    @Override
    public void onError(RichRequest request, VolleyError error) {
        this.getFragment().dismissProgressDialog();
        // Shows the parsed server response body when one exists; otherwise no response arrived and
        // a generic retry hint is shown.
        if (error.networkResponse != null) {
            showToast(Utils.parseStringResponse(error.networkResponse));
        } else {
            showToast("网络不好，请稍候重试！");
        }
    }
}
