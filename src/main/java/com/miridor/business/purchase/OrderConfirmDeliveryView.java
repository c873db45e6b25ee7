/*
 * Shows a strip of ticket delivery option buttons above a container that holds the form for the
 * chosen option, and writes the chosen option into the order request. setData takes the
 * order-confirm data, picks a current address and hands the deliver list to updateTransportView.
 * updateTransportView shows a button for each offered type, keeps that type's DeliverBean and
 * clicks the first visible button. The shared click listener swaps the container's panel, marks
 * one button selected, stores mDeliverType and reports it to the DeliveryListener. Before
 * submitting, setOrderDeliveryJsonObject checks the selected option's fields and copies them into
 * the order JSON.
 */
package com.miridor.business.purchase;

import android.content.Context;
import android.graphics.Color;
import androidx.annotation.Nullable;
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
import com.miridor.lib.model.DeliverBean;
import com.miridor.lib.model.MyAddressBean;
import com.miridor.lib.model.OrderConfirmInfoBean;
import com.miridor.util.widget.BasicItemView;

import java.util.ArrayList;
import java.util.List;

/**
 * Its children are the inflated button strip and then the panel container, added by init in that
 * order.
 */
public class OrderConfirmDeliveryView extends LinearLayout {

    private final String TAG = getClass().getSimpleName();

    /*----------------------- View组件 -----------------------*/
    private HorizontalScrollView scrollView;
    private Button              mTvTransportExpress;    //快递配送
    private Button              mTvTransportDiy;        //自提
    private Button              mTvTransportETicket;    //电子票

    /**
     * Button for picking tickets up at the venue (DeliverType.ONSITE); its panel reuses the
     * self-pickup layout.
     */
    private Button mTvTransportTheater;

    /**
     * Button for DeliverType.EPASS; its panel reuses the e-ticket layout.
     */
    private Button     mTvTransportEPASS;
    /**
     * Holds at most one option panel at a time, because every click empties it before adding the
     * new panel.
     */
    private LinearLayout mLayoutTransportContainer;

    //自提
    private View diyItemView;
    /**
     * Shared by the self-pickup and venue options, which both use diyItemView; the view is created
     * on the first click of either option.
     */
    private EditText editUserName;  //取票姓名
    private EditText editPhoneNumer; //取票手机号

    //电子票
    private View eTicketItemView;
    /**
     * Shared by the e-ticket and ePass options, which both use eTicketItemView; whichever option
     * is clicked first inflates it.
     */
    private EditText     eTicketName;    //收票人姓名
    private EditText     eTicketPhone;   //收票人手机号
    private EditText     eTicketId;      //取票人身份证

    //快递
    private BasicItemView expressItemView;

    //地址信息
    private   AddressBean        mCurrentAddress;

    private OrderConfirmInfoBean mOrderConfirmInfo;
    /**
     * Address data from the order-confirm info. Its receiver name and phone prefill the pickup and
     * e-ticket forms on each pickup, venue, e-ticket or ePass click. When it is null, those fields
     * keep their current text.
     */
    private MyAddressBean        mMyAddress;
    /**
     * Null until an option is clicked; once it is set, setData ignores new data so the user's
     * choice is kept.
     */
    private DeliverType   mDeliverType;
    private boolean       mNeedID;

    /**
     * Must be set before setData, because setData leads to a click and the click handler calls
     * this listener without a null check.
     */
    private DeliveryListener mDeliveryListener;

    /**
     * Delegates with null attributes, so init still runs exactly once.
     */
    public OrderConfirmDeliveryView(Context context) {
        this(context, null);
    }

