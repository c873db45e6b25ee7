/*
 * Shows a full-screen dialog where the user asks for a payment verification code and then types it
 * on a custom digit pad into six read-only boxes. Both constructors store payment identifiers,
 * create the order service, inflate and bind the views, then route every key to onClick. Digit and
 * delete keys go through updateCode, which edits the shared code buffer, redraws all six boxes and
 * passes the current code to selectedListener. The fetch key posts the payment fields to the
 * service, and after a successful reply a Handler counts the fetch button down before it can be
 * pressed again. Both show and dismiss redraw the boxes, and dismiss empties the buffer first.
 */
package com.miridor.business.purchase;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.obdelia.azeroth.utils.ToastUtils;
import com.miridor.lib.account.AccountService;
import com.miridor.lib.network.OkHttpUtil;
import com.miridor.lib.services.OrderService;
import com.miridor.lib.view.SelectorDialog;
import com.miridor.map.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OrderPayVerifyCodeDialog extends SelectorDialog<String> implements View.OnClickListener {
    /**
     * Set only by the order-id constructor.
     */
    private int mOrderId;
    /**
     * Set only by the second constructor and sent by fetchCode, so both subject fields are 0 when
     * the first constructor was used.
     */
    private int mPaymentSubjectId;
    private int mPaymentSubjectType;
    /**
     * Set by both constructors and sent as paymentType by fetchCode.
     */
    private int mPaymentType;

    private View contentView;
    /**
     * The six code boxes in digit order: index i shows character i of code, and updateCode relies
     * on this.
     */
    private List<EditText> mTvCodeList = new ArrayList<>();

    private View mFillerTop;
    private LinearLayout mContent;
    private TextView mTvNum1;
    private TextView mTvNum2;
    private TextView mTvNum3;
    private TextView mTvNum4;
    private TextView mTvNum5;
    private TextView mTvNum6;
    private TextView mTvNum7;
    private TextView mTvNum8;
    private TextView mTvNum9;
    private TextView mTvNum0;
    private TextView mTvPhone;
    private ImageView mTvNumDel;
    private ImageView mBtnBack;
    private ImageView mBtnClose;
    private TextView mBtnFetchCode;
    private EditText mTvCode0;
    private EditText mTvCode1;
    private EditText mTvCode2;
    private EditText mTvCode3;
    private EditText mTvCode4;
    private EditText mTvCode5;

    /**
     * Digits entered so far, from 0 to 6 characters, and the only source of what the boxes show.
     */
    private StringBuffer code = new StringBuffer("");
    private OrderService mService;
    private static final String TAG = OrderPayVerifyCodeDialog.class.getSimpleName();

    public OrderPayVerifyCodeDialog(Context context, int orderId, int paymentType) {
        super(context, android.R.style.Theme_Translucent_NoTitleBar);
        this.mOrderId = orderId;
        this.mPaymentType = paymentType;
        mService = OkHttpUtil.createService(OrderService.class);
        // initView must run first, because setListener and setContentView use the views it
        // inflates and binds.
        initView();
        setListener();
        setContentView(contentView);
    }

    /**
     * Builds the dialog for a payment subject, using the same setup order as the order-id
     * constructor.
     */
    public OrderPayVerifyCodeDialog(Context context, int paymentSubjectId,int paymentSubjectType,int paymentType) {
        super(context, android.R.style.Theme_Translucent_NoTitleBar);
        this.mPaymentSubjectId = paymentSubjectId;
        this.mPaymentSubjectType = paymentSubjectType;
        this.mPaymentType = paymentType;
        mService = OkHttpUtil.createService(OrderService.class);
        initView();
        setListener();
        setContentView(contentView);
    }

    /**
     * Inflates the layout without attaching it to a parent, binds every key and box, and fills
     * mTvCodeList in digit order.
     */
    private void initView() {
        contentView = getLayoutInflater().inflate(com.miridor.android.R.layout.dialog_balance_validate, null, false);
        mFillerTop = contentView.findViewById(R.id.filler_top);
        mContent = (LinearLayout) contentView.findViewById(com.miridor.lib.R.id.content);
        mTvNum1 = (TextView) contentView.findViewById(com.miridor.lib.R.id.tv_num_1);
        mTvNum2 = (TextView) contentView.findViewById(com.miridor.lib.R.id.tv_num_2);
        mTvNum3 = (TextView) contentView.findViewById(com.miridor.lib.R.id.tv_num_3);
        mTvNum4 = (TextView) contentView.findViewById(com.miridor.lib.R.id.tv_num_4);
        mTvNum5 = (TextView) contentView.findViewById(com.miridor.lib.R.id.tv_num_5);
        mTvNum6 = (TextView) contentView.findViewById(com.miridor.lib.R.id.tv_num_6);
        mTvNum7 = (TextView) contentView.findViewById(com.miridor.lib.R.id.tv_num_7);
        mTvNum8 = (TextView) contentView.findViewById(com.miridor.lib.R.id.tv_num_8);
        mTvNum9 = (TextView) contentView.findViewById(com.miridor.lib.R.id.tv_num_9);
        mTvNum0 = (TextView) contentView.findViewById(com.miridor.lib.R.id.tv_num_0);
        mTvPhone = (TextView) contentView.findViewById(com.miridor.android.R.id.tv_phone);
        mTvNumDel = (ImageView) contentView.findViewById(com.miridor.lib.R.id.tv_num_del);
        mBtnBack = (ImageView) contentView.findViewById(R.id.btn_back);
        mBtnClose = (ImageView) contentView.findViewById(R.id.btn_close);
        mBtnFetchCode = (TextView) contentView.findViewById(com.miridor.android.R.id.btn_fetch_code);
        mTvCode0 = (EditText) contentView.findViewById(com.miridor.android.R.id.tv_code_0);
        mTvCode1 = (EditText) contentView.findViewById(com.miridor.android.R.id.tv_code_1);
        mTvCode2 = (EditText) contentView.findViewById(com.miridor.android.R.id.tv_code_2);
        mTvCode3 = (EditText) contentView.findViewById(com.miridor.android.R.id.tv_code_3);
        mTvCode4 = (EditText) contentView.findViewById(com.miridor.android.R.id.tv_code_4);
        mTvCode5 = (EditText) contentView.findViewById(com.miridor.android.R.id.tv_code_5);
        mTvCodeList.add(mTvCode0);
        mTvCodeList.add(mTvCode1);
        mTvCodeList.add(mTvCode2);
        mTvCodeList.add(mTvCode3);
        mTvCodeList.add(mTvCode4);
        mTvCodeList.add(mTvCode5);

        // Any failure while reading the profile is printed and ignored, so the phone label keeps
        // the text the layout gives it; an empty number is also not shown.
        try {
            String mobile = AccountService.getInstance().profile().getMobileNo();
            if (!TextUtils.isEmpty(mobile)) {
                mTvPhone.setText(mobile);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Routes every wired view: digit keys append their digit, the delete key removes the last
     * digit, back and close both dismiss, and the fetch key requests a code.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case com.miridor.lib.R.id.tv_num_0:
                updateCode("0");
                break;
            case com.miridor.lib.R.id.tv_num_1:
                updateCode("1");
                break;
            case com.miridor.lib.R.id.tv_num_2:
                updateCode("2");
                break;
            case com.miridor.lib.R.id.tv_num_3:
                updateCode("3");
                break;
            case com.miridor.lib.R.id.tv_num_4:
                updateCode("4");
                break;
            case com.miridor.lib.R.id.tv_num_5:
                updateCode("5");
                break;
            case com.miridor.lib.R.id.tv_num_6:
                updateCode("6");
                break;
            case com.miridor.lib.R.id.tv_num_7:
                updateCode("7");
                break;
            case com.miridor.lib.R.id.tv_num_8:
                updateCode("8");
                break;
            case com.miridor.lib.R.id.tv_num_9:
                updateCode("9");
                break;
            // updateCode treats "del" as a special value; it appends any other string as text.
            case com.miridor.lib.R.id.tv_num_del:
                updateCode("del");
                break;
            case R.id.btn_back:
            case R.id.btn_close:
                dismiss();
                break;
            case com.miridor.android.R.id.btn_fetch_code:
                fetchCode();
                break;
            default:
                break;
        }
    }

    /**
     * Posts paymentType, paymentSubjectId and paymentSubjectType as a JSON body and handles the
     * reply asynchronously. The button is disabled only after a successful response, so a failed
     * request can be retried at once.
     */
    private void fetchCode() {
        JSONObject object = new JSONObject();
        object.put("paymentType", mPaymentType);
        object.put("paymentSubjectId", mPaymentSubjectId);
        object.put("paymentSubjectType", mPaymentSubjectType);
        mService.sendPayAuthCode(object)
                .enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        try {
                            if (response.isSuccessful()) {
                                ToastUtils.showShort("验证码已发送至您的手机");
                                mBtnFetchCode.setEnabled(false);
                                // Starting at 60, the handler shows 59 at once and reaches 1 after
                                // 58 more ticks, then re-enables the button about 59 seconds after
                                // the success.
                                mLeftTime = 60;
                                handler.sendEmptyMessage(0);
                            } else {
                                // A non-2xx reply shows the raw error body as the toast text; an
                                // IOException while reading that body is only printed.
                                ToastUtils.showShort(response.errorBody().string());
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        // Transport failures leave the fetch button enabled.
                        ToastUtils.showShort("验证码发送失败，请重试");
                    }
                });
    }

    private void setListener() {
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
        mTvNumDel.setOnClickListener(this);
        mBtnBack.setOnClickListener(this);
        mBtnClose.setOnClickListener(this);
        mBtnFetchCode.setOnClickListener(this);

        // Returning true consumes every touch, so the boxes cannot be tapped for focus or a
        // keyboard, and digits arrive only through the pad.
        for (EditText mTvCode : mTvCodeList) {
            mTvCode.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return true;
                }
            });
        }
    }

    /**
     * Seconds left on the resend countdown, written by fetchCode and decremented by handler.
     */
    private int mLeftTime;
    /**
     * Each message either decrements mLeftTime and posts itself again one second later, or, once
     * mLeftTime is 1 or less, restores the fetch button's label and enables it.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (mLeftTime <= 1) {
                mBtnFetchCode.setText("发送验证码");
                mBtnFetchCode.setEnabled(true);
            } else {
                mBtnFetchCode.setText((--mLeftTime) + "秒后重发");
                handler.sendEmptyMessageDelayed(0, 1000);
            }
        }
    };

    /**
     * Applies one key, then redraws all six boxes from code. An empty string appends nothing, so
     * passing it only refreshes the boxes; show and dismiss use it that way.
     */
    private void updateCode(String clickedNum) {
        if ("del".equals(clickedNum)) {
            if (code.length() > 0) {
                code.deleteCharAt(code.length() - 1);
            }
        } else {
            // A length above 5 means all six digits are present, so further digits return early
            // with no redraw and no listener call.
            if (code.length() > 5) {
                return;
            }
            code.append(clickedNum);
        }
        // The box at index code.length() is the next slot: it is emptied, focused with the cursor
        // at its start, and drawn blue. Boxes before it show their digit in blue, and boxes after
        // it are empty and gray. With code "12", boxes 0 and 1 show 1 and 2, box 2 has focus, and
        // boxes 3 to 5 are gray.
        for (int i = 0; i <= 5; i++) {
            if (i == code.length()) {
                mTvCodeList.get(i).setText("");
                mTvCodeList.get(i).requestFocus();
                mTvCodeList.get(i).setSelection(0);
                mTvCodeList.get(i).setBackgroundResource(com.miridor.android.R.drawable.bg_white_storke_blue_no_corner);
            } else {
                if (code.length() > i) {
                    mTvCodeList.get(i).setText(String.valueOf(code.charAt(i)));
                    mTvCodeList.get(i).setBackgroundResource(com.miridor.android.R.drawable.bg_white_storke_blue_no_corner);
                } else {
                    mTvCodeList.get(i).setText("");
                    mTvCodeList.get(i).setBackgroundResource(com.miridor.android.R.drawable.bg_white_storke_gray_no_corner);
                }
            }
        }
        // With six digits no box index matches the length, so focus is removed from the last box
        // instead.
        if (code.length() >= 6) {
            mTvCodeList.get(5).clearFocus();
        }
        // The listener receives the code after every change, including partial and empty codes, so
        // it has to check the length itself.
        if (selectedListener != null) {
            selectedListener.onDialogSelected(code.toString());
        }
    }


    /**
     * Redraws before showing, so the box for the next digit has focus when the dialog appears.
     */
    @Override
    public void show() {
        updateCode("");
        super.show();
    }

    @Override
    public void dismiss() {
        // Clearing before the refresh makes the next show start empty, and the listener receives
        // an empty code.
        code.setLength(0);
        updateCode("");
        super.dismiss();
    }
}
