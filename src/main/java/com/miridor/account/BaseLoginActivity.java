/*
 * Runs a phone sign-in screen that signs in with either a password (mStatus 0) or an SMS code
 * (mStatus 1, the default), and also offers a third-party route through WXUtils. onCreate wires
 * the views, and loginSubmitStatus recomputes the button states after every text change. The
 * send-code and login buttons post JSON through LoginService with Retrofit. A successful login
 * stores the user in AccountService, posts AccountUpdateEvent and finishes the activity. Server
 * replies can require a captcha, shown as an image row for password login or as a DialogCaptcha
 * for code sending, and third-party results arrive as OAuthEvent over EventBus.
 */
package com.miridor.account;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.obdelia.azeroth.utils.BarUtils;
import com.obdelia.azeroth.utils.KeyboardUtils;
import com.obdelia.azeroth.utils.SPUtils;
import com.obdelia.azeroth.utils.Tinter;
import com.miridor.android.R;
import com.miridor.config.ConfigHelper;
import com.miridor.helpers.NavigationHelper;
import com.miridor.lib.account.AccountService;
import com.miridor.lib.account.AccountUpdateEvent;
import com.miridor.lib.analytics.JsonGenerator;
import com.miridor.lib.analytics.PNSensorsDataAPI;
import com.miridor.lib.base.BaseActivity;
import com.miridor.lib.base.Utils;
import com.miridor.lib.interfaces.IViewInit;
import com.miridor.lib.model.LoginBean;
import com.miridor.lib.model.TPLoginBean;
import com.miridor.lib.network.HttpURL;
import com.miridor.lib.network.OkHttpUtil;
import com.miridor.lib.services.LoginService;
import com.miridor.lib.titlebar.BaseTitleBar;
import com.miridor.lib.view.AndroidBug5497Workaround;
import com.miridor.lib.view.EditTextHasClear;
import com.miridor.sso.wx.OAuthEvent;
import com.miridor.sso.wx.WXUtils;
import com.miridor.ui.views.DialogCaptcha;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BaseLoginActivity extends BaseActivity implements IViewInit, View.OnClickListener, DialogInterface.OnCancelListener, TextWatcher, DialogCaptcha.ConfirmListener {
    /**
     * In-flight login request, kept so onDestroy and the dialog cancel callback can cancel it.
     */
    private Call<LoginBean> mLoginCall;
    /**
     * Bundle key under which onSaveInstanceState stores isLoginLayout.
     */
    private String CURRENT_FRAGMENT_IS_LOGIN = "is_login";
    /**
     * SharedPreferences key for the remembered phone number: onResume reads it and
     * sendLoginRequest removes it.
     */
    private final String LOGIN_MOBILE_KEY = "login_mobile";
    private Call<JSONObject> mSendLoginCodeCall;
    /**
     * Values of mStatus: 0 selects the password form and 1 the SMS-code form, and each visibility
     * and validation branch compares against these two.
     */
    protected final int STATUS_LOGIN_BY_PWD = 0;
    protected final int STATUS_LOGIN_BY_AUTH_CODE = 1;
    private boolean isLoginLayout = true;
    private EditTextHasClear mEditPhoneNumber;
    private EditTextHasClear mEditPassword;
    private TextView mTvLogin;
    private TextView mTvSendValidate;
    private EditTextHasClear mEditValidate;
    private TextView mTvFastLogin;

    private Call<TPLoginBean> mOAuthLoginCall;
    private EditTextHasClear mEditCaptcha;
    private View mLayCaptcha;
    private View mLineCaptcha;
    private ImageView mIvCaptcha;
    /**
     * Set from each login response, not from user input. While true, password login also needs a
     * non-empty captcha field before the login button is enabled.
     */
    private boolean isNeedCaptcha = false;
    /**
     * Starts at the code form. onCreate reads it for the title, the back and close buttons, and
     * updateView, so it must hold its final value before onCreate reaches those lines.
     */
    protected int mStatus = 1;
    private FrameLayout mContainer;
    private DialogCaptcha mCaptchaDialog;
    private View mLayValidate;
    protected FrameLayout mBtnBack;
    private ImageView mIvAgreement;
    private TextView mTvAgreement;
    private View mExpendClickIvAgreement;
    protected TextView mHint;
    protected TextView mTitleText;
    protected FrameLayout mBtnClose;
    private BaseLoginViewModule viewModule;
    private TextView mBtnAgreement;
    private TextView mBtnPrivacyAgreement;
    private TextView mTvAgreementAnd;

    /**
     * Seconds left on the resend countdown; sendValidateRequest sets it to 60 after a successful
     * send.
     */
    private int mValidateLeftCount = 0;
    /**
     * Each message lowers the count and schedules the next one a second later. For example,
     * starting from 60 the label shows 59, 58, down to 1; the following message finds the count at
     * 1, restores the send label and re-enables the button.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (mValidateLeftCount <= 1) {
                mTvSendValidate.setText("发送验证码");
                mTvSendValidate.setEnabled(true);
            } else {
                mTvSendValidate.setText((--mValidateLeftCount) + "秒后重发");
                sendEmptyMessageDelayed(0, 1000);
            }
        }
    };

    /**
     * Shared service for password, code and third-party login; the code-sending and captcha
     * requests build their own service instances.
     */
    private LoginService mService;

    /**
     * Built in the constructor so mService exists before any click handler can run.
     */
    public BaseLoginActivity() {
        mService = OkHttpUtil.createService(LoginService.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_login_register);

        Tinter.enableIfSupport(this);
        Tinter.setLightStatusBar(this);
        AndroidBug5497Workaround.assistActivity(this);
        // findView must run before setListener and the lookups below, because they dereference the
        // views it assigns, such as mEditCaptcha and mIvAgreement.
        findView();
        // The view model has to exist before setListener and getData, which both use its
        // checked-agreement LiveData.
        viewModule = ViewModelProviders.of(this).get(BaseLoginViewModule.class);
        initView();
        setListener();
        getData();
        initThirdLogin();

        PNSensorsDataAPI.Companion.track("Login", null);

        // The close button appears only outside password mode and the back button only outside
        // code mode, so with the two status values exactly one of them shows.
        mBtnClose.setVisibility(mStatus == STATUS_LOGIN_BY_PWD ? View.GONE : View.VISIBLE);
        mBtnBack.setVisibility(mStatus == STATUS_LOGIN_BY_AUTH_CODE ? View.GONE : View.VISIBLE);
        mTitleText.setText(mStatus == STATUS_LOGIN_BY_PWD ? "账户密码登录" : "手机号登录注册");
        // These inputs are looked up under mContentView rather than through findView, so they only
        // become usable from this point in onCreate.
        mEditPhoneNumber = mContentView.findViewById(R.id.edit_phone_number);
        mEditPassword = mContentView.findViewById(R.id.edit_password);
        // Pressing done or enter in the password field triggers the same path as tapping the login
        // button, including its validation.
        mEditPassword.getEditText().setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    mTvLogin.performClick();
                    return true;
                }
                return false;
            }
        });
        mEditValidate = mContentView.findViewById(R.id.edit_validate);
        mTvLogin = mContentView.findViewById(R.id.tv_login);
        mTvFastLogin = mContentView.findViewById(R.id.tv_fastlogin);
        mTvSendValidate = mContentView.findViewById(R.id.tv_send_validate);
        mLayValidate = mContentView.findViewById(R.id.lay_validate);
        mContainer = mContentView.findViewById(R.id.fl_container);
        mEditPhoneNumber.getEditText().setImeOptions(EditorInfo.IME_ACTION_NEXT);
        // Phone input is capped at 11 characters, which is also the exact length loginSubmitStatus
        // requires before enabling any button.
        mEditPhoneNumber.getEditText().setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(11)});
        mEditPhoneNumber.getEditText().setInputType(InputType.TYPE_CLASS_PHONE);
        mEditPassword.getEditText().setImeOptions(EditorInfo.IME_ACTION_DONE);
        // The two input-type constants occupy separate bits (1 and 128), so adding them gives the
        // same value as OR-ing them: a masked text field.
        mEditPassword.getEditText().setInputType(InputType.TYPE_CLASS_TEXT + InputType.TYPE_TEXT_VARIATION_PASSWORD);
        mEditValidate.getEditText().setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(6)});
        mEditValidate.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER);
        mTvSendValidate.setOnClickListener(this);
        mTvLogin.setOnClickListener(this);
        mTvFastLogin.setOnClickListener(this);

        // Both buttons start disabled. They change only when loginSubmitStatus runs, on the first
        // text change such as the number restored in onResume.
        mTvLogin.setEnabled(false);
        mTvSendValidate.setEnabled(false);

        // The activity is the TextWatcher for all four inputs, and only afterTextChanged does any
        // work.
        mEditPassword.getEditText().addTextChangedListener(this);
        mEditCaptcha.getEditText().addTextChangedListener(this);
        mEditValidate.getEditText().addTextChangedListener(this);
        mEditPhoneNumber.getEditText().addTextChangedListener(this);

        // Pushes the container below the status bar unless the layout already gives it a positive
        // top margin. The catch covers layout params that are not margin params, in which case the
        // margin is left alone.
        try {
            int statusBarHeight = BarUtils.getStatusBarHeight(this);
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mContainer.getLayoutParams();
            if (layoutParams.topMargin <= 0) {
                layoutParams.topMargin = statusBarHeight;
            }
            mContainer.setLayoutParams(layoutParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
        updateView();
    }

    @Override
    public void afterTextChanged(Editable s) {
        loginSubmitStatus();
    }

    /**
     * Recomputes both button states from the current inputs. Sending a code needs exactly 11 phone
     * characters. Code login also needs a non-empty code, and password login needs a non-empty
     * password, plus a non-empty captcha once isNeedCaptcha is true. Disabled buttons are drawn at
     * half opacity.
     */
    private void loginSubmitStatus() {
        boolean enableSend = false;
        boolean loginEnable = false;
        enableSend = mEditPhoneNumber.getText().length() == 11;
        if (mStatus == STATUS_LOGIN_BY_AUTH_CODE) {
            loginEnable = enableSend && !TextUtils.isEmpty(mEditValidate.getText());
        } else if (mStatus == STATUS_LOGIN_BY_PWD) {
            if (isNeedCaptcha) {
                boolean enable = !TextUtils.isEmpty(mEditPassword.getText()) && !TextUtils.isEmpty(mEditCaptcha.getText());
                loginEnable = enableSend && enable;
            } else {
                loginEnable = enableSend && !TextUtils.isEmpty(mEditPassword.getText());
            }
        }

        mTvLogin.setAlpha(loginEnable ? 1f : 0.5f);
        mTvLogin.setEnabled(loginEnable);
        mTvSendValidate.setEnabled(enableSend);
        mTvSendValidate.setAlpha(enableSend ? 1f : 0.5f);
    }

    /**
     * Returns false for null or empty input before consulting Utils, so the validator only sees
     * non-empty strings.
     */
    private boolean isPhoneNumberValid(String phoneNumber) {
        if (TextUtils.isEmpty(phoneNumber)) return false;
        if (!Utils.validatePhoneNumber(phoneNumber)) return false;
        return true;
    }

    private boolean isPasswordValid(String pwd) {
        if (TextUtils.isEmpty(pwd)) return false;
        if (!Utils.validatePassword(pwd)) return false;
        return true;
    }

    /**
     * In password mode this also hides the agreement checkbox and its texts. Because of that, the
     * agreement checks in onClick and validateInputArea, which run only while the checkbox is
     * visible, are skipped in password mode.
     */
    @Override
    public void updateView() {
        if (mStatus == STATUS_LOGIN_BY_PWD) {
            mLayValidate.setVisibility(View.GONE);
            mEditPassword.setVisibility(View.VISIBLE);
            mTvFastLogin.setVisibility(View.GONE);
            mIvAgreement.setVisibility(View.GONE);
            mTvAgreement.setVisibility(View.GONE);
            mBtnAgreement.setVisibility(View.GONE);
            mBtnPrivacyAgreement.setVisibility(View.GONE);
            mTvAgreementAnd.setVisibility(View.GONE);
        } else {
            mLayValidate.setVisibility(View.VISIBLE);
            mEditPassword.setVisibility(View.GONE);
        }
    }

    /**
     * Dispatches on view id for fast login, login, sending a code, refreshing the captcha image,
     * and the back and close buttons.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_fastlogin: {
                startActivity("soltebex://login");
                break;
            }
            case R.id.tv_login: {
                PNSensorsDataAPI.Companion.track("LoginButtonClick", null);
                // Password login checks, in order: empty phone, empty password, phone format,
                // password format, then agreement. Only the first failing check is reported, as a
                // toast.
                if (mStatus == STATUS_LOGIN_BY_PWD) {
                    if (TextUtils.isEmpty(mEditPhoneNumber.getEditText().getText().toString())) {
                        showToast("手机号不能为空");
                        return;
                    }

                    if (TextUtils.isEmpty(mEditPassword.getEditText().getText().toString())) {
                        showToast("密码不能为空");
                        return;
                    }

                    if (!Utils.validatePhoneNumber(mEditPhoneNumber.getEditText().getText().toString())) {
                        showToast("手机号不合法!");
                        return;
                    }

                    if (!Utils.validatePassword(mEditPassword.getEditText().getText().toString())) {
                        showToast("密码必须为字母与数字组合，且长度大于等于六位!");
                        return;
                    }

                    if (mIvAgreement.getVisibility() == View.VISIBLE) {
                        Boolean checked = viewModule.getCheckedAgreement().getValue();
                        // A null LiveData value counts as not accepted, so the user must actively
                        // hold the checkbox at true.
                        if (checked == null || checked == false) {
                            showToast("请阅读并勾选注册协议和隐私协议");
                            return;
                        }
                    }

                    sendLoginRequest();

                } else {
                    if (validateInputArea()) {
                        sendLoginRequest();
                    }
                }
                break;
            }
            case R.id.tv_send_validate: {
                PNSensorsDataAPI.Companion.track("GetCode", new JsonGenerator("service_type", "登录").get());
                sendValidateRequest();
                break;
            }
            // This id comes from the library's R class rather than the app's, matching the lookup
            // in findView.
            case com.miridor.lib.R.id.iv_captcha: {
                getCaptcha();
                break;
            }
            case R.id.lay_title_btn_close:
            case R.id.lay_btn_back: {
                finishAfterTransition();
                break;
            }
        }
    }

    /**
     * Creates a fresh dialog on every call, so any captcha typed into an earlier one is discarded.
     * clear() resets its input before showing.
     */
    private void showCaptchaDialog() {
        if (getContext() != null) {
            mCaptchaDialog = new DialogCaptcha(getContext());
        }
        mCaptchaDialog.setListener(this);
        mCaptchaDialog.clear();
        mCaptchaDialog.show();
    }

    /**
     * Nulling the field matters: sendValidateRequest only attaches a captcha while a dialog
     * instance exists.
     */
    private void dismissCaptchaDialog() {
        if (mCaptchaDialog != null) {
            mCaptchaDialog.dismiss();
            mCaptchaDialog = null;
        }
    }

    /**
     * Validates the code form in order: empty phone, empty code, phone format, then agreement
     * while the checkbox is visible. It shows one toast and returns false at the first failure.
     */
    private boolean validateInputArea() {
        if (TextUtils.isEmpty(mEditPhoneNumber.getEditText().getText().toString())) {
            showToast("手机号不能为空!");
            return false;
        }

        if (TextUtils.isEmpty(mEditValidate.getEditText().getText().toString())) {
            showToast("验证码不能为空!");
            return false;
        }

        if (!Utils.validatePhoneNumber(mEditPhoneNumber.getEditText().getText().toString())) {
            showToast("手机号不合法!");
            return false;
        }

        if (mIvAgreement.getVisibility() == View.VISIBLE) {
            Boolean checked = viewModule.getCheckedAgreement().getValue();
            if (checked == null || checked == false) {
                showToast("请阅读并勾选注册协议和隐私协议");
                return false;
            }
        }

        return true;
    }

    /**
     * Runs on every resume. Setting the text fires afterTextChanged, so the button states are
     * refreshed from the restored number.
     */
    @Override
    protected void onResume() {
        super.onResume();
        String saveMobile = SPUtils.getInstance().getString(LOGIN_MOBILE_KEY);
        mEditPhoneNumber.getEditText().setText(saveMobile);
    }

    /**
     * Posts the phone number as "ua", plus the captcha when an open dialog holds one. On success
     * it starts the 60-second countdown, closes the dialog and moves focus and the keyboard to the
     * code field. On a rejected request it shows or closes the captcha dialog according to the
     * "needCaptcha" flag.
     */
    private void sendValidateRequest() {
        showProgressDialog();

        JSONObject data = new JSONObject();
        try {
            data.put("ua", mEditPhoneNumber.getEditText().getText().toString());
            if (mCaptchaDialog != null && !TextUtils.isEmpty(mCaptchaDialog.getCaptcha())) {
                data.put("captcha", mCaptchaDialog.getCaptcha());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        mSendLoginCodeCall = OkHttpUtil.createService(LoginService.class).sendLoginCode(data);
        mSendLoginCodeCall.enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                try {
                    dismissProgressDialog();
                    if (response.isSuccessful()) {
                        if (response.body().getBoolean("success")) {
                            // The button is disabled here and the handler re-enables it when the
                            // countdown reaches 1.
                            mTvSendValidate.setEnabled(false);

                            mValidateLeftCount = 60;
                            handler.sendEmptyMessage(0);

                            showToast("短信验证码发送成功");
                            dismissCaptchaDialog();

                            mEditValidate.requestFocus();

                            InputMethodManager imm = (InputMethodManager) getSystemService(
                                    Context.INPUT_METHOD_SERVICE);
                            imm.showSoftInput(mEditValidate, InputMethodManager.SHOW_FORCED);
                            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);

                        } else {
                            // Boolean.TRUE.equals treats a missing flag as false, so a reply
                            // without "needCaptcha" closes the dialog instead of failing on
                            // unboxing.
                            if (Boolean.TRUE.equals(response.body().getBoolean("needCaptcha"))) {
                                showCaptchaDialog();
                            } else {
                                dismissCaptchaDialog();
                            }

                            showToast(response.body().getString("errorMsg"));
                        }
                    } else {
                        // For non-2xx replies the raw error body text becomes the toast. Reading
                        // it can throw IOException, which the surrounding catch handles.
                        showToast(response.errorBody().string());
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {
                dismissProgressDialog();
                showToast(getResources().getString(R.string.error_network_bad));
            }
        });
    }

    /**
     * Builds the login JSON: "ua" is always the phone number, then either "pw" with an optional
     * captcha, or "code", depending on mStatus. Any saved mobile is removed before the request is
     * sent.
     */
    private void sendLoginRequest() {
        showProgressDialog();
        SPUtils.getInstance().remove(LOGIN_MOBILE_KEY);

        String mobile = mEditPhoneNumber.getEditText().getText().toString();
        String pwd = mEditPassword.getEditText().getText().toString();

        JSONObject data = new JSONObject();
        try {
            data.put("ua", mobile);
            if (mStatus == STATUS_LOGIN_BY_PWD) {
                data.put("pw", pwd);
                if (isNeedCaptcha) {
                    data.put("captcha", mEditCaptcha.getText());
                }
            } else {
                data.put("code", mEditValidate.getEditText().getText().toString());
            }
            data.put("ct", 11);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        mLoginCall = mService.login(data);
        mLoginCall.enqueue(new Callback<LoginBean>() {
            @Override
            public void onResponse(Call<LoginBean> call, Response<LoginBean> response) {
                dismissProgressDialog();
                try {
                    if (response.isSuccessful()) {
                        // Login outcomes depend only on needCaptcha in a 2xx reply: when set, the
                        // captcha row is revealed and a new image fetched, and the user must
                        // submit again; otherwise the session is stored.
                        isNeedCaptcha = response.body().isNeedCaptcha();

                        if (isNeedCaptcha) {
                            getCaptcha();
                            mLayCaptcha.setVisibility(View.VISIBLE);
                            mLineCaptcha.setVisibility(View.VISIBLE);
                            // Recomputed because isNeedCaptcha has just changed the password-mode
                            // rule, which disables login until a captcha is typed.
                            loginSubmitStatus();
                        } else {
                            // The "pner" response header is handed to AccountService before the
                            // user object is updated and AccountUpdateEvent is posted.
                            AccountService.getInstance().setPner(response.headers().get("pner"));
                            AccountService.getInstance().update(response.body().getUser());
                            EventBus.getDefault().post(new AccountUpdateEvent());
                            finishAfterTransition();
                        }

                    } else {
                        showToast(response.errorBody().string());
                        // After a failed request the captcha field is cleared and a new image
                        // requested, so the next attempt starts from an empty captcha.
                        if (isNeedCaptcha) {
                            mEditCaptcha.getEditText().setText("");
                            getCaptcha();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<LoginBean> call, Throwable t) {
                dismissProgressDialog();
                showToast(getResources().getString(R.string.error_network_bad));
            }
        });
    }

    private Call<ResponseBody> mCaptchaCall;

    /**
     * Cancels any earlier captcha request first, so only the newest image reaches the view. A
     * cancelled call reports through onFailure, which does nothing.
     */
    private void getCaptcha() {
        if (mCaptchaCall != null) {
            mCaptchaCall.cancel();
        }
        LoginService service = OkHttpUtil.createService(LoginService.class);
        Call<ResponseBody> call = service.sendCaptcha();
        mCaptchaCall = call;
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    try {
                        Bitmap bitmap = BitmapFactory.decodeStream(response.body().byteStream());
                        showCaptcha(bitmap);
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        // The response body is closed in finally whether or not decoding succeeds,
                        // releasing the connection.
                        response.body().close();
                    }

                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
            }
        });
    }

    /**
     * post queues the bitmap assignment on the ImageView's UI thread.
     */
    private void showCaptcha(final Bitmap bitmap) {
        mIvCaptcha.post(new Runnable() {
            @Override
            public void run() {
                mIvCaptcha.setImageBitmap(bitmap);
            }
        });
    }

    /**
     * Removing all handler messages stops the countdown from touching views after the activity is
     * destroyed.
     */
    @Override
    public void onDestroy() {
        if (mLoginCall != null) {
            mLoginCall.cancel();
            mLoginCall = null;
        }
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
        KeyboardUtils.hideSoftInput(this);
    }

    /**
     * Called when a dialog that uses this activity as its cancel listener is cancelled; it aborts
     * the pending login request.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        if (mLoginCall != null) {
            mLoginCall.cancel();
        }
    }

    /**
     * Any account change that leaves a profile in place closes the screen.
     */
    @Override
    public void onAccountChanged(AccountService service) {
        if (service.profile() != null) {
            finishAfterTransition();
        }
    }

    /**
     * Only a finishing activity with no profile cancels the login, so a successful login that
     * finishes the screen does not trigger it.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (isFinishing()) {
            if (AccountService.getInstance().profile() == null) {
                AccountService.getInstance().cancelLogin();
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public BaseTitleBar createDefaultTitleBar() {
        return null;
    }

    @Override
    public void findView() {
        mTitleText = findViewById(R.id.lay_title_text);
        mBtnClose = findViewById(R.id.lay_title_btn_close);
        mBtnBack = findViewById(R.id.lay_btn_back);
        mEditCaptcha = findViewById(R.id.edit_captcha);
        mLayCaptcha = findViewById(R.id.lay_captcha);
        mLineCaptcha = findViewById(R.id.line_captcha);
        mIvCaptcha = findViewById(com.miridor.lib.R.id.iv_captcha);
        mExpendClickIvAgreement = findViewById(R.id.lay_expand_click_area1);
        mIvAgreement = findViewById(R.id.cb_agreement);
        mTvAgreement = findViewById(R.id.tv_agreement);
        mBtnAgreement = findViewById(R.id.btn_agreement);
        mBtnPrivacyAgreement = findViewById(R.id.btn_privacy_agreement);
        mTvAgreementAnd = findViewById(R.id.tv_agreement_and);
    }

    @Override
    public void initView() {

    }

    /**
     * The agreement LiveData drives the checkbox drawable through an observer. The enlarged tap
     * area only flips the value, so image and value stay in step.
     */
    @Override
    public void setListener() {
        View tvFastLogin = findViewById(R.id.tv_fastlogin);
        tvFastLogin.setOnClickListener(this);
        mBtnBack.setOnClickListener(this);
        mBtnClose.setOnClickListener(this);
        mIvCaptcha.setOnClickListener(this);
        viewModule.getCheckedAgreement().observe(this, check -> {
            if (check != null && check) {
                mIvAgreement.setBackground(getContext().getDrawable(R.drawable.ic_checked));
            } else {
                mIvAgreement.setBackground(getContext().getDrawable(R.drawable.ic_uncheck));
            }
        });

        // Null is treated as unchecked. Tracking fires only on the unchecked-to-checked
        // transition, and the new value is posted asynchronously.
        mExpendClickIvAgreement.setOnClickListener(v -> {
            Boolean check = viewModule.getCheckedAgreement().getValue();
            if (check == null) {
                check = false;
            }

            if (!check) {
                PNSensorsDataAPI.Companion.track("RegistrationAgreementCheck", null);
            }

            viewModule.getCheckedAgreement().postValue(!check);
        });
    }

    /**
     * Seeds the agreement checkbox from ConfigHelper.enableLoginAutoCheck.
     */
    @Override
    public void getData() {
        viewModule.getCheckedAgreement().postValue(ConfigHelper.enableLoginAutoCheck);
    }

    private void initThirdLogin() {
        mContentView.findViewById(R.id.layout_wxsso).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PNSensorsDataAPI.Companion.track("LoginButtonClick", null);
                // Compared by identity with Boolean.TRUE, so null counts as unchecked just as in
                // the other agreement checks.
                if (viewModule.getCheckedAgreement().getValue() != Boolean.TRUE) {
                    showToast("请阅读并勾选注册协议和隐私协议");
                    return;
                }

                // Every outcome of the third-party step dismisses the progress dialog; the login
                // itself continues in OAuthLogin when an OAuthEvent arrives.
                WXUtils.registerWxApiListener(new WXUtils.IWxApiListener() {
                    @Override
                    public void onSucess() {
                        dismissProgressDialog();
                    }

                    @Override
                    public void onCancel() {
                        dismissProgressDialog();
                    }

                    @Override
                    public void onError() {
                        dismissProgressDialog();
                    }
                });
                WXUtils.ssoLogin(getContext());
            }
        });
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(CURRENT_FRAGMENT_IS_LOGIN, isLoginLayout);
    }

    /**
     * Receives third-party results through EventBus, so delivery happens only between onStart and
     * onStop. The code and type are exchanged through tpLogin. A bound account is stored like a
     * normal login, and an unbound one is routed to the bind-phone page with its type and unionId.
     * Every response, including an unreadable one, finishes the screen, and finally always
     * dismisses the progress dialog.
     */
    @Subscribe
    public void OAuthLogin(OAuthEvent event) {
        showProgressDialog();

        JSONObject data = new JSONObject();
        data.put("code", event.getCode());
        data.put("type", event.getType());
        data.put("ct", 11);
        mOAuthLoginCall = mService.tpLogin(data);
        mOAuthLoginCall.enqueue(new Callback<TPLoginBean>() {
            @Override
            public void onResponse(Call<TPLoginBean> call, Response<TPLoginBean> response) {
                try {
                    if (response.isSuccessful()) {
                        TPLoginBean.DataBean data = response.body().getData();

                        if (data.isBound()) {
                            AccountService.getInstance().setPner(response.headers().get("pner"));
                            AccountService.getInstance().update(data.getUser());
                            EventBus.getDefault().post(new AccountUpdateEvent());

                        } else {
                            HttpURL httpURL = new HttpURL("soltebex://bind_phone");
                            httpURL.addQueryParam("type", "" + event.getType());
                            httpURL.addQueryParam("unionId", data.getUnionId());
                            NavigationHelper.goTo(getContext(), httpURL.toString());
                        }
                    } else {
                        showToast("数据错误，请稍候重试！");
                    }
                    finishAfterTransition();
                } catch (Exception e) {
                    showToast("数据错误，请稍候重试！");
                    finishAfterTransition();
                } finally {
                    dismissProgressDialog();
                }
            }

            @Override
            public void onFailure(Call<TPLoginBean> call, Throwable t) {
                t.printStackTrace();
                showToast(getResources().getString(R.string.error_network_bad));
                dismissProgressDialog();
            }
        });
    }

    /**
     * The View parameter gives both agreement methods the public signature that a layout onClick
     * attribute requires.
     */
    public void goToAgreement(View v) {
        NavigationHelper.goTo(this, "https://m.ticketapp.example/agreement.html");
    }

    public void goToPrivacyAgreement(View v) {
        NavigationHelper.goTo(this, "https://m.ticketapp.example/about/privacy-agreement.html");
    }

    /**
     * Registration here pairs with unregistration in onStop.
     */
    @Override
    protected void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Both confirm-listener callbacks are empty. The captcha typed into the dialog is read by the
     * next sendValidateRequest call instead.
     */
    @Override
    public void onCancel() {

    }

    @Override
    public void onOk() {

    }
}
