/*
 * Shows the delivery-method choice on the order confirmation screen and turns it into submit data.
 * The view holds a row of five type buttons and, next to it, a container that holds the form for
 * the chosen type. setData stores the delivery entries from OrderConfirmInfo, and
 * updateTransportView shows a button for each entry type and auto-clicks one of them. Every click,
 * whether by the user or automatic, goes through TransportViewListener. That listener selects one
 * button, swaps the form, sets mCurrentDeliver and mDeliverType, and tells DeliveryListener. At
 * submit time, verifyDeliverData, setOrderDeliveryJsonObject and getMakerOrderDeliverData branch
 * on which button is selected and read that type's form fields.
 */
package com.miridor.business.orderconfirm;

import android.content.Context;
import android.graphics.Typeface;
import androidx.core.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.obdelia.azeroth.utils.ToastUtils;
import com.miridor.android.R;
import com.miridor.lib.enums.DeliverType;
import com.miridor.lib.model.AddressBean;
import com.miridor.lib.model.Deliver;
import com.miridor.lib.model.MakeOrderRequestBody;
import com.miridor.lib.model.OrderConfirmInfo;
import com.miridor.util.widget.BasicItemView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 确认订单配送方式
 */
public class OrderConfirmDeliveryView extends LinearLayout {
    private final String TAG = getClass().getSimpleName();

    /**
     * Holds at most one form at a time, because each click empties it before adding the form for
     * the clicked type.
     */
    private LinearLayout mLayoutTransportContainer;
    /**
     * These buttons are looked up in findViews from the inflated button row. Their selected flags
     * are what the submit methods check to know the chosen type.
     */
    private Button mTvTransportExpress;
    private Button mTvTransportDiy;
    private Button mTvTransportTheater;

    /**
     * Shared by the self-pickup and onsite forms and assigned when diyItemView is first inflated,
     * so both stay null until one of those two buttons is clicked.
     */
    private EditText editUserName;
    private EditText editPhoneNumer;

    private boolean mNeedID;
    private OrderConfirmInfo mOrderConfirmInfo;

    /**
     * Created on first use in updateAddressInfo and reused afterwards.
     */
    private BasicItemView mExpressItemView;
    /**
     * One inflated view serves both self pickup and onsite; the onsite branch only hides the time
     * line.
     */
    private View diyItemView;

    private DeliveryListener mDeliveryListener;
    
    /**
     * Entry for the chosen type. setData sets it to the first list entry when it is still null,
     * and every button click replaces it with that type's typed field.
     */
    private Deliver mCurrentDeliver;
    /**
     * These five are filled by updateTransportView from the list. A field stays null when its type
     * is absent, and when a type occurs more than once the last entry wins.
     */
    public Deliver mExpressDeliver;//快递邮寄
    public Deliver mSelfDeliver;//上门取票
    public Deliver mVenueDeliver;//现场取票
    public Deliver mEticketDeliver;//电子票
    public Deliver mEpassDeliver;//E-Pass
    private List<Deliver> mDeliverList = new ArrayList<>();

    /**
     * Null until the first button click. Once set, setData returns at once, so later calls do not
     * rebuild the buttons or reset the choice.
     */
    private DeliverType mDeliverType;//用于判断是否已配送方式

    /**
     * Shared by the e-ticket and e-pass forms, which read name and phone from the same two fields.
     */
    private View eTicketItemView;
    private EditText eTicketName;
    private EditText eTicketPhone;
    private EditText eTicketId;
    private Button mTvTransportETicket;
    private Button mTvTransportEPASS;

    /**
     * Passes null attributes and then runs the same init as the two-argument constructor.
     */
    public OrderConfirmDeliveryView(Context context) {
        super(context, null);
        init();
    }

    public OrderConfirmDeliveryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private HorizontalScrollView scrollView;

    private void init() {
        // Inflated with attachToRoot false, so it joins this layout only through the addView
        // below, ahead of the form container.
        scrollView = (HorizontalScrollView) LayoutInflater.from(getContext()).inflate(R.layout.layout_order_confirm_delivery, this, false);

        mLayoutTransportContainer = new LinearLayout(getContext());
        mLayoutTransportContainer.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mLayoutTransportContainer.setOrientation(LinearLayout.VERTICAL);

        addView(scrollView);
        addView(mLayoutTransportContainer);


        // findViews has to follow addView, since findViewById searches only this view's children,
        // and setListener has to follow findViews because it uses the buttons.
        findViews();
        setListener();
    }

