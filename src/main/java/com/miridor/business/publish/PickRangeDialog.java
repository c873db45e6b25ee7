/*
 * Translucent dialog in which the user picks an event date and a ticket category for one activity,
 * then opens the "sale_publish" deep link with the chosen ids, date, price and activity name. The
 * JSON constructor starts the events request at once and shows a progress dialog when this dialog
 * appears. onSuccess fills the date wheel from the response and the price wheel from the selected
 * event's "ticketCategories", and mPriceArray is replaced whenever the date wheel moves. An error
 * or an empty response shows a toast and closes the dialog.
 */
package com.miridor.business.publish;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.NetworkResponse;
import com.android.volley.VolleyError;
import com.miridor.android.R;
import com.miridor.lib.base.Utils;
import com.miridor.lib.log.TLog;
import com.miridor.lib.network.HttpService;
import com.miridor.util.network.HttpURL;
import com.miridor.lib.network.RequestListener;
import com.miridor.lib.network.RichRequest;
import com.miridor.lib.view.WheelView;

import org.json.JSONArray;
import org.json.JSONObject;

public class PickRangeDialog extends Dialog implements View.OnClickListener, RequestListener {

    private static final String TAG = PickRangeDialog.class.getSimpleName();

    private final WheelView mDatePicker;
    private WheelView.OnWheelChangedListener mDateChangeListener;
    private final WheelView mPricePicker;
    private JSONArray mEventArray;
    private JSONArray mPriceArray;
    private final TextView mTvSubmit;
    private final TextView mTvCancel;
    private ProgressDialog mDialog;
    private String mActivityName;
    private RichRequest mTicketCategoryRequest;

    /**
     * Field initializers run after the Dialog super constructor, so the inflater is available here
     * and the view exists before the constructor body looks up its children.
     */
    private View contentView = getLayoutInflater().inflate(R.layout.dialog_pick_range, null, false);

    public PickRangeDialog(Context context) {
        // The translucent, title-less theme lets the layout draw its own backdrop; the
        // "filler_top" area is wired below to cancel.
        super(context, android.R.style.Theme_Translucent_NoTitleBar);
        mDatePicker = (WheelView) contentView.findViewById(R.id.picker_date);
        mPricePicker = (WheelView) contentView.findViewById(R.id.picker_price);
        mTvSubmit = (TextView) contentView.findViewById(R.id.tv_submit);
        mTvCancel = (TextView) contentView.findViewById(R.id.tv_cancel);
        mTvSubmit.setOnClickListener(this);
        mTvCancel.setOnClickListener(this);
        contentView.findViewById(R.id.filler_top).setOnClickListener(this);
        setContentView(contentView);
    }

