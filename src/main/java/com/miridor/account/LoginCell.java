/*
 * Runs the login form in two modes, phone plus password and phone plus SMS code, with the SMS code
 * mode as the default. onCreate inflates the views and wires the click listeners, and initRx then
 * enables or disables the buttons as the phone text changes. Sending a code either goes straight
 * to sendValidateRequest or first through the captcha dialog, whose onOk callback makes that
 * request. A successful send starts a countdown driven by handler messages with what 0. The login
 * button checks the fields for the current mode and calls sendLoginRequest, which stores the
 * account and finishes on success; onDestroy cancels the three stored calls and the countdown.
 */
package com.miridor.account;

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
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.miridor.android.R;
import com.miridor.config.ConfigHelper;
import com.miridor.lib.account.AccountService;
import com.miridor.lib.assist.Toastor;
import com.miridor.lib.base.Utils;
import com.miridor.lib.cell.Cell;
import com.miridor.lib.cell.CellFragment;
import com.miridor.lib.network.OkHttpUtil;
import com.miridor.lib.view.DialogCaptcha;
import com.miridor.lib.view.EditTextHasIconAndClear;
import com.miridor.lib.model.LoginBean;
import com.miridor.services.LoginService;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.Observable;
import rx.Subscriber;

/**
 * 登录组件
 */
