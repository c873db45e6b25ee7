/*
 * Shows the chosen event time and ticket category for the listing being edited, and lets the user
 * change them. onCreate checks that the shared object has an activity id, shows the stored values,
 * and requests that activity's events. onSuccess matches the stored event and category ids against
 * the reply and writes the matched values back into the shared object. It also turns on the click
 * that opens the picker dialog. Picking an entry in the dialog runs onDialogSelected, which writes
 * the new values, notifies listeners and refreshes the label.
 */
package com.miridor.business.transfer.edit;

import android.os.Bundle;
import android.view.View;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.NetworkResponse;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.miridor.android.R;
import com.miridor.lib.base.Utils;
import com.miridor.lib.cell.CellFragment;
import com.miridor.lib.network.HttpService;
import com.miridor.lib.network.RequestListener;
import com.miridor.lib.network.RichRequest;
import com.miridor.lib.view.DialogSelectorListener;
import com.miridor.lib.view.EditItemCell;

public class EditTicketCategoryCell extends EditItemCell implements RequestListener, View.OnClickListener, DialogSelectorListener<JSONObject> {

    /**
     * Holds the in-flight events request; the callbacks compare against it by identity and set it
     * to null once handled, so a reply is processed at most once.
     */
    private RichRequest mTicketCategoryRequest;
    /**
     * Events from the last successful reply; it is passed to the dialog when the dialog is first
     * created.
     */
    private JSONArray mEventArray;
    private JSONArray mPriceArray;

    /**
     * Created on the first click and reused afterwards, so it keeps the event list it was built
     * with.
     */
    private PickTicketCategoryDialog mDialog;

    public EditTicketCategoryCell(CellFragment fragment) {
        super(fragment);
    }

    @Override
    public void onCreate(Bundle args) {
        super.onCreate(args);

        this.setDivider(true);
        setLabelWithAsterisk("场次,票面价");

        long activityId = getShareObject().getLongValue("activityId");
        // A missing activity id reads as 0, so the cell closes before any request is sent.
        if (activityId <= 0) {
            showToast("参数不完整");
            finish();
            return;
        }

        getFragment().showProgressDialog();

        mTicketCategoryRequest = new RichRequest("https://api.ticketapp.example/v1/activities/" + activityId + "/events", this);
        HttpService.exec(mTicketCategoryRequest);

        // The stored values are shown at once, before the request returns; onSuccess and
        // onDialogSelected build the same "date tab ￥name" text.
        long activityStart = getShareObject().getLongValue("activityEventStart");
        String value = Utils.transformDateFromMillions(activityStart, "yyyy-MM-dd HH:mm");
        value += "\t" + "￥";
        value += getShareObject().getString("ticketCategoryName");
        this.setContent(value);

    }

