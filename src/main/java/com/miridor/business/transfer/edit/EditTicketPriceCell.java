/*
 * Lets the seller set a price per ticket, with a "￥" label next to an edit field whose touches
 * open a price picker. Each time the shared object changes, the cell reads "ticketCategoryId" and
 * drops a picker that was built for another category. For a positive id it also asks
 * TransferService for the platform's lowest price, which is shown as a prompt while no "unitPrice"
 * has been chosen. A picked price goes into the edit field and into the shared "unitPrice" key.
 * The TextWatcher methods do nothing here.
 */
package com.miridor.business.transfer.edit;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.miridor.lib.cell.CellFragment;
import com.miridor.lib.network.OkHttpUtil;
import com.miridor.lib.services.TransferService;
import com.miridor.lib.view.DialogSelectorListener;
import com.miridor.lib.view.EditItemCell;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EditTicketPriceCell extends EditItemCell implements TextWatcher, DialogSelectorListener<String>, View.OnTouchListener {
    private PickTicketPriceDialog mDialog;
    /**
     * Category id last read from the shared object. When it is 0, no price request is made, and a
     * picker built at that point receives 0.
     */
    private long ticketCategoryId;

    public EditTicketPriceCell(CellFragment fragment) {
        super(fragment);
    }

    /**
     * Called from onCellChanged on every change. The reply arrives in the callback, and nothing
     * there compares it with the category id it was requested for.
     */
    private void fetchTransferLowPrice() {
        if (ticketCategoryId > 0) {
            final String defaultPrompt = "平台当前最低售价";
            final TransferService service = OkHttpUtil.createService(TransferService.class);
            Call<JSONObject> call = service.fetchTransferLowPrice(ticketCategoryId);
            call.enqueue(new Callback<JSONObject>() {
                @Override
                public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                    // A non-successful response, a null body or a picked "unitPrice" leaves the
                    // field as it is, and otherwise an empty "lowPrice" clears it. Failures are ignored.
                    if (response.isSuccessful() && response.body() != null
                            && TextUtils.isEmpty(getShareObject().getString("unitPrice"))) {
                        final JSONObject data = response.body();
                        String lowPrice = data.getString("lowPrice");
                        if (!TextUtils.isEmpty(lowPrice)) {
                            // A lowPrice of "280" gives the prompt text followed by "280" and "元",
                            // with the cursor placed after the last character.
                            String price = defaultPrompt + lowPrice + "元";
                            mEditNum.setText(price);
                            mEditNum.setSelection(price.length());
                        } else {
                            mEditNum.setText("");
                        }
                    }
                }

                @Override
                public void onFailure(Call<JSONObject> call, Throwable t) {

                }
            });
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLabelWithAsterisk("售价/张");
        mTvContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        setContent("￥");
        // The edit field is shown beside the "￥" label. Its text comes from the picker or from the
        // lowest-price prompt.
        mEditNum.setVisibility(View.VISIBLE);
        mEditNum.setOnTouchListener(this);
        setDivider(false);
    }

    @Override
    public void onCellChanged(JSONObject share) {
        super.onCellChanged(share);
        long categoryId = getShareObject().getLongValue("ticketCategoryId");
        // A new category makes the cached picker outdated, so it is dropped and rebuilt with the
        // new id on the next touch. The lowest price is fetched again on every change, even when
        // the id stays the same.
        if (categoryId != ticketCategoryId) {
            mDialog = null;
        }
        ticketCategoryId = categoryId;
        fetchTransferLowPrice();
    }

    @Override
    public void onDialogSelected(String data) {
        // Recording the pick in "unitPrice" also stops any later lowest-price reply from replacing
        // the field's text.
        mEditNum.setText(data);
        mEditNum.setSelection(data.length());
        try {
            getShareObject().put("unitPrice", data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // onTouch returns true for every touch event on any view it receives, which consumes the
        // event.
        if (v.equals(mEditNum)) {
            mEditNum.requestFocus();
            // The dialog is created with the category id current at the touch, and created again
            // after the id changes.
            if (mDialog == null) {
                mDialog = new PickTicketPriceDialog(getContext(), ticketCategoryId, "");
                mDialog.setSelectedListener(this);
            }
            mDialog.show();
        }
        return true;
    }
}