    private void findViews() {
        mTvTransportExpress = (Button) findViewById(R.id.btn_transport_express);
        mTvTransportDiy = (Button) findViewById(R.id.btn_transport_diy);
        mTvTransportTheater = (Button) findViewById(R.id.btn_transport_theater);
        mTvTransportETicket = (Button) findViewById(R.id.btn_transport_eticket);
        mTvTransportEPASS = (Button) findViewById(R.id.btn_transport_epass);
    }

    private void setListener() {
        mTvTransportExpress.setOnClickListener(transportViewListener);
        mTvTransportDiy.setOnClickListener(transportViewListener);
        mTvTransportTheater.setOnClickListener(transportViewListener);
        mTvTransportETicket.setOnClickListener(transportViewListener);
        mTvTransportEPASS.setOnClickListener(transportViewListener);
    }


    /**
     * Example: the first call with entries [ONSITE, EXPRESS] sets mCurrentDeliver to the ONSITE
     * entry. updateTransportView then shows both buttons and clicks express, which replaces
     * mCurrentDeliver with the EXPRESS entry and sets mDeliverType. A second call therefore stops
     * at the guard.
     */
    public void setData(OrderConfirmInfo orderConfirmInfo) {
        if (mDeliverType != null) return;
        this.mOrderConfirmInfo = orderConfirmInfo;
        mDeliverList = mOrderConfirmInfo.getDeliver().getDetails();
        // An empty list shows no buttons and leaves mDeliverType null, so a later setData call can
        // still fill the view.
        if (mDeliverList.size() > 0) {
            if (mCurrentDeliver == null) {
                mCurrentDeliver = mDeliverList.get(0);
            }
            updateTransportView();
        }
    }

    /**
     * Maps each entry's type code to its button and typed field, skipping null entries and
     * unmatched codes. It only ever makes buttons visible and never hides one.
     */
    public void updateTransportView() {
        for (int i = 0; i < mDeliverList.size(); i++) {
            Deliver deliver = mDeliverList.get(i);
            if (deliver != null) {
                int deliverType = deliver.getType();
                if (deliverType == DeliverType.EXPRESS.getType()) {
                    mTvTransportExpress.setVisibility(VISIBLE);
                    mExpressDeliver = deliver;
                } else if (deliverType == DeliverType.SELF.getType()) {
                    mTvTransportDiy.setVisibility(VISIBLE);
                    mSelfDeliver = deliver;
                } else if (deliverType == DeliverType.ONSITE.getType()) {
                    mTvTransportTheater.setVisibility(VISIBLE);
                    mVenueDeliver = deliver;
                } else if (deliverType == DeliverType.ETICKET.getType()) {
                    mTvTransportETicket.setVisibility(VISIBLE);
                    mEticketDeliver = deliver;
                } else if (deliverType == DeliverType.EPASS.getType()) {
                    mTvTransportEPASS.setVisibility(VISIBLE);
                    mEpassDeliver = deliver;
                }
            }
        }
        // Default choice in fixed priority: express, self pickup, onsite, e-ticket, e-pass.
        // performClick runs TransportViewListener at once, so the selection, form and listener
        // callback are all set before this method returns.
        if (mTvTransportExpress.getVisibility() == VISIBLE) {
            mTvTransportExpress.performClick();
        } else if (mTvTransportDiy.getVisibility() == VISIBLE) {
            mTvTransportDiy.performClick();
        } else if (mTvTransportTheater.getVisibility() == VISIBLE) {
            mTvTransportTheater.performClick();
        } else if (mTvTransportETicket.getVisibility() == VISIBLE) {
            mTvTransportETicket.performClick();
        } else if (mTvTransportEPASS.getVisibility() == VISIBLE) {
            mTvTransportEPASS.performClick();
        }
    }