    public OrderConfirmDeliveryView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * The button strip is inflated with attachToRoot false so it can be added first, with the
     * panel container below it. findViews must run after addView, because findViewById searches
     * this view's children and the buttons live inside the inflated strip.
     */
    private void init() {
        scrollView = (HorizontalScrollView) LayoutInflater.from(getContext()).inflate(R.layout.layout_order_confirm_delivery, this, false);

        mLayoutTransportContainer = new LinearLayout(getContext());
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        mLayoutTransportContainer.setLayoutParams(layoutParams);
        mLayoutTransportContainer.setOrientation(VERTICAL);

        addView(scrollView);
        addView(mLayoutTransportContainer);
        findViews();
        setListener();
    }

    /**
     * These five ids must exist in the inflated strip; otherwise a lookup returns null and
     * setListener fails on it.
     */
    private void findViews() {
        mTvTransportExpress = (Button) findViewById(R.id.btn_transport_express);
        mTvTransportDiy = (Button) findViewById(R.id.btn_transport_diy);
        mTvTransportTheater = (Button) findViewById(R.id.btn_transport_theater);
        mTvTransportETicket = (Button) findViewById(R.id.btn_transport_eticket);
        mTvTransportEPASS = (Button) findViewById(R.id.btn_transport_epass);
    }

    /**
     * One DeliverBean per type, filled by updateTransportView from the deliver list. The click
     * handler reads each bean's addition data for tips, address and hours. A type missing from the
     * list leaves its field unchanged.
     */
    private DeliverBean mExpressDeliver;
    private DeliverBean mSelfDeliver;
    private DeliverBean mVenueDeliver;
    private DeliverBean mEticketDeliver;
    private DeliverBean mEpassDeliver;

    /**
     * Copy of the order's deliver list; setData replaces its contents and updateTransportView
     * reads it.
     */
    private List<DeliverBean> mDiliverList = new ArrayList<>();

    /**
     * All five buttons share one listener instance, which branches on the clicked view's id.
     */
    private void setListener() {
        mTvTransportExpress.setOnClickListener(transportViewListener);
        mTvTransportDiy.setOnClickListener(transportViewListener);
        mTvTransportTheater.setOnClickListener(transportViewListener);
        mTvTransportETicket.setOnClickListener(transportViewListener);
        mTvTransportEPASS.setOnClickListener(transportViewListener);
    }

    /**
     * Returns at once after a type has been chosen. Otherwise the current address is the one whose
     * id equals getLatestId, or else the first in the list. For ids [7, 9], latest id 9 picks the
     * second address and latest id 4 picks the first (id 7). orderConfirmInfo and its getDeliver()
     * result must not be null, since the list is copied with addAll.
     */
    public void setData(OrderConfirmInfoBean orderConfirmInfo) {
        if (mDeliverType != null) { //已选送票方式，不重置
            return;
        }

        mOrderConfirmInfo = orderConfirmInfo;
        mMyAddress = orderConfirmInfo.getAddress();
        if (mMyAddress != null && mMyAddress.getAddresses().size() > 0) {
            for (AddressBean addressBean : mMyAddress.getAddresses()) {
                if (mMyAddress.getLatestId() == addressBean.getId()) {
                    mCurrentAddress = addressBean;
                    break;
                }
            }
            // This also keeps an address set earlier through setmCurrentAddress when no id
            // matches, because only a null value falls back to the first address.
            if (mCurrentAddress == null) {
                mCurrentAddress = mMyAddress.getAddresses().get(0);
            }
        }

        mDiliverList.clear();
        mDiliverList.addAll(orderConfirmInfo.getDeliver());
        updateTransportView();
    }

    /**
     * For the clicked id it marks only that button selected, builds or reuses the option's panel,
     * fills it in and shows it as the container's only child, then reports mDeliverType. That
     * selected state is what setOrderDeliveryJsonObject later reads to choose which fields to
     * send.
     */
    private class TransportViewListener implements OnClickListener {

