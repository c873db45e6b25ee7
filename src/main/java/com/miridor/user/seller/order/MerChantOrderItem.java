package com.miridor.user.seller.order;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.miridor.android.R;
import com.miridor.lib.base.Utils;
import com.miridor.lib.network.HttpURL;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MerChantOrderItem extends LinearLayout implements View.OnClickListener {

    /**
     * The pattern puts a literal label before the date. The same formatted string serves both as
     * header text and as the grouping key for selections.
     */
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("场次:yyyy-MM-dd HH:mm");
    /**
     * Set only when eventTodos is non-empty; the ship button reads activityName from it.
     */
    private JSONObject mData;
    private View mTitleView;
    private View mOperationItem;
    /**
     * Maps a formatted event time to the selected rows of that event; two events that format to
     * the same minute share one list.
     */
    private HashMap<String, ArrayList<EventAreaBean>> mSelectedItems = new HashMap<String, ArrayList<EventAreaBean>>();

    public MerChantOrderItem(Context context) {
        super(context);
    }

    public MerChantOrderItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MerChantOrderItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void bindData(JSONObject obj) {
        // Clearing the selections and views first lets the same item be bound again to another
        // order. The title and operation views are cached and added again.
        mSelectedItems.clear();
        removeAllViews();
        createOrderTitle(obj);
        JSONArray jsonArray = obj.optJSONArray("eventTodos");
        if (null != jsonArray && jsonArray.length() != 0) {
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.optJSONObject(i);
                createEventTime(jsonObject);
                JSONArray todos = jsonObject.optJSONArray("todos");
                if (null != todos && todos.length() != 0) {
                    for (int j = 0; j < todos.length(); j++) {
                        JSONObject ticketItem = todos.optJSONObject(j);
                        // eventStart is read as epoch milliseconds. A missing value gives 0, which
                        // formats as the epoch in the default time zone.
                        createEventArea(simpleDateFormat.format(new Date(jsonObject.optLong("eventStart"))), ticketItem);
                    }
                }
            }
            // With no eventTodos, only the title is added: there is no operation bar, and mData
            // keeps its previous value.
            createOrderOperate();
            mData = obj;
        }
    }

    public void createOrderTitle(JSONObject obj) {
        if (mTitleView == null) {
            mTitleView = LayoutInflater.from(getContext()).inflate(R.layout.item_merchant_order_title, this,
                    false);
        }
        TextView tvActivityName = (TextView) mTitleView.findViewById(R.id.tv_activity_name);
        TextView tvDisc = (TextView) mTitleView.findViewById(R.id.tv_description);
        tvActivityName.setText(obj.optString("activityName"));
        tvDisc.setText(obj.optString("todoDesc"));
        addView(mTitleView);
    }

    public void createEventTime(JSONObject obj) {
        View v = LayoutInflater.from(getContext()).inflate(R.layout.item_merchant_order_event_time, this,
                false);
        TextView tv = (TextView) v.findViewById(R.id.tv_event_time);
        tv.setText(simpleDateFormat.format(new Date(obj.optLong("eventStart"))));
        addView(v);
    }

    public void createEventArea(final String eventTime, JSONObject obj) {
        View v = LayoutInflater.from(getContext()).inflate(R.layout.item_merchant_order_event_area, this,
                false);
        TextView areaName = (TextView) v.findViewById(R.id.tv_area_name);
        SpannableStringBuilder stringBuffer = new SpannableStringBuilder();
        stringBuffer.append("票面价:");
        // Three spans are applied: label, original price and deal price. Each range is counted
        // back from the builder's end right after its text is appended, and the tab between the
        // prices has no span.
        stringBuffer.setSpan(new TextAppearanceSpan(getContext(), R.style.style0), 0, stringBuffer.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        String originPrice = "￥" + Utils.valueOf(obj.optDouble("ticketOriginPrice"));
        stringBuffer.append(originPrice);
        stringBuffer.setSpan(new TextAppearanceSpan(getContext(), R.style.style1), stringBuffer.length() - originPrice.length(), stringBuffer.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        stringBuffer.append("\t");
        String payPrice = "成交价:￥" + Utils.valueOf(obj.optDouble("salePrice"));
        stringBuffer.append(payPrice);
        stringBuffer.setSpan(new TextAppearanceSpan(getContext(), R.style.style2), stringBuffer.length() - payPrice.length(), stringBuffer.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        areaName.setText(stringBuffer);

        TextView tiketNum = (TextView) v.findViewById(R.id.tv_num);
        // Because of the opt getters, ticketNum, orderId and totalAmount fall back to 0 when
        // absent.
        tiketNum.setText(String.valueOf(obj.optInt("ticketNum")));

        TextView orderNum = (TextView) v.findViewById(R.id.tv_order_no);
        orderNum.setText("订单号: " + String.valueOf(obj.optLong("orderId")));

        TextView totalPrice = (TextView) v.findViewById(R.id.tv_total_price);
        totalPrice.setText("合计:￥" + Utils.valueOf(obj.optDouble("totalAmount")));

        CheckBox checkBox = (CheckBox) v.findViewById(R.id.check_button);
        // Only status 1 rows get a tag and a click listener; other rows hide the checkbox and
        // ignore taps.
        if (obj.optInt("status") != 1) {
            checkBox.setVisibility(View.GONE);
        } else {
            EventAreaBean bean = new EventAreaBean();
            // The bean keeps the raw ticket object, which the ship button later forwards
            // unchanged.
            bean.jsonObject = obj;
            bean.checkBox = checkBox;
            bean.eventTime = eventTime;
            v.setTag(bean);
            v.setOnClickListener(this);
        }
        addView(v);
    }

    public void createOrderOperate() {
        if (mOperationItem == null) {
            mOperationItem = LayoutInflater.from(getContext()).inflate(R.layout.item_merchant_order_operation, this,
                    false);
        }

        // The bar is hidden at the start of each bind and becomes visible only through onClick.
        mOperationItem.setVisibility(View.GONE);

        mOperationItem.findViewById(R.id.tv_pn_address).
                setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the address dialog with no listener set, so closing it does
                        // nothing further.
                        AddressDialog dialog = new AddressDialog(getContext());
                        dialog.show();
                    }
                });
        mOperationItem.findViewById(R.id.tv_ship).
                setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        HttpURL httpURL = new HttpURL("soltebex://merchant_confirm_ship");
                        httpURL.addQueryParam("activityName", mData.optString("activityName"));
                        JSONObject jsonObject = new JSONObject();
                        // Builds a JSON object that maps each non-empty event-time group to its
                        // array of ticket objects. For example, two selected rows of one event
                        // give one key with a two-element array. CheckShipFragment turns each key
                        // into a header and each object into a ticket cell.
                        for (String key : mSelectedItems.keySet()) {
                            ArrayList<EventAreaBean> list = mSelectedItems.get(key);
                            if (null != list && list.size() != 0) {
                                JSONArray jsonArray = new JSONArray();
                                for (EventAreaBean bean : list) {
                                    jsonArray.put(bean.jsonObject);
                                }
                                try {
                                    jsonObject.put(key, jsonArray);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        httpURL.addQueryParam("selectedEvents", jsonObject.toString());
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(httpURL.toUri());
                        getContext().startActivity(intent);
                    }
                });
        addView(mOperationItem);
    }

    @Override
    public void onClick(View v) {
        // Only rows built for status 1 carry an EventAreaBean tag; any other view is ignored.
        if (null == v.getTag() || !(v.getTag() instanceof EventAreaBean)) {
            return;
        }
        EventAreaBean bean = (EventAreaBean) v.getTag();
        ArrayList<EventAreaBean> items = mSelectedItems.get(bean.eventTime);
        // Groups are created on first use and never removed, so a group whose rows are all
        // deselected stays as an empty list. The visibility check and the ship button both skip
        // empty lists.
        if (null == items) {
            items = new ArrayList<EventAreaBean>();
            mSelectedItems.put(bean.eventTime, items);
        }
        // The code flips the checkbox state here and adds or removes the bean to match, so the
        // lists and the checkboxes stay in step.
        if (bean.checkBox.isChecked()) {
            bean.checkBox.setChecked(false);
            items.remove(bean);
        } else {
            items.add(bean);
            bean.checkBox.setChecked(true);
        }
        // Shows the operation bar while at least one row anywhere in this order is selected, and
        // hides it once the last selection is cleared.
        boolean hasOne = false;
        for (String key : mSelectedItems.keySet()) {
            ArrayList<EventAreaBean> list = mSelectedItems.get(key);
            if (null != list && list.size() > 0) {
                hasOne = true;
                break;
            }
        }
        mOperationItem.setVisibility(hasOne ? View.VISIBLE : View.GONE);
    }

    /**
     * The class uses identity equality, so items.remove(bean) removes exactly the bean stored for
     * that row.
     */
    private class EventAreaBean {
        //this item checkButton
        CheckBox checkBox;
        //this item eventtime;
        String eventTime;
        //this item's jsonobject
        JSONObject jsonObject;
    }

}