    public PickRangeDialog(Context context, JSONObject jsonObject) {
        this(context);

        // optLong gives 0 when "id" is missing, and that 0 then goes into the request path.
        long id = jsonObject.optLong("id");
        mDialog = new ProgressDialog(getContext());
        // Backing out of the loading dialog also closes this dialog and cancels the events request
        // if one exists.
        mDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                dismiss();
                if (mTicketCategoryRequest != null) {
                    mTicketCategoryRequest.cancel();
                }
            }
        });
        mDialog.setMessage("正在加载票档信息");

        mTicketCategoryRequest = new RichRequest("http://api.ticketapp.example/v1/activities/" + id + "/events", this);
        // The request starts before the dialog is shown, so its answer may arrive before or after
        // show().
        HttpService.exec(mTicketCategoryRequest);
        mActivityName = jsonObject.optString("name");

        setOnShowListener(new OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                // The progress dialog appears only once this dialog itself becomes visible.
                mDialog.show();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
            case R.id.filler_top:
                // cancel() rather than dismiss(), so a cancel listener set by the caller also
                // runs.
                cancel();
                break;
            case R.id.tv_submit:
                Intent intent = new Intent(Intent.ACTION_VIEW);
                HttpURL httpURL = new HttpURL("soltebex://sale_publish");
                // The date wheel's current index selects the event; a missing entry is logged and
                // nothing is launched.
                JSONObject jsonObject = mEventArray.optJSONObject(mDatePicker.getCurrentItem());
                if (jsonObject == null) {
                    TLog.e(TAG, "events == null");
                    break;
                }
                httpURL.addQueryParam("eventId", String.valueOf(jsonObject.optLong("id")));
                // The start time in milliseconds uses the same format as the date wheel labels.
                httpURL.addQueryParam("eventDate", Utils.transformDateFromMillions(jsonObject.optLong("start"), "yyyy-MM-dd HH:mm"));

                // mPriceArray is null when the chosen event has no "ticketCategories", which also
                // stops the launch.
                jsonObject = mPriceArray == null ? null : mPriceArray.optJSONObject(mPricePicker.getCurrentItem());
                if (jsonObject == null) {
                    TLog.e(TAG, "ticketCategory == null");
                    break;
                }
                long priceId = jsonObject.optLong("id");
                httpURL.addQueryParam("ticketCategoryId", String.valueOf(priceId));
                // originPrice is sent as an int; a missing value becomes 0.
                httpURL.addQueryParam("ticketCategoryPrice", String.valueOf(jsonObject.optInt("originPrice")));
                httpURL.addQueryParam("activityName", mActivityName);

                intent.setData(httpURL.toUri());
                // This dialog is not dismissed here after the link starts.
                getContext().startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    public void onSuccess(RichRequest request, NetworkResponse response) {
        // Responses for other requests are ignored; only the events request drives this dialog.
        if (request == mTicketCategoryRequest) {
            if (mDialog != null && mDialog.isShowing()) {
                mDialog.dismiss();
            }
            JSONArray jsonArray = new JSONArray(Utils.parseJSONArrayResponse(response));
            // An empty list means the activity has no events on sale, so the dialog closes after a
            // toast.
            if (jsonArray == null || jsonArray.length() <=0) {
                showToast("该演出没有可售场次");
                dismiss();
                return;
            }
            mEventArray = jsonArray;
            mDatePicker.setAdapter(new WheelView.WheelAdapter() {
                @Override
                public int getItemsCount() {
                    return mEventArray.length();
                }

                @Override
                public String getItem(int index) {
                    JSONObject jsonObject = mEventArray.optJSONObject(index);
                    if (jsonObject == null) {
                        return "";
                    } else {
                        long start = jsonObject.optLong("start");
                        return Utils.transformDateFromMillions(start, "yyyy-MM-dd HH:mm");
                    }
                }

                @Override
                public int getMaximumLength() {
                    return 0;
                }
            });
            // Keeps the price wheel in step with the date: moving to event n loads that event's
            // categories and redraws the wheel. If event n is missing, the exception is caught and
            // the previous categories stay.
            mDateChangeListener = new WheelView.OnWheelChangedListener() {
                @Override
                public void onChanged(WheelView wheel, int oldValue, int newValue) {
                    try {
                        mPriceArray = mEventArray.optJSONObject(newValue).optJSONArray("ticketCategories");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    mPricePicker.refresh();
                }
            };
            mDatePicker.addChangingListener(mDateChangeListener);
            try {
                // Seeds the price list from the first event before the wheel has moved.
                mPriceArray = mEventArray.optJSONObject(0).optJSONArray("ticketCategories");
            } catch (Exception e) {
                e.printStackTrace();
            }
            mPricePicker.setAdapter(new WheelView.WheelAdapter() {
                @Override
                public int getItemsCount() {
                    // A null list gives zero rows, so an event without categories shows an empty
                    // price wheel.
                    return mPriceArray == null ? 0 : mPriceArray.length();
                }

                @Override
                public String getItem(int index) {
                    if (mPriceArray == null) {
                        return "";
                    }
                    JSONObject jsonObject = mPriceArray.optJSONObject(index);
                    if (jsonObject == null) return "";
                    return jsonObject.optString("specification");
                }

                @Override
                public int getMaximumLength() {
                    return 0;
                }
            });
        }
    }

    @Override
    public void onError(RichRequest request, VolleyError error) {
        if (request == mTicketCategoryRequest) {
            if (mDialog != null && mDialog.isShowing()) {
                mDialog.dismiss();
            }
            // When the server sent a response its body text is shown; with no response, a generic
            // retry message appears.
            if (error.networkResponse != null) {
                showToast(Utils.parseStringResponse(error.networkResponse));
            } else {
                showToast("网络不好，请稍候重试！");
            }
            // Every error closes the dialog, since there is nothing left to pick from.
            dismiss();
        }
    }

    public void showToast(String s) {
        Toast.makeText(getContext(), s, Toast.LENGTH_SHORT).show();
    }
}