        @Override
        public void onClick(View v) {
            // Emptying the container first keeps one panel on screen and detaches a reused panel
            // from its old parent, since Android throws IllegalStateException when adding a view
            // that still has a parent.
            mLayoutTransportContainer.removeAllViews();
            switch (v.getId()) {
                case R.id.btn_transport_diy:
                    mDeliverType = DeliverType.SELF;
                    //设置背景
                    mTvTransportDiy.setSelected(true);
                    mTvTransportExpress.setSelected(false);
                    mTvTransportTheater.setSelected(false);
                    mTvTransportETicket.setSelected(false);
                    mTvTransportEPASS.setSelected(false);

                    // The panel is inflated once and reused, but the prefill below replaces the
                    // name and phone each time this option is clicked.
                    if (diyItemView == null) {
                        diyItemView = LayoutInflater.from(getContext()).inflate(R.layout.view_transport_diy,
                                mLayoutTransportContainer, false);
                        editUserName = (EditText) diyItemView.findViewById(R.id.edit_user_name);
                        editPhoneNumer = (EditText) diyItemView.findViewById(R.id.edit_phone_number);
                    }

                    if (mMyAddress != null) {
                        editUserName.setText(mMyAddress.getReceiverName());
                        editPhoneNumer.setText(mMyAddress.getReceiverPhone());
                    }

                    TextView tvSelfGetAdd = (TextView) diyItemView.findViewById(R.id.tv_self_get_address);
                    TextView tvSelfGetTime = (TextView) diyItemView.findViewById(R.id.tv_self_get_time);
                    // The venue option hides the hours row in this shared panel, so it has to be
                    // shown again here.
                    tvSelfGetTime.setVisibility(VISIBLE);
                    // The pickup address and hours come from the self-pickup bean's addition,
                    // which must be non-null whenever the bean exists.
                    if (mSelfDeliver != null) {
                        DeliverBean.AdditionBean additionBean = mSelfDeliver.getAddition();
                        tvSelfGetAdd.setText("取票地址: " + additionBean.getSelfGetAddress());
                        tvSelfGetTime.setText("营业时间: " + additionBean.getSelfGetTime());
                    }

                    mLayoutTransportContainer.addView(diyItemView);
                    break;
                case R.id.btn_transport_theater:
                    mDeliverType = DeliverType.ONSITE;
                    //设置背景
                    mTvTransportTheater.setSelected(true);
                    mTvTransportDiy.setSelected(false);
                    mTvTransportExpress.setSelected(false);
                    mTvTransportETicket.setSelected(false);
                    mTvTransportEPASS.setSelected(false);

                    // This is the same panel and the same fields as self pickup, so receiveType 3
                    // also reads editUserName and editPhoneNumer.
                    if (diyItemView == null) {
                        diyItemView = LayoutInflater.from(getContext()).inflate(R.layout.view_transport_diy,
                                mLayoutTransportContainer, false);
                        editUserName = (EditText) diyItemView.findViewById(R.id.edit_user_name);
                        editPhoneNumer = (EditText) diyItemView.findViewById(R.id.edit_phone_number);
                    }

                    if (mMyAddress != null) {
                        editUserName.setText(mMyAddress.getReceiverName());
                        editPhoneNumer.setText(mMyAddress.getReceiverPhone());
                    }

                    TextView tvTheaterTip = (TextView) diyItemView.findViewById(R.id.tv_self_get_address);
                    View llTheaterGetTime = diyItemView.findViewById(R.id.tv_self_get_time);
                    // Venue pickup has no business hours, so that row is hidden and the address
                    // TextView shows the venue tip instead.
                    llTheaterGetTime.setVisibility(GONE);
                    if (mVenueDeliver != null) {
                        tvTheaterTip.setText(mVenueDeliver.getAddition().getDeliverTip());
                        tvTheaterTip.setVisibility(VISIBLE);
                    }

                    mLayoutTransportContainer.addView(diyItemView);
                    break;
                case R.id.btn_transport_eticket:
                    mDeliverType = DeliverType.ETICKET;
                    //设置背景
                    mTvTransportETicket.setSelected(true);
                    mTvTransportDiy.setSelected(false);
                    mTvTransportExpress.setSelected(false);
                    mTvTransportTheater.setSelected(false);
                    mTvTransportEPASS.setSelected(false);

                    if (eTicketItemView == null) {
                        eTicketItemView = LayoutInflater.from(getContext()).inflate(R.layout.view_transport_eticket,
                                mLayoutTransportContainer, false);
                        eTicketName = (EditText) eTicketItemView.findViewById(R.id.edit_user_name);
                        eTicketPhone = (EditText) eTicketItemView.findViewById(R.id.edit_phone_number);
                    }

                    if (mMyAddress != null) {
                        eTicketName.setText(mMyAddress.getReceiverName());
                        eTicketPhone.setText(mMyAddress.getReceiverPhone());
                    }

                    TextView tvETicketTip = (TextView) eTicketItemView.findViewById(R.id.tv_note);
                    if (mEticketDeliver != null) {
                        tvETicketTip.setText(mEticketDeliver.getAddition().getDeliverTip());
                        tvETicketTip.setVisibility(VISIBLE);
                    }

                    mLayoutTransportContainer.addView(eTicketItemView);
                    break;
                case R.id.btn_transport_epass:
                    mDeliverType = DeliverType.EPASS;
                    //设置背景
                    mTvTransportEPASS.setSelected(true);
                    mTvTransportETicket.setSelected(false);
                    mTvTransportDiy.setSelected(false);
                    mTvTransportExpress.setSelected(false);
                    mTvTransportTheater.setSelected(false);

                    if (eTicketItemView == null) {
                        eTicketItemView = LayoutInflater.from(getContext()).inflate(R.layout.view_transport_eticket,
                                mLayoutTransportContainer, false);
                        eTicketName = (EditText) eTicketItemView.findViewById(R.id.edit_user_name);
                        eTicketPhone = (EditText) eTicketItemView.findViewById(R.id.edit_phone_number);
                        eTicketId = (EditText) eTicketItemView.findViewById(R.id.edit_id_number);
                    }

                    if (mMyAddress != null) {
                        eTicketName.setText(mMyAddress.getReceiverName());
                        eTicketPhone.setText(mMyAddress.getReceiverPhone());
                    }

                    // The tip comes from the ePass bean and goes into the same note TextView that
                    // the e-ticket option uses.
                    TextView tvEpassTip = (TextView) eTicketItemView.findViewById(R.id.tv_note);
                    if (mEpassDeliver != null) {
                        tvEpassTip.setText(mEpassDeliver.getAddition().getDeliverTip());
                        tvEpassTip.setVisibility(VISIBLE);
                    }

                    mLayoutTransportContainer.addView(eTicketItemView);
                    break;
                // updateAddressInfo creates expressItemView on first use and refreshes its text,
                // so it must run before the row is added below.
                case R.id.btn_transport_express:
                    mTvTransportDiy.setSelected(false);
                    mTvTransportExpress.setSelected(true);
                    mTvTransportTheater.setSelected(false);
                    mTvTransportETicket.setSelected(false);
                    mTvTransportEPASS.setSelected(false);

                    updateAddressInfo();

                    mLayoutTransportContainer.addView(expressItemView);
                    mDeliverType = DeliverType.EXPRESS;
                    break;
                default:
                    break;
            }
            // Runs after every branch, including default, where mDeliverType keeps its earlier
            // value; clicks made by updateTransportView reach this line as well.
            mDeliveryListener.chooseDeliverType(mDeliverType);
        }
    }