    @Override
    public void onSuccess(RichRequest originRequest, NetworkResponse response) {

        try {

            if (mTicketCategoryRequest == originRequest) {
                getFragment().dismissProgressDialog();
                mTicketCategoryRequest = null;

                // The charset comes from the response headers and falls back to utf-8 when they
                // name none.
                JSONArray json = JSONArray.parseArray(new String(response.data, HttpHeaderParser.parseCharset(response.headers, "utf-8")));
                if (json != null && json.size() > 0) {
                    mEventArray = json;

                    long activityEventId = getShareObject().getLongValue("activityEventId");
                    long ticketCategoryId = getShareObject().getLongValue("ticketCategoryId");

                    JSONObject eventObject = mEventArray.getJSONObject(0);
                    // The loop reassigns eventObject on every pass, so when no id matches it ends
                    // on the last event, not the first; e.g. ids 5, 7, 9 with a stored 4 select 9.
                    for (int i=0; i<mEventArray.size(); i++) {
                        eventObject = mEventArray.getJSONObject(i);
                        if (eventObject.getLongValue("id") == activityEventId) {
                            break;
                        }
                    }

                    mPriceArray = eventObject.getJSONArray("ticketCategories");

                    // The id is written back because it may differ from the stored one when the
                    // stored id matched nothing.
                    getShareObject().put("activityEventId", eventObject.getLongValue("id"));

                    JSONObject mPriceObject = mPriceArray.getJSONObject(0);
                    // This uses the same last-entry fallback as the event search, applied to the
                    // chosen event's categories.
                    for (int j=0; j<mPriceArray.size(); j++) {
                        mPriceObject = mPriceArray.getJSONObject(j);
                        if (mPriceObject.getLongValue("id") == ticketCategoryId) {
                            break;
                        }
                    }


                    getShareObject().put("ticketCategoryId", mPriceObject.getLongValue("id"));
                    getShareObject().put("activityEventStart", eventObject.getLongValue("start"));
                    getShareObject().put("ticketCategoryName", mPriceObject.getString("specification"));
                    getShareObject().put("originPrice", mPriceObject.getDoubleValue("originPrice"));

                    long activityStart = getShareObject().getLongValue("activityEventStart");
                    String value = Utils.transformDateFromMillions(activityStart, "yyyy-MM-dd HH:mm");
                    value += "\t" + "￥";
                    value += getShareObject().getString("ticketCategoryName");
                    this.setContent(value);

                    // Listeners are notified only after all five shared values are rewritten.
                    dispatchCellChanged(true);

                    mIvIndicator.setImageResource(R.drawable.arrow_down);
                    // Clicks are wired only here, after mEventArray is set, so onClick never
                    // builds the dialog from a null list.
                    mIvIndicator.setOnClickListener(this);
                    mLayContent.setOnClickListener(this);

                } else {
                    this.showToast("该演出没有可售场次");
                    this.finish();
                }


            }

        } catch (Exception e) {
            // Any parse or lookup exception is only printed, so the steps after it do not run.
            e.printStackTrace();

        }
    }

    @Override
    public void onError(RichRequest originRequest, VolleyError volleyError) {

        if (mTicketCategoryRequest == originRequest) {
            getFragment().dismissProgressDialog();
            // A server reply is shown as its body text; with no reply at all, a fixed message is
            // shown.
            if (volleyError.networkResponse != null) {
                showToast(Utils.parseStringResponse(volleyError.networkResponse));
            } else {
                showToast("网络不好，请稍候重试！");
            }
            mTicketCategoryRequest = null;
        }
    }

    @Override
    public void onClick(View v) {

        if (mDialog == null ) {
            mDialog = new PickTicketCategoryDialog(getContext(), mEventArray);
            mDialog.setSelectedListener(this);
        }

        mDialog.show();

    }

    @Override
    public void onDialogSelected(JSONObject data) {

        try {

            // dispatchCellChanged runs after the IDs, start and name below are written, so
            // listeners see the new price with the new event and category.
            getShareObject().put("price", data.getDoubleValue("originPrice"));

        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {

            // 赋值
            getShareObject().put("activityEventId", data.getLongValue("eventId"));
            // These keys mirror what onSuccess writes, so the same label code below can read them
            // back.
            getShareObject().put("ticketCategoryId", data.getLongValue("ticketCategoryId"));
            getShareObject().put("activityEventStart", data.getLongValue("activityEventStart"));
            getShareObject().put("ticketCategoryName", data.getString("ticketCategoryName"));
            getShareObject().put("originPrice", data.getDoubleValue("originPrice"));


        } catch (JSONException e) {
            e.printStackTrace();
        }

        dispatchCellChanged(true);

        // 设置值
        long activityStart = getShareObject().getLongValue("activityEventStart");
        String value = Utils.transformDateFromMillions(activityStart, "yyyy-MM-dd HH:mm");
        value += "\t" + "￥";
        value += getShareObject().getString("ticketCategoryName");
        this.setContent(value);


    }
}
