/*
 * A numeric keypad dialog that builds a ticket price as a string of digits. Each key press updates
 * the shown price and passes the new string to the selection listener. When the price is not
 * empty, it also asks the transfer service, on a pool thread, for a sale-likelihood tip for that
 * price. The tip is posted back to the tip view only if the price has not changed since the
 * request was sent. Tapping the top filler or submit dismisses the dialog.
 */
package com.miridor.business.transfer.edit;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.miridor.android.R;
import com.miridor.lib.network.OkHttpUtil;
import com.miridor.lib.services.TransferService;
import com.miridor.lib.view.SelectorDialog;

import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Shown as a translucent dialog with no title bar; the value given to selection listeners is the
 * price digit string.
 */
public class PickTicketPriceDialog extends SelectorDialog<String> implements View.OnClickListener {

    private static final String TAG = PickTicketPriceDialog.class.getSimpleName();
    /**
     * Default tip label, restored when the price is cleared or the server returns an empty tip.
     */
    private String tipString = "当前价格售出机率：";
    private String titleString = "售价/张：";
    private View contentView;
    private long ticketCategoryId;
    private TextView mTvTitle;
    private TextView mTvSubmit;
    private final TextView mTvPrice;
    private TextView mTvTip;
    /**
     * Digits entered so far. It is written and read only on the main thread, while worker tasks
     * keep their own copy taken at key press.
     */
    private StringBuffer price;
    private TextView mTvNum1;
    private TextView mTvNum2;
    private TextView mTvNum3;
    private TextView mTvNum4;
    private TextView mTvNum5;
    private TextView mTvNum6;
    private TextView mTvNum7;
    private TextView mTvNum8;
    private TextView mTvNum9;
    private TextView mTvNumSign;
    private TextView mTvNum0;
    private ImageView mTvNumDel;
    /**
     * Created on the first non-empty price and recreated if it has been shut down; each accepted
     * key press may queue one request.
     */
    private ExecutorService mExecutors;
    private View mFillerTop;
    private LinearLayout mContent;

    /**
     * A non-empty currentSelectedPrice preloads the buffer so an existing price can be edited;
     * null or empty starts blank.
     */
    public PickTicketPriceDialog(Context context, long ticketCategoryId, String currentSelectedPrice) {
        super(context, android.R.style.Theme_Translucent_NoTitleBar);
        this.ticketCategoryId = ticketCategoryId;
        contentView = getLayoutInflater().inflate(R.layout.dialog_pick_ticket_price, null, false);

        mTvSubmit = (TextView) contentView.findViewById(R.id.tv_submit);
        mFillerTop = contentView.findViewById(R.id.filler_top);
        mContent = (LinearLayout) contentView.findViewById(R.id.content);
        mTvSubmit = (TextView) contentView.findViewById(R.id.tv_submit);
        mTvTitle = (TextView) contentView.findViewById(R.id.tv_title);
        mTvPrice = (TextView) contentView.findViewById(R.id.tv_price);
        mTvTip = (TextView) contentView.findViewById(R.id.tv_tip);
        mTvNum1 = (TextView) contentView.findViewById(R.id.tv_num_1);
        mTvNum2 = (TextView) contentView.findViewById(R.id.tv_num_2);
        mTvNum3 = (TextView) contentView.findViewById(R.id.tv_num_3);
        mTvNum4 = (TextView) contentView.findViewById(R.id.tv_num_4);
        mTvNum5 = (TextView) contentView.findViewById(R.id.tv_num_5);
        mTvNum6 = (TextView) contentView.findViewById(R.id.tv_num_6);
        mTvNum7 = (TextView) contentView.findViewById(R.id.tv_num_7);
        mTvNum8 = (TextView) contentView.findViewById(R.id.tv_num_8);
        mTvNum9 = (TextView) contentView.findViewById(R.id.tv_num_9);
        mTvNumSign = (TextView) contentView.findViewById(R.id.tv_num_sign);
        mTvNum0 = (TextView) contentView.findViewById(R.id.tv_num_0);
        mTvNumDel = (ImageView) contentView.findViewById(R.id.tv_num_del);

        mTvTip.setText(tipString);
        mTvTitle.setText(titleString);
        mTvSubmit.setOnClickListener(this);
        mFillerTop.setOnClickListener(this);


        mTvNum1.setOnClickListener(this);
        mTvNum2.setOnClickListener(this);
        mTvNum3.setOnClickListener(this);
        mTvNum4.setOnClickListener(this);
        mTvNum5.setOnClickListener(this);
        mTvNum6.setOnClickListener(this);
        mTvNum7.setOnClickListener(this);
        mTvNum8.setOnClickListener(this);
        mTvNum9.setOnClickListener(this);
        mTvNum0.setOnClickListener(this);
        mTvNumSign.setOnClickListener(this);
        mTvNumDel.setOnClickListener(this);

        price = new StringBuffer("");
        if (!TextUtils.isEmpty(currentSelectedPrice)) {
            price.append(currentSelectedPrice);
        }
        // The initial price is shown, but no tip is fetched for it until a key is pressed.
        mTvPrice.setText(price.toString());
        setContentView(contentView);
    }