    /**
     * Initialized as a field, so it already exists when the constructor body calls init and
     * setListener.
     */
    private TransportViewListener transportViewListener = new TransportViewListener();

    /**
     * 更新配送信息
     */
    public void updateTransportView() {

        // Shows each button whose type appears in the list and keeps that DeliverBean; null
        // entries and unknown types are skipped. It never hides a button, and a later entry of the
        // same type replaces the bean kept from an earlier one.
        for (int i = 0; i < mDiliverList.size(); i++) {
            DeliverBean diliverType = mDiliverList.get(i);
            if (diliverType == null) {
                continue;
            }
            int deliveryType = diliverType.getType();

            if (deliveryType == DeliverType.EXPRESS.getType()) {
                mTvTransportExpress.setVisibility(VISIBLE);
                mExpressDeliver = diliverType;
            } else if (deliveryType == DeliverType.SELF.getType()) {
                mTvTransportDiy.setVisibility(VISIBLE);
                mSelfDeliver = diliverType;
            } else if (deliveryType == DeliverType.ONSITE.getType()) {
                mTvTransportTheater.setVisibility(VISIBLE);
                mVenueDeliver = diliverType;
            } else if (deliveryType == DeliverType.ETICKET.getType()) {
                mTvTransportETicket.setVisibility(VISIBLE);
                mEticketDeliver = diliverType;
            } else if (deliveryType == DeliverType.EPASS.getType()) {
                mTvTransportEPASS.setVisibility(VISIBLE);
                mEpassDeliver = diliverType;
            }

        }

        //显示哪个送票方式，选中哪个
        if (mTvTransportExpress.getVisibility() == VISIBLE) {
            // Auto-selects in the fixed order express, self pickup, venue, e-ticket, ePass. With
            // [ETICKET, SELF] offered, self pickup is clicked. performClick runs the listener
            // right away, which sets mDeliverType and notifies the DeliveryListener.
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
     * Public so the host can redraw the express row after changing the address through
     * setmCurrentAddress. It rebuilds the row's text and replaces its click listener on each call.
     * Any exception is printed and not passed on.
     */
    public void updateAddressInfo() {
        try {
            if (expressItemView == null) {
                expressItemView = new BasicItemView(getContext());
            }
            if (mCurrentAddress == null) {
                expressItemView.mText1.setText("请选择收货地址");
                expressItemView.mText2.setVisibility(View.GONE);
            } else {
                // Name and phone are joined by a tab, and the second line joins district and
                // address with no separator: district "A" and address "B 1" show as "AB 1".
                expressItemView.mText1.setText(mCurrentAddress.getName() + "\t" + mCurrentAddress.getPhone());
                expressItemView.mText2.setVisibility(VISIBLE);
                expressItemView.mText2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                expressItemView.mText2.setTextColor(Color.parseColor("#666666"));
                expressItemView.mText2.setText(mCurrentAddress.getDistrict() + mCurrentAddress.getAddress());
            }

            expressItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mDeliveryListener != null) {
                        mDeliveryListener.chooseAddress(mCurrentAddress != null ? mCurrentAddress.getId() : -1);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Checks the selected option's values and writes them into orderJsonObject. It shows a toast
     * and returns false when a required value is empty or a put fails. E-ticket sends receiveType
     * 4 and ePass sends 5. When no button is selected, nothing is written and it returns true.
     */
    public boolean setOrderDeliveryJsonObject(JSONObject orderJsonObject) {
        //送票方式(送票方式、1配送、2自己去取、3场馆内取)
        if (mTvTransportDiy.isSelected()) {
            // TextUtils.isEmpty counts only zero-length text as empty, so a name made of spaces
            // passes this check.
            if (TextUtils.isEmpty(editUserName.getText().toString())) {
                ToastUtils.showShortSafe("取票人姓名不能为空");
                return false;
            }
            if (TextUtils.isEmpty(editPhoneNumer.getText().toString())) {
                ToastUtils.showShortSafe("取票人手机号不能为空");
                return false;
            }
            try {
                orderJsonObject.put("receiveType", 2);
                orderJsonObject.put("receiverName", editUserName.getText().toString());
                orderJsonObject.put("receiverMobile", editPhoneNumer.getText().toString());
            } catch (JSONException e) {
                e.printStackTrace();
                return false;
            }
        } else if (mTvTransportExpress.isSelected()) {
            if (mCurrentAddress == null) {
                ToastUtils.showShortSafe("请添加收货地址");
                return false;
            }
            try {
                orderJsonObject.put("receiveType", 1);
                // Express sends only the stored address id, not a typed name or phone.
                orderJsonObject.put("receiverAddressId", mCurrentAddress.getId());
            } catch (JSONException e) {
                e.printStackTrace();
                return false;
            }
        } else if (mTvTransportTheater.isSelected()) {
            // Venue pickup reads the self-pickup panel's fields because both options share
            // diyItemView.
            if (TextUtils.isEmpty(editUserName.getText().toString())) {
                ToastUtils.showShortSafe("取票人姓名不能为空");
                return false;
            }
            if (TextUtils.isEmpty(editPhoneNumer.getText().toString())) {
                ToastUtils.showShortSafe("取票人手机号不能为空");
                return false;
            }
            try {
                orderJsonObject.put("receiveType", 3);
                orderJsonObject.put("receiverName", editUserName.getText().toString());
                orderJsonObject.put("receiverMobile", editPhoneNumer.getText().toString());
            } catch (JSONException e) {
                e.printStackTrace();
                return false;
            }
        } else if (mTvTransportETicket.isSelected()) { //电子票
            // E-ticket and ePass read the same eTicketItemView fields and differ only in
            // receiveType.
            if (TextUtils.isEmpty(eTicketName.getText().toString())) {
                ToastUtils.showShortSafe("取票人姓名不能为空");
                return false;
            }
            if (TextUtils.isEmpty(eTicketPhone.getText().toString())) {
                ToastUtils.showShortSafe("取票人手机号不能为空");
                return false;
            }
            try {
                orderJsonObject.put("receiveType", 4);
                orderJsonObject.put("receiverName", eTicketName.getText().toString());
                orderJsonObject.put("receiverMobile", eTicketPhone.getText().toString());
            } catch (JSONException e) {
                e.printStackTrace();
                return false;
            }
        } else if (mTvTransportEPASS.isSelected()) { //ePass
            if (TextUtils.isEmpty(eTicketName.getText().toString())) {
                ToastUtils.showShortSafe("取票人姓名不能为空");
                return false;
            }
            if (TextUtils.isEmpty(eTicketPhone.getText().toString())) {
                ToastUtils.showShortSafe("取票人手机号不能为空");
                return false;
            }
            try {
                orderJsonObject.put("receiveType", 5);
                orderJsonObject.put("receiverName", eTicketName.getText().toString());
                orderJsonObject.put("receiverMobile", eTicketPhone.getText().toString());
            } catch (JSONException e) {
                e.printStackTrace();
                return false;
            }
        }
        return true;
    }

    /**
     * The address used for express delivery; null when the user has no address on file.
     */
    public AddressBean getmCurrentAddress() {
        return mCurrentAddress;
    }

    /**
     * Does not redraw the express row; call updateAddressInfo afterwards so the new address, or
     * the prompt for null, is shown.
     */
    public void setmCurrentAddress(AddressBean mCurrentAddress) {
        this.mCurrentAddress = mCurrentAddress;
    }

    /**
     * Should be called before setData, because setData ends in a click that calls this listener.
     */
    public void setDeliveryListener(DeliveryListener deliveryListener) {
        mDeliveryListener = deliveryListener;
    }

    /**
     * Host callbacks: chooseAddress when the express row is tapped, chooseDeliverType after every
     * option click.
     */
    public interface DeliveryListener {
        //选中的地址 id，无地址时为 -1
        void chooseAddress(int addressId);

        /**
         * Receives mDeliverType after each click, including the automatic one made by
         * updateTransportView.
         */
        void chooseDeliverType(DeliverType deliverType);
    }

}
