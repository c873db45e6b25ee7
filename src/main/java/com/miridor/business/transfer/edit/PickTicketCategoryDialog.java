/*
 * Lets the user pick a performance session and then a ticket category from two linked wheels. The
 * wheels are built from an array of events, each carrying a "start" time in milliseconds and a
 * "ticketCategories" array. Turning the date wheel swaps the category list to that event's array
 * and refreshes the second wheel. Turning the category wheel, or pressing submit with a non-empty
 * list, sends one JSON object describing the chosen event and category to the selected listener.
 * With a null or empty event array no layout is set up, a toast is shown and the dialog is
 * dismissed during construction.
 */
package com.miridor.business.transfer.edit;

import android.content.Context;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.miridor.android.R;
import com.miridor.lib.base.Utils;
import com.miridor.lib.log.TLog;
import com.miridor.lib.view.SelectorDialog;
import com.miridor.lib.view.WheelView;

public class PickTicketCategoryDialog extends SelectorDialog<JSONObject> implements View.OnClickListener {
    private static final String TAG = PickTicketCategoryDialog.class.getSimpleName();
    private View contentView;
    private WheelView mDatePicker;
    private WheelView mPricePicker;
    /**
     * Events on the date wheel, looked up by the wheel's current index.
     */
    private JSONArray mEventArray;
    /**
     * Categories of the event currently on the date wheel. If looking that event up throws, the
     * previous list is kept, and a null list shows as an empty wheel.
     */
    private JSONArray mPriceArray;
    private WheelView.OnWheelChangedListener mDateChangeListener;
    private TextView mTvSubmit;

    public PickTicketCategoryDialog(Context context) {
        super(context, android.R.style.Theme_Translucent_NoTitleBar);
    }

    public PickTicketCategoryDialog(Context context, JSONArray eventArray) {
        this(context);
        this.mEventArray = eventArray;
        // The wheels and the submit button are created only in this branch, which needs at least
        // one event.
        if (eventArray != null && eventArray.size() > 0) {
            contentView = getLayoutInflater().inflate(R.layout.dialog_pick_ticket_category, null, false);
            mDatePicker = (WheelView) contentView.findViewById(R.id.picker_date);
            mPricePicker = (WheelView) contentView.findViewById(R.id.picker_price);
            mTvSubmit = (TextView) contentView.findViewById(R.id.tv_submit);
            mTvSubmit.setOnClickListener(this);
            contentView.findViewById(com.miridor.map.R.id.filler_top).setOnClickListener(this);
            setContentView(contentView);
            mDatePicker.setAdapter(new WheelView.WheelAdapter() {

                @Override
                public int getItemsCount() {
                    return mEventArray.size();
                }

                @Override
                public int getMaximumLength() {
                    return 0;
                }

                @Override
                public String getItem(int index) {
                    JSONObject event = mEventArray.getJSONObject(index);
                    if (event == null) return "";
                    // Each date entry is the event's "start" milliseconds formatted as "yyyy-MM-dd
                    // HH:mm". A null entry shows as empty text.
                    return Utils.transformDateFromMillions(event.getLongValue("start"),
                            "yyyy-MM-dd HH:mm");
                }
            });
            mDateChangeListener = new WheelView.OnWheelChangedListener() {

                @Override
                public void onChanged(WheelView wheel, int oldValue, int newValue) {
                    try {
                        // If the event at newValue is missing, the exception is caught and the
                        // previous list stays; the price wheel is redrawn either way.
                        mPriceArray = mEventArray.getJSONObject(newValue).getJSONArray("ticketCategories");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    mPricePicker.refresh();
                }
            };
            mDatePicker.addChangingListener(mDateChangeListener);
            try {
                // The price wheel starts on the first event's categories, which matches the date
                // wheel's first item.
                mPriceArray = mEventArray.getJSONObject(0).getJSONArray("ticketCategories");
            } catch (Exception e) {
                e.printStackTrace();
            }
            mPricePicker.setAdapter(new WheelView.WheelAdapter() {
                @Override
                public int getItemsCount() {
                    return mPriceArray == null ? 0 : mPriceArray.size();
                }

                @Override
                public int getMaximumLength() {
                    return 0;
                }

                @Override
                public String getItem(int index) {
                    if (mPriceArray == null) return "";
                    JSONObject ticketCategory = mPriceArray.getJSONObject(index);
                    if (ticketCategory == null) {
                        return "";
                    }
                    // Each category is labelled by its "specification" string.
                    return ticketCategory.getString("specification");
                }
            });
            mPricePicker.addChangingListener(new WheelView.OnWheelChangedListener() {
                @Override
                public void onChanged(WheelView wheel, int oldValue, int newValue) {
                    // Every move of the category wheel sends the current selection, before submit
                    // is pressed.
                    dispatchChanges();
                }
            });
        } else {
            showToast("该演出没有可售场次");
            dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Tapping the area above the sheet cancels the dialog without sending a selection.
            // Submit sends the current selection and dismisses it.
            case com.miridor.map.R.id.filler_top:
                cancel();
                break;
            case R.id.tv_submit:
                // A null or empty list has no category to send, so submit then only dismisses.
                if (mPriceArray != null && mPriceArray.size() > 0) {
                    dispatchChanges();
                }
                dismiss();
                break;
        }
    }

    /**
     * Builds the result from both wheels' current items: first the event's id, start milliseconds
     * and formatted date, then the category's id, origin price and "specification" as its name. A
     * null event or category logs an error and returns without calling the listener, so a partly
     * filled object is not sent.
     */
    public void dispatchChanges() {
        JSONObject event = mEventArray.getJSONObject(mDatePicker.getCurrentItem());
        JSONObject data = new JSONObject();
        if (event == null) {
            TLog.e(TAG, "events == null");
            return;
        }
        long eventId = event.getLongValue("id");
        try {
            data.put("eventId", eventId);
            data.put("activityEventStart", event.getLongValue("start"));
            data.put("eventDate", Utils.transformDateFromMillions(event.getLongValue("start"), "yyyy-MM-dd HH:mm"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JSONObject ticketCategory = mPriceArray.getJSONObject(mPricePicker.getCurrentItem());
        if (ticketCategory == null) {
            TLog.e(TAG, "ticketCategory == null");
            return;
        }
        long ticketCategoryId = ticketCategory.getLongValue("id");
        try {
            data.put("ticketCategoryId", ticketCategoryId);
            data.put("originPrice", ticketCategory.getDoubleValue("originPrice"));
            data.put("ticketCategoryName", ticketCategory.getString("specification"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (selectedListener != null) {
            selectedListener.onDialogSelected(data);
        }
    }

    public void showToast(String msg) {
        Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