    /**
     * Fills the express item with the current entry's address. The whole body sits in try/catch,
     * so an exception from any getter is printed and can leave the item partly updated.
     */
    public void updateAddressInfo() {
        try {
            if (mExpressItemView == null) {
                mExpressItemView = new BasicItemView(getContext());
            }
            mExpressItemView.mText1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            mExpressItemView.mText1.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            mExpressItemView.mText1.setTextColor(ContextCompat.getColor(getContext(), com.miridor.lib.R.color.text_btn));
            // With no entry, only a prompt line shows and the second line is hidden. Otherwise
            // line one is name, a tab, then phone, and line two is the address text.
            if (mCurrentDeliver == null) {
                mExpressItemView.mText1.setText("请选择收货地址");
                mExpressItemView.mText2.setVisibility(GONE);
            } else {
                mExpressItemView.mText1.setText(mCurrentDeliver.getAddress().getName() + "\t" + mCurrentDeliver.getAddress().getPhone());

                mExpressItemView.mText2.setVisibility(VISIBLE);
                mExpressItemView.mText2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                mExpressItemView.mText2.setTextColor(ContextCompat.getColor(getContext(), com.miridor.lib.R.color.text_3));
                mExpressItemView.mText2.setText(mCurrentDeliver.getAddress().getAddress());
            }
            // The click listener is set again on each call. It reads mCurrentDeliver when the item
            // is tapped, not when the listener is set.
            mExpressItemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mDeliveryListener != null) {
                        // -1 is passed when there is no entry, so no address id is known.
                        mDeliveryListener.chooseAddress(mCurrentDeliver != null ? mCurrentDeliver.getAddress().getId() : -1);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 将配送页面中的信息 转换成JSONObject 用于提交创建订单
     * 例如：
     * {
     * "receiveType":2,
     * "receiverName":"...",
     * "receiverMobile":"..."
     * }
     *
     * @return 校验不通过或写入失败时返回false
     */
    public boolean setOrderDeliveryJsonObject(JSONObject object) {

        // Only one button is selected at a time, so at most one branch runs. With none selected,
        // nothing is written and true is returned. Fields are put into the object only after both
        // checks pass, so a failed check leaves it untouched. Example: self pickup with name "A"
        // and empty phone shows the phone toast and returns false.
        if (mTvTransportDiy.isSelected()) {
            if (TextUtils.isEmpty(editUserName.getText().toString())) {
                ToastUtils.showShortSafe("取票人姓名不能为空");
                return false;
            }
            if (TextUtils.isEmpty(editPhoneNumer.getText().toString())) {
                ToastUtils.showShortSafe("取票人手机号不能为空");
                return false;
            }
            try {
                object.put("receiveType", 2);
                object.put("receiverName", editUserName.getText().toString());
                object.put("receiverMobile", editPhoneNumer.getText().toString());
            } catch (JSONException e) {
                e.printStackTrace();
                return false;
            }
        } else if (mTvTransportExpress.isSelected()) {
            if (mCurrentDeliver == null) {
                ToastUtils.showShortSafe("请添加收货地址");
                return false;
            }
            try {
                object.put("receiveType", 1);
                object.put("receiverAddressId", mCurrentDeliver.getAddress().getId());
            } catch (JSONException e) {
                e.printStackTrace();
                return false;
            }
        } else if (mTvTransportTheater.isSelected()) {
            if (TextUtils.isEmpty(editUserName.getText().toString())) {
                ToastUtils.showShortSafe("取票人姓名不能为空");
                return false;
            }
            if (TextUtils.isEmpty(editPhoneNumer.getText().toString())) {
                ToastUtils.showShortSafe("取票人手机号不能为空");
                return false;
            }
            try {
                object.put("receiveType", 3);
                object.put("receiverName", editUserName.getText().toString());
                object.put("receiverMobile", editPhoneNumer.getText().toString());
            } catch (JSONException e) {
                e.printStackTrace();
                return false;
            }
        } else if (mTvTransportETicket.isSelected()) {
            if (TextUtils.isEmpty(eTicketName.getText().toString())) {
                ToastUtils.showShortSafe("取票人姓名不能为空");
                return false;
            }
            if (TextUtils.isEmpty(eTicketPhone.getText().toString())) {
                ToastUtils.showShortSafe("取票人手机号不能为空");
                return false;
            }
            try {
                object.put("receiveType", 4);
                object.put("receiverName", eTicketName.getText().toString());
                object.put("receiverMobile", eTicketPhone.getText().toString());
            } catch (JSONException e) {
                e.printStackTrace();
                return false;
            }
        } else if (mTvTransportEPASS.isSelected()) {
            if (TextUtils.isEmpty(eTicketName.getText().toString())) {
                ToastUtils.showShortSafe("取票人姓名不能为空");
                return false;
            }
            if (TextUtils.isEmpty(eTicketPhone.getText().toString())) {
                ToastUtils.showShortSafe("取票人手机号不能为空");
                return false;
            }
            try {
                object.put("receiveType", 5);
                object.put("receiverName", eTicketName.getText().toString());
                object.put("receiverMobile", eTicketPhone.getText().toString());
            } catch (JSONException e) {
                e.printStackTrace();
                return false;
            }
        }
        return true;
    }

    /**
     * Runs the same checks with the same toasts as setOrderDeliveryJsonObject but writes nothing.
     * The two methods have to be kept in step, or a choice that passes here could be rejected
     * there.
     */
    public boolean verifyDeliverData(){
        if (mTvTransportDiy.isSelected()) {
            if (TextUtils.isEmpty(editUserName.getText().toString())) {
                ToastUtils.showShortSafe("取票人姓名不能为空");
                return false;
            }
            if (TextUtils.isEmpty(editPhoneNumer.getText().toString())) {
                ToastUtils.showShortSafe("取票人手机号不能为空");
                return false;
            }
        } else if (mTvTransportExpress.isSelected()) {
            if (mCurrentDeliver == null) {
                ToastUtils.showShortSafe("请添加收货地址");
                return false;
            }
        } else if (mTvTransportTheater.isSelected()) {
            if (TextUtils.isEmpty(editUserName.getText().toString())) {
                ToastUtils.showShortSafe("取票人姓名不能为空");
                return false;
            }
            if (TextUtils.isEmpty(editPhoneNumer.getText().toString())) {
                ToastUtils.showShortSafe("取票人手机号不能为空");
                return false;
            }
        } else if (mTvTransportETicket.isSelected()) {
            if (TextUtils.isEmpty(eTicketName.getText().toString())) {
                ToastUtils.showShortSafe("取票人姓名不能为空");
                return false;
            }
            if (TextUtils.isEmpty(eTicketPhone.getText().toString())) {
                ToastUtils.showShortSafe("取票人手机号不能为空");
                return false;
            }
        } else if (mTvTransportEPASS.isSelected()) {
            if (TextUtils.isEmpty(eTicketName.getText().toString())) {
                ToastUtils.showShortSafe("取票人姓名不能为空");
                return false;
            }
            if (TextUtils.isEmpty(eTicketPhone.getText().toString())) {
                ToastUtils.showShortSafe("取票人手机号不能为空");
                return false;
            }
        }
        return true;
    }

    /**
     * Builds the typed request entry from the selected button, using DeliverType codes rather than
     * the literal receiveType numbers in the JSON path. Any exception inside the branch returns
     * null. With no button selected, only the postage is set.
     */
    public MakeOrderRequestBody.Deliver getMakerOrderDeliverData(){
        MakeOrderRequestBody.Deliver deliver = new MakeOrderRequestBody.Deliver();
        try{
            if (mTvTransportDiy.isSelected()) {
                deliver.setType(DeliverType.SELF.getType());
                deliver.setName(editUserName.getText().toString());
                deliver.setPhone(editPhoneNumer.getText().toString());
            } else if (mTvTransportExpress.isSelected()) {
                deliver.setType(DeliverType.EXPRESS.getType());
                deliver.setUserAddressId(mCurrentDeliver.getAddress().getId());
            } else if (mTvTransportTheater.isSelected()) {
                deliver.setType(DeliverType.ONSITE.getType());
                deliver.setName(editUserName.getText().toString());
                deliver.setPhone(editPhoneNumer.getText().toString());
            } else if (mTvTransportETicket.isSelected()) {
                deliver.setType(DeliverType.ETICKET.getType());
                deliver.setName(eTicketName.getText().toString());
                deliver.setPhone(eTicketPhone.getText().toString());
            } else if (mTvTransportEPASS.isSelected()) {
                deliver.setType(DeliverType.EPASS.getType());
                deliver.setName(eTicketName.getText().toString());
                deliver.setPhone(eTicketPhone.getText().toString());
            }
        }catch (Exception e){
            e.printStackTrace();
            return null;
        }

        // Postage is read outside the try from mCurrentDeliver, so it follows the last clicked
        // type or the last setmCurrentAddress call.
        deliver.setPostage(mCurrentDeliver.getPostage().getAmount());
        return deliver;
    }

    /**
     * Name, phone and address text are copied into the existing address object of the express
     * entry, together with its id. Button selection and the express item view are not refreshed
     * here.
     */
    public void setmCurrentAddress(AddressBean addressBean){
        mExpressDeliver.getAddress().setAddress(addressBean.getAddress());
        mExpressDeliver.getAddress().setName(addressBean.getName());
        mExpressDeliver.getAddress().setPhone(addressBean.getPhone());
        mExpressDeliver.getAddress().setId(addressBean.getId());
        // mCurrentDeliver points at the express entry afterwards, whichever button is selected at
        // that moment.
        mCurrentDeliver = mExpressDeliver;
    }

    //配送方式点击监听
    private OnClickListener transportViewListener = new TransportViewListener();

    private class TransportViewListener implements OnClickListener {
        @Override
        public void onClick(View v) {
            // Clearing first is needed because diyItemView and eTicketItemView are reused. A view
            // can have only one parent, so re-adding it while still attached would fail.
            mLayoutTransportContainer.removeAllViews();
            switch (v.getId()) {
                case R.id.btn_transport_diy:
                    mCurrentDeliver = mSelfDeliver;
                    mDeliverType = DeliverType.SELF;
                    mTvTransportDiy.setSelected(true);
                    mTvTransportExpress.setSelected(false);
                    mTvTransportTheater.setSelected(false);
                    mTvTransportETicket.setSelected(false);
                    mTvTransportEPASS.setSelected(false);
                    // Inflated once and kept, so its fields survive switches between self pickup
                    // and onsite. The contact prefill below still overwrites them on each click.
                    if (diyItemView == null) {
                        diyItemView = LayoutInflater.from(getContext()).inflate(R.layout.view_transport_diy, mLayoutTransportContainer, false);
                        editUserName = (EditText) diyItemView.findViewById(R.id.edit_user_name);
                        editPhoneNumer = (EditText) diyItemView.findViewById(R.id.edit_phone_number);
                    }
                    final TextView tvSelfTakeAddress = (TextView) diyItemView.findViewById(R.id.tv_self_get_address);
                    final TextView tvSelfTakeTime = (TextView) diyItemView.findViewById(R.id.tv_self_get_time);
                    // Self pickup shows the time line, and the onsite branch hides it in the same
                    // shared view.
                    tvSelfTakeTime.setVisibility(VISIBLE);
                    if (mSelfDeliver != null) {
                        // Prefill runs on every click, replacing anything the user typed before
                        // switching away and back.
                        editUserName.setText(mSelfDeliver.getContact().getName());
                        editPhoneNumer.setText(mSelfDeliver.getContact().getPhone());
                        tvSelfTakeAddress.setText("取票地址: ");
                        tvSelfTakeTime.setText("营业时间: ");
                    }
                    mLayoutTransportContainer.addView(diyItemView);
                    break;
                case R.id.btn_transport_express:
                    mCurrentDeliver = mExpressDeliver;
                    mTvTransportDiy.setSelected(false);
                    mTvTransportExpress.setSelected(true);
                    mTvTransportTheater.setSelected(false);
                    mTvTransportETicket.setSelected(false);
                    mTvTransportEPASS.setSelected(false);
                    // Has to run before addView, because it creates mExpressItemView on first use.
                    updateAddressInfo();
                    mLayoutTransportContainer.addView(mExpressItemView);
                    mDeliverType = DeliverType.EXPRESS;
                    break;
                case R.id.btn_transport_theater:
                    mCurrentDeliver = mVenueDeliver;
                    mDeliverType = DeliverType.ONSITE;
                    mTvTransportTheater.setSelected(true);
                    mTvTransportDiy.setSelected(false);
                    mTvTransportExpress.setSelected(false);
                    mTvTransportETicket.setSelected(false);
                    mTvTransportEPASS.setSelected(false);
                    if (diyItemView == null) {
                        diyItemView = LayoutInflater.from(getContext()).inflate(R.layout.view_transport_diy, mLayoutTransportContainer, false);
                        editUserName = (EditText) diyItemView.findViewById(R.id.edit_user_name);
                        editPhoneNumer = (EditText) diyItemView.findViewById(R.id.edit_phone_number);
                    }
                    TextView tvSelfTakeAddress1 = (TextView) diyItemView.findViewById(R.id.tv_self_get_address);
                    TextView tvSelfTakeTime1 = (TextView) diyItemView.findViewById(R.id.tv_self_get_time);
                    tvSelfTakeTime1.setVisibility(GONE);
                    if (mVenueDeliver != null) {
                        editUserName.setText(mVenueDeliver.getContact().getName());
                        editPhoneNumer.setText(mVenueDeliver.getContact().getPhone());
                        tvSelfTakeAddress1.setVisibility(VISIBLE);
                    }
                    mLayoutTransportContainer.addView(diyItemView);
                    break;

                // The braces give each case its own tvNote variable.
                case R.id.btn_transport_eticket: {
                    mCurrentDeliver = mEticketDeliver;
                    mDeliverType = DeliverType.ETICKET;
                    mTvTransportETicket.setSelected(true);
                    mTvTransportDiy.setSelected(false);
                    mTvTransportExpress.setSelected(false);
                    mTvTransportTheater.setSelected(false);
                    mTvTransportEPASS.setSelected(false);
                    // Only the e-ticket form shows its note line, and only when an e-ticket entry
                    // exists.
                    if (eTicketItemView == null) {
                        eTicketItemView = LayoutInflater.from(getContext()).inflate(R.layout.view_transport_eticket, mLayoutTransportContainer, false);
                        eTicketName = (EditText) eTicketItemView.findViewById(R.id.edit_user_name);
                        eTicketPhone = (EditText) eTicketItemView.findViewById(R.id.edit_phone_number);
                    }
                    final TextView tvNote = (TextView) eTicketItemView.findViewById(R.id.tv_note);
                    if (mEticketDeliver != null) {
                        eTicketName.setText(mEticketDeliver.getContact().getName());
                        eTicketPhone.setText(mEticketDeliver.getContact().getPhone());
                        tvNote.setVisibility(VISIBLE);
                    }
                    mLayoutTransportContainer.addView(eTicketItemView);
                    break;
                }
                case R.id.btn_transport_epass: {
                    mCurrentDeliver = mEpassDeliver;
                    mDeliverType = DeliverType.EPASS;
                    mTvTransportEPASS.setSelected(true);
                    mTvTransportETicket.setSelected(false);
                    mTvTransportDiy.setSelected(false);
                    mTvTransportExpress.setSelected(false);
                    mTvTransportTheater.setSelected(false);
                    // Inflated once for both e-ticket and e-pass. eTicketId is looked up only when
                    // this branch is the one that inflates the view.
                    if (eTicketItemView == null) {
                        eTicketItemView = LayoutInflater.from(getContext()).inflate(R.layout.view_transport_eticket, mLayoutTransportContainer, false);
                        eTicketName = (EditText) eTicketItemView.findViewById(R.id.edit_user_name);
                        eTicketPhone = (EditText) eTicketItemView.findViewById(R.id.edit_phone_number);
                        eTicketId = (EditText) eTicketItemView.findViewById(R.id.edit_id_number);
                    }
                    final TextView tvNote = (TextView) eTicketItemView.findViewById(R.id.tv_note);
                    if (mEpassDeliver != null) {
                        eTicketName.setText(mEpassDeliver.getContact().getName());
                        eTicketPhone.setText(mEpassDeliver.getContact().getPhone());
                    }
                    mLayoutTransportContainer.addView(eTicketItemView);
                    break;
                }
            }
            // Runs after every click, including the automatic one from updateTransportView.
            // setDeliveryListener therefore has to be called before setData.
            mDeliveryListener.chooseDeliver(mCurrentDeliver);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }

    public void setDeliveryListener(DeliveryListener deliveryListener) {
        mDeliveryListener = deliveryListener;
    }

    /**
     * chooseAddress receives the current address id, or -1 when there is no entry. chooseDeliver
     * receives the entry for the type just clicked.
     */
    public interface DeliveryListener {
        void chooseAddress(int currentAddressId);

        void chooseDeliver(Deliver deliver);
    }


}