    @Override
    public void onClick(View v) {
        // Submit and the top filler only dismiss, because the price has already reached the
        // listener on every key press.
        switch (v.getId()) {
            case R.id.filler_top: {
                dismiss();
                break;
            }
            case R.id.tv_submit: {
                dismiss();
                break;
            }
            case R.id.tv_num_0: {
                updatePrice("0");
                break;
            }
            case R.id.tv_num_1: {
                updatePrice("1");
                break;
            }
            case R.id.tv_num_2: {
                updatePrice("2");
                break;
            }
            case R.id.tv_num_3: {
                updatePrice("3");
                break;
            }
            case R.id.tv_num_4: {
                updatePrice("4");
                break;
            }
            case R.id.tv_num_5: {
                updatePrice("5");
                break;
            }
            case R.id.tv_num_6: {
                updatePrice("6");
                break;
            }
            case R.id.tv_num_7: {
                updatePrice("7");
                break;
            }
            case R.id.tv_num_8: {
                updatePrice("8");
                break;
            }
            case R.id.tv_num_9: {
                updatePrice("9");
                break;
            }

            // The "del" sentinel tells updatePrice to remove a digit instead of appending one.
            case R.id.tv_num_del: {
                updatePrice("del");
                break;
            }
        }
    }

    /**
     * Applies one key: "del" removes the last digit and does nothing on an empty buffer, while a
     * digit is appended unless nine digits are already present. For example, with "123456789"
     * another digit returns early, so the listener is not notified and no request is made.
     */
    private void updatePrice(String subPrice) {
        if ("del".equals(subPrice)) {
            if (price.length() > 0) {
                price.deleteCharAt(price.length() - 1);
            }
        } else {
            if (price.length() > 8) {
                return;
            }

            price.append(subPrice);

        }
        // The listener hears about every delete and every accepted digit, including the change to
        // an empty price.
        mTvPrice.setText(price.toString());
        if (selectedListener != null) {
            selectedListener.onDialogSelected(price.toString());
        }
        if (price.length() > 0) {
            if (mExecutors == null || mExecutors.isShutdown()) {
                mExecutors = Executors.newCachedThreadPool();
            }
            final String requestedPrice = price.toString();
            // At most nine digits keeps parseInt within int range, since 999999999 is below
            // 2147483647. Leading zeros are allowed, so "007" is requested as 7.
            mExecutors.execute(new Runnable() {
                @Override
                public void run() {

                        // price is captured when the key is pressed, not read on the worker
                        // thread when the task runs.
                        Call<JSONObject> saleRateCall = OkHttpUtil.createService(TransferService.class)
                                .fetchTransferPriceTip(ticketCategoryId,
                                        Integer.parseInt(requestedPrice)).clone();
                        Response<JSONObject> saleRateResponse;
                        try {
                            // This blocking call runs on the pool thread. An IOException is only
                            // logged and leaves the tip as it was.
                            saleRateResponse = saleRateCall.execute();
                            // A failed response or an empty body leaves the current tip unchanged.
                            if (saleRateResponse.isSuccessful() && saleRateResponse.body() != null) {
                                final String tip = saleRateResponse.body().getString("tip");
                                // Posting through the view moves the update onto the main thread,
                                // where views may be changed and price is safe to read.
                                mTvTip.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        // A response for a price other than the current one is ignored.
                                        if (!requestedPrice.equals(price.toString())) {
                                            return;
                                        }
                                        // A null or empty tip falls back to the default label.
                                        if (!TextUtils.isEmpty(tip)) {
                                            mTvTip.setText(tip);
                                        } else {
                                            mTvTip.setText(tipString);
                                        }
                                    }
                                });
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                }
            });
        } else {
            // Clearing the price resets the tip right away without a request.
            mTvTip.setText(tipString);
        }
    }
}