public class LoginCell extends Cell implements View.OnClickListener,
        DialogInterface.OnCancelListener, TextWatcher , DialogCaptcha.ConfirmListener {

    private EditTextHasIconAndClear mEditPhoneNumber, mEditValidate, mEditPassword;
    private View mLayValidate;
    private TextView mTvLogin, mTvForget, mTvFastLogin, mTvSendValidate;
    /**
     * Each of the three calls is kept so it can be cancelled: fetchCaptcha cancels its previous
     * call before replacing it, and onDestroy cancels all three.
     */
    private Call<LoginBean> mLoginCall;
    private Call<String> mSendLoginCodeCall;
    private Call<ResponseBody> mSendCaptchaCall;
    /**
     * The two values of mStatus; updateView, onClick and sendLoginRequest branch on it, and the
     * tv_fastlogin button swaps it.
     */
    private final int STATUS_LOGIN_BY_PWD = 0;
    private final int STATUS_LOGIN_BY_AUTH_CODE = 1;
    private int mStatus = STATUS_LOGIN_BY_AUTH_CODE;
    /**
     * 验证码剩余时间
     */
    private int mValidateLeftCount = 0;

    /**
     * Created lazily on the first showCaptchaDialog and reused after that; when it exists, its
     * typed captcha is sent with the SMS code request.
     */
    private DialogCaptcha mCaptchaDialog;

    /**
     * Counts down the resend button one step per second. For example, sendValidateRequest sets the
     * count to 60: the first message shows 59 and queues the next, and the ticks go on down to 1.
     * The tick after that finds 1 and restores the button text and enabled state without queuing
     * another message. A pending message of what 0 therefore means a countdown is running.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if (mValidateLeftCount <= 1){
                mTvSendValidate.setText("发送验证码");
                mTvSendValidate.setEnabled(true);
            }else{
                mTvSendValidate.setText(--mValidateLeftCount+"秒后重发");
                sendEmptyMessageDelayed(0,1000);
            }
        }
    };

    public LoginCell(CellFragment fragment) {
        super(fragment);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View v = LayoutInflater.from(getContext()).inflate(R.layout.cell_login, getParentView(), false);
        mEditPhoneNumber = (EditTextHasIconAndClear) v.findViewById(R.id.edit_phone_number);
        mEditPassword = (EditTextHasIconAndClear) v.findViewById(R.id.edit_password);
        //输入完成或按回车键时触发登录
        mEditPassword.getEditText().setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean pressed = false;
                // The done action comes from the IME option set on the password field below; a
                // hardware enter key arrives with a non-null event instead. Returning true
                // consumes the action.
                if (actionId == EditorInfo.IME_ACTION_DONE|| (event!=null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)){
                    // Routes through onClick's tv_login case so that the same field checks run as
                    // for a tap.
                    mTvLogin.performClick();
                    pressed = true;
                }
                return pressed;
            }
        });
        mEditValidate = (EditTextHasIconAndClear) v.findViewById(R.id.edit_validate);
        mTvLogin = (TextView) v.findViewById(R.id.tv_login);
        mTvForget = (TextView) v.findViewById(R.id.tv_forget);
        mTvFastLogin = (TextView) v.findViewById(R.id.tv_fastlogin);
        mTvSendValidate = (TextView) v.findViewById(R.id.tv_send_validate);
        mLayValidate = v.findViewById(R.id.lay_validate);

        //控制输入框数据类型以及样式
        mEditPhoneNumber.getEditText().setImeOptions(EditorInfo.IME_ACTION_NEXT);
        // Caps the phone field at 11 characters and shows a phone keypad; the number format itself
        // is only checked when a button is clicked.
        mEditPhoneNumber.getEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        mEditPhoneNumber.getEditText().setInputType(InputType.TYPE_CLASS_PHONE);
        mEditPassword.getEditText().setImeOptions(EditorInfo.IME_ACTION_DONE);
        mEditPassword.getEditText().setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);

        mTvSendValidate.setOnClickListener(this);
        mTvLogin.setOnClickListener(this);
        mTvForget.setOnClickListener(this);
        mTvFastLogin.setOnClickListener(this);
        // Both buttons start disabled and are first enabled by the initRx subscriber once the
        // phone field has text.
        mTvLogin.setEnabled(false);
        mTvSendValidate.setEnabled(false);
        // Applies the starting mode's visibility before the view is added.
        updateView();
        addCellView(v);
        // Must run after the views are looked up, because the observable attaches to
        // mEditPhoneNumber and the subscriber changes the two buttons.
        initRx();
    }

    private void initRx(){
        // The OnSubscribe body only runs at subscribe below, and only then is the watcher
        // attached. Each edit emits the whole current phone text, and the stream never completes
        // or errors.
        Observable<String> ObservablePhoneNumber = Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(final Subscriber<? super String> subscriber) {
                mEditPhoneNumber.getEditText().addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {}

                    @Override
                    public void afterTextChanged(Editable s) {
                        subscriber.onNext(s.toString());
                    }
                });
            }
        });
        ObservablePhoneNumber.subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(String phoneNumber) {
                // Any non-empty phone text enables login, and sending unless a countdown is
                // running; format is checked only on click.
                if (!TextUtils.isEmpty(phoneNumber)){
                    mTvLogin.setEnabled(true);
                    mTvSendValidate.setEnabled(!handler.hasMessages(0));
                }else{
                    mTvLogin.setEnabled(false);
                    mTvSendValidate.setEnabled(false);
                }
            }
        });
    }

    /**
     * Both helpers return false for empty input before calling the Utils check.
     */
    private boolean isPhoneNumberValid(String phoneNumber){
        return !TextUtils.isEmpty(phoneNumber) && Utils.validatePhoneNumber(phoneNumber);
    }

    private boolean isPasswordValid(String password){
        return !TextUtils.isEmpty(password) && Utils.validatePassword(password);
    }

    /**
     * 更新界面样式状态
     */
    private void updateView(){
        // The code row and the password field are never visible together, and the toggle button's
        // label names the other mode.
        if (mStatus == STATUS_LOGIN_BY_PWD) {
            mLayValidate.setVisibility(View.GONE);
            //用户账户密码登陆，隐藏短信验证码输入
            mEditPassword.setVisibility(View.VISIBLE);
            mTvFastLogin.setText("手机验证码登录");
        }else{
            mLayValidate.setVisibility(View.VISIBLE);
            //用户短信验证码登陆,不需要输入密码
            mEditPassword.setVisibility(View.GONE);
            mTvFastLogin.setText("账号密码登陆");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_send_validate:
                // With the flag on, the request is sent later from onOk after the user types the
                // captcha; otherwise it is sent at once, with no captcha in the body.
                if (ConfigHelper.smsCaptchaOn){
                    showCaptchaDialog();
                }else{
                    sendValidateRequest();
                }
                break;
            case R.id.tv_login:
                // Checks run in a fixed order: empty phone, empty password, phone format, password
                // format. Only the first failure is shown, and break leaves the switch without
                // sending. For example, phone "123" with an empty password shows the
                // empty-password message, because emptiness is checked before format.
                if (mStatus == STATUS_LOGIN_BY_PWD) {
                    if (TextUtils.isEmpty(mEditPhoneNumber.getEditText().getText().toString())){
                        showToast("手机号不能为空");
                        break;
                    }
                    if (TextUtils.isEmpty(mEditPassword.getEditText().getText().toString())){
                        showToast("密码不能为空");
                        break;
                    }
                    if (!Utils.validatePhoneNumber(mEditPhoneNumber.getEditText().getText().toString())){
                        showToast("手机号不合法!");
                        break;
                    }
                    if (!Utils.validatePassword(mEditPassword.getEditText().getText().toString())) {
                        showToast("密码必须为字母与数字组合，且长度大于等于六位!");
                        break;
                    }
                    sendLoginRequest();
                }else{
                    // SMS code mode checks that the phone and code are non-empty and that the
                    // phone format is valid; the code's format is not checked.
                    if (validateInputArea()) {
                        sendLoginRequest();
                    }
                }
                break;
            case R.id.tv_fastlogin:
                // Typed text is kept across the switch; only the visible fields change.
                mStatus = (mStatus == STATUS_LOGIN_BY_PWD) ? STATUS_LOGIN_BY_AUTH_CODE : STATUS_LOGIN_BY_PWD;
                updateView();
                break;
            case R.id.tv_forget:
                startActivity("soltebex://forget_password");
                break;
        }
    }

    private void showCaptchaDialog(){
        // Every open clears the previous input and fetches a fresh image, even when the dialog is
        // reused.
        if (mCaptchaDialog == null && getContext() != null) {
            mCaptchaDialog = new DialogCaptcha(getContext());
        }
        mCaptchaDialog.setListener(this);
        mCaptchaDialog.clear();
        mCaptchaDialog.show();
        fetchCaptcha();
    }

    /**
     * 验证输入区域填写内容
     * @return true，验证通过
     */
    private boolean validateInputArea(){
        // Same first-failure-wins order as the password branch in onClick, with the code taking
        // the password's place and no format check on it.
        boolean pass = false;
        if (TextUtils.isEmpty(mEditPhoneNumber.getEditText().getText().toString())) {
            showToast("手机号不能为空!");
        }else if (TextUtils.isEmpty(mEditValidate.getEditText().getText().toString())){
            showToast("验证码不能为空!");
        }else if (!Utils.validatePhoneNumber(mEditPhoneNumber.getEditText().getText().toString())) {
            showToast("手机号不合法!");
        }else{
            pass = true;
        }
        return pass;
    }

    /**
     * 获取图片验证码图片
     */
    private void fetchCaptcha(){
        // Cancelling the unfinished call keeps an older image from arriving later and replacing a
        // newer one.
        if (mSendCaptchaCall != null){
            mSendCaptchaCall.cancel();
        }
        mSendCaptchaCall = OkHttpUtil.createService(LoginService.class).sendCaptcha();
        mSendCaptchaCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()){
                    try {
                        // Decoding or display errors are only printed, and the dialog keeps
                        // whatever it showed before.
                        Bitmap bmp = BitmapFactory.decodeStream(response.body().byteStream());
                        mCaptchaDialog.showCaptcha(bmp);
                    }catch(Exception e)   {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });
    }

    /**
     * 发送短信验证码请求
     */
    private void sendValidateRequest(){
        // The progress dialog is dismissed in onResponse and in onFailure, except when the call
        // was cancelled.
        getFragment().showProgressDialog();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("ua", mEditPhoneNumber.getEditText().getText().toString());
            // The captcha is included only once the dialog has been created, which happens only on
            // the smsCaptchaOn path.
            if (mCaptchaDialog != null){
                jsonObject.put("captcha",mCaptchaDialog.getCaptcha());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        mSendLoginCodeCall = OkHttpUtil.createService(LoginService.class).sendLoginCodeV2(jsonObject);
        mSendLoginCodeCall.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                try {
                    getFragment().dismissProgressDialog();
                    if (response.isSuccessful()) {
                        //发送短信验证码请求成功，修改验证码按钮样式为不可点击
                        mTvSendValidate.setEnabled(false);
                        mValidateLeftCount = 60;
                        handler.removeMessages(0);
                        handler.sendEmptyMessage(0);
                        Toastor.showToast(getContext(),"短信验证码发送成功");
                    } else {
                        // The raw error body text is shown as the toast; reading it can throw the
                        // IOException caught below.
                        Toastor.showSingletonToast(getContext(),response.errorBody().string());
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // A call cancelled in onDestroy must not touch the gone fragment.
                if (call.isCanceled()) {
                    return;
                }
                getFragment().dismissProgressDialog();
                Toastor.showToast(getContext(), R.string.error_network_bad);
            }
        });
    }

    /**
     * 发送登陆请求
     */
    private void sendLoginRequest(){
        getFragment().showProgressDialog();
        String phoneNumber = mEditPhoneNumber.getEditText().getText().toString();
        String passwd = mEditPassword.getEditText().getText().toString();
        JSONObject jsonObject = new JSONObject();
        try {
            // The body holds "ua" with the phone, then either "pw" or "code" depending on mode,
            // plus a fixed "ct" field.
            jsonObject.put("ua", phoneNumber);
            if (mStatus == STATUS_LOGIN_BY_PWD){
                jsonObject.put("pw", passwd);
            }else{
                jsonObject.put("code", mEditValidate.getEditText().getText().toString());
            }
            jsonObject.put("ct", Integer.valueOf(11));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mLoginCall = OkHttpUtil.createService(LoginService.class).login(jsonObject);
        mLoginCall.enqueue(new Callback<LoginBean>() {
            @Override
            public void onResponse(Call<LoginBean> call, Response<LoginBean> response) {
                getFragment().dismissProgressDialog();
                try {
                    if (response.isSuccessful()){
                        // The "pner" response header is stored before the user, and finish() then
                        // closes the host screen. Any exception, such as a missing body, is only
                        // printed and leaves the screen open.
                        AccountService.getInstance().setPner(response.headers().get("pner"));
                        AccountService.getInstance().update(response.body().getUser());
                        finish();
                    }else{
                        Toastor.showSingletonToast(getContext(),response.errorBody().string());
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<LoginBean> call, Throwable t) {
                getFragment().dismissProgressDialog();
                Toastor.showToast(getContext(), R.string.error_network_bad);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the in-flight requests and the countdown, and drops the references when the
        // cell is destroyed.
        if (mLoginCall != null){
            mLoginCall.cancel();
            mLoginCall = null;
        }
        if (mSendLoginCodeCall != null){
            mSendLoginCodeCall.cancel();
            mSendLoginCodeCall = null;
        }
        if (mSendCaptchaCall != null){
            mSendCaptchaCall.cancel();
            mSendCaptchaCall = null;
        }
        // Passing null clears every pending countdown tick, so handleMessage does not run after
        // destruction.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Cancels only the login call, and leaves the field set.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        if (mLoginCall != null){
            mLoginCall.cancel();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * Enables both buttons whenever the phone field has text and disables both when it is empty;
     * unlike the Rx subscriber, it does not check for a running countdown.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (TextUtils.isEmpty(mEditPhoneNumber.getEditText().getText().toString())){
            mTvLogin.setEnabled(false);
            mTvSendValidate.setEnabled(false);
        }else{
            mTvLogin.setEnabled(true);
            mTvSendValidate.setEnabled(true);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void onCancel() {
        //没什么需要做的
    }

    /**
     * Confirming the captcha sends the SMS code request, which reads the typed captcha from the
     * dialog.
     */
    @Override
    public void onOk() {
        sendValidateRequest();
    }

    @Override
    public void onRepeat() {
        fetchCaptcha();
    }
}
