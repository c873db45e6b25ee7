/*
 * Confirms shipment of the selected tickets. The screen reads the activityName and selectedEvents
 * values that MerChantOrderItem puts on the confirm-ship link. It draws one block per event time,
 * with that event's tickets three to a row, and collects every ticket's merchantTodoId. The user
 * picks self delivery or express, and express then requires a company and a tracking number.
 * Submit sends a PUT with a supplement text and the collected ids; on success it broadcasts
 * MerchantOrderUtils.ACTION_UPDATE_LIST and closes the screen.
 */
package com.miridor.user.seller.order;

import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.text.InputType;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.miridor.android.R;
import com.miridor.lib.base.BaseFragment;
import com.miridor.lib.base.Utils;
import com.miridor.lib.network.HttpService;
import com.miridor.lib.network.RequestListener;
import com.miridor.lib.network.RichRequest;
import com.miridor.lib.view.CustomEditText;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CheckShipFragment extends BaseFragment implements View.OnClickListener, RequestListener {

    private TextView mTvActvityName;
    private LinearLayout mLayoutContainer;
    private LinearLayout mLayoutExpress;
    private TextView mTvTransportDiy;
    private TextView mTvTransportExpress;
    /**
     * Only one ship request is kept: a new submit cancels the previous one, and onDestroy cancels
     * whatever is still held.
     */
    private RichRequest mShipRequest;
    private CustomEditText mEditExpressName;
    private CustomEditText mEditExpressNo;
    private JSONArray mIds = new JSONArray();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_check_ship, container, false);
        mTvActvityName = (TextView) view.findViewById(R.id.tv_activity_name);
        mLayoutContainer = (LinearLayout) view.findViewById(R.id.layout_container);
        mLayoutExpress = (LinearLayout) view.findViewById(R.id.layout_express);
        mTvTransportDiy = (TextView) view.findViewById(R.id.tv_transport_diy);
        mTvTransportExpress = (TextView) view.findViewById(R.id.tv_transport_express);
        mTvTransportDiy.setOnClickListener(this);
        mTvTransportExpress.setOnClickListener(this);
        mEditExpressName = (CustomEditText) mLayoutExpress.findViewById(R.id.edit_express_name);
        mEditExpressNo = (CustomEditText) mLayoutExpress.findViewById(R.id.edit_express_no);
        mEditExpressName.setHint("快递公司: ");
        mEditExpressNo.setHint("快递单号: ");
        // Restricts the tracking number field to digits.
        mEditExpressNo.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER);
        // Simulates a tap on the self-delivery tab, so the screen starts with that tab disabled,
        // the express tab enabled and the express fields hidden.
        mTvTransportDiy.performClick();
        view.findViewById(R.id.tv_submit).setOnClickListener(this);

        mTvActvityName.setText(getValueFromScheme("activityName"));
        // Expected to be a JSON object that maps each event-time string to an array of ticket
        // objects; when it is empty, nothing is listed and mIds stays empty.
        String eventStr = getValueFromScheme("selectedEvents");
        try {
            if (!TextUtils.isEmpty(eventStr)) {
                JSONObject jsonObject = new JSONObject(eventStr);
                bindData(jsonObject);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            showToast("参数错误");
            // Malformed event JSON shows a toast and closes the screen.
            finish();
        }
        return view;
    }

    /**
     * Makes one createEventItemView call per key, in the order the parsed object yields its keys.
     * A key whose value is not an array gets a header with no tickets, because optJSONArray
     * returns null.
     */
    private void bindData(JSONObject jsonObject) {
        if (null != jsonObject) {
            Iterator<String> iter = jsonObject.keys();
            while (iter.hasNext()) {
                String key = iter.next();
                JSONArray jsonArray = jsonObject.optJSONArray(key);
                createEventItemView(key, jsonArray);
            }
        }
    }

    private void createEventItemView(String eventTime, JSONArray jsonArray) {
        LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(getContext()).
                inflate(R.layout.item_check_ship_item, mLayoutContainer, false);
        TextView tv = (TextView) linearLayout.findViewById(R.id.tv_event_time);
        tv.setText(eventTime);
        // The event block is attached before its rows are added, so the time header appears even
        // when the ticket array is empty.
        mLayoutContainer.addView(linearLayout);
        if (null != jsonArray && jsonArray.length() != 0) {
            // tickets are laid out three per row
            for (int i = 0; i < jsonArray.length(); i += 3) {
                LinearLayout itemLayout = new LinearLayout(getContext());
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                itemLayout.setLayoutParams(params);
                itemLayout.setPadding(Utils.dip2px(getContext(), 7), 0,
                        Utils.dip2px(getContext(), 7), 0);
                // Each row always gets three cells. For 7 tickets the rows start at i = 0, 3 and
                // 6. In the last row, indexes 7 and 8 return null from optJSONObject, so those
                // cells stay INVISIBLE and keep the columns aligned.
                for (int j = 0; j < 3; j++) {
                    JSONObject jsonObject = jsonArray.optJSONObject(i + j);
                    View item = LayoutInflater.from(getContext()).inflate(R.layout.item_check_ship_ticket,
                            itemLayout, false);
                    itemLayout.addView(item);
                    if (jsonObject == null) {
                        item.setVisibility(View.INVISIBLE);
                    } else {
                        TextView tvAreaName = (TextView) item.findViewById(R.id.tv_area_name);
                        SpannableStringBuilder stringBuffer = new SpannableStringBuilder();
                        stringBuffer.append("票面价:");
                        // The label span runs from 0 to the label's length. The price span is
                        // counted back from the end right after the price is appended, so it
                        // covers exactly the price text.
                        stringBuffer.setSpan(new TextAppearanceSpan(getContext(), R.style.style0), 0, stringBuffer.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        String originPrice = "￥" + Utils.valueOf(jsonObject.optDouble("ticketOriginPrice"));
                        stringBuffer.append(originPrice);
                        stringBuffer.setSpan(new TextAppearanceSpan(getContext(), R.style.style1), stringBuffer.length() - originPrice.length(), stringBuffer.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                        tvAreaName.setText(stringBuffer);

                        TextView tvNum = (TextView) item.findViewById(R.id.tv_num);
                        tvNum.setText(jsonObject.optInt("ticketNum") + "张");
                        // A missing merchantTodoId becomes 0 through optLong.
                        mIds.put(jsonObject.optLong("merchantTodoId"));
                    }
                }
                linearLayout.addView(itemLayout);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_transport_diy:
                // The chosen tab is disabled and the other is re-enabled, so the enabled state of
                // the two tabs records the current choice.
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
                if (null != mShipRequest) {
                    mShipRequest.cancel();
                }
                mShipRequest = new RichRequest(Request.Method.PUT, "https://api.ticketapp.example/v1/merchant/todos/merchantShipped", this);
                StringBuffer supplement = new StringBuffer();
                // an enabled "self delivery" tab means express delivery is selected
                if (mTvTransportDiy.isEnabled()) {
                    if (TextUtils.isEmpty(mEditExpressName.getEditText().getText().toString())) {
                        showToast("请输入快递公司名称");
                        break;
                    }
                    if (TextUtils.isEmpty(mEditExpressNo.getEditText().getText().toString())) {
                        showToast("请输入快递单号");
                        break;
                    }
                    // Produces the express label, then the company name, a hyphen and the tracking
                    // number; for example, company X and number 123 give the label followed by
                    // X-123.
                    supplement.append("快递 ").append(mEditExpressName.getEditText().getText().toString()).append("-")
                            .append(mEditExpressNo.getEditText().getText().toString());
                } else {
                    supplement.append("自送");
                }
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("supplement", supplement);
                    jsonObject.put("todoIds", mIds);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                mShipRequest.setPostBody(jsonObject);
                HttpService.exec(mShipRequest);
                // The progress dialog is dismissed again in onSuccess or onError.
                showProgressDialog("正在提交...", null);
                break;
        }
    }

    @Override
    public void onSuccess(RichRequest request, NetworkResponse response) {
        dismissProgressDialog();
        JSONObject jsonObject = new JSONObject(Utils.parseJSONResponse(response));
        if (jsonObject != null) {
            showToast(jsonObject.optString("msg"));
            // The broadcast lets screens that listen for ACTION_UPDATE_LIST refresh before this
            // one finishes.
            getContext().sendBroadcast(new Intent(MerchantOrderUtils.ACTION_UPDATE_LIST));
            finish();
        }
    }

    @Override
    public void onError(RichRequest request, VolleyError error) {
        dismissProgressDialog();
        // If a server reply arrived, its body is shown as text; otherwise a generic network
        // message is shown.
        if (error.networkResponse != null) {
            showToast(Utils.parseStringResponse(error.networkResponse));
        } else {
            showToast("网络不好，请稍候重试！");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels a submit that is still pending when the screen is destroyed.
        if (null != mShipRequest) {
            mShipRequest.cancel();
        }
    }
}
