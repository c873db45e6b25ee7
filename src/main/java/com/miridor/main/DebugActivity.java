/*
 * Debug settings screen that switches API endpoint overrides, a mock server, mini program preview
 * and WebView debugging by writing string flags to SPUtils preferences, where an empty string
 * means off. initView reads the current state back through DebugHelper to set every switch. Each
 * switch handler writes its preference, raises updatingCheckBtn and calls initView, so listeners
 * fired by that refresh's setChecked calls return early; initView clears the flag when done. The
 * screen also opens typed links, navigates to scanned QR code contents, and restarts the app
 * process so new settings take effect.
 */
package com.miridor.main;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.badoo.mobile.util.WeakHandler;
import com.obdelia.azeroth.utils.SPUtils;
import com.obdelia.azeroth.utils.Utils;
import com.miridor.android.R;
import com.miridor.helpers.NavigationHelper;
import com.miridor.lib.account.AccountService;
import com.miridor.lib.helpers.DebugHelper;
import com.miridor.lib.interfaces.IViewInit;
import com.miridor.lib.log.Log;
import com.miridor.lib.titlebar.BaseTitleBar;
import com.miridor.lib.util.PnToastUtils;
import com.uuzuche.lib_zxing.activity.CaptureActivity;
import com.uuzuche.lib_zxing.activity.CodeUtils;
import com.uuzuche.lib_zxing.activity.ZXingLibrary;

public class DebugActivity extends PNSlideActivity implements IViewInit{
    private final String TAG = "DebugActivity";

    private Switch mSwitchBetaApiButton;
    private Switch mSwitchDemoApiButton;//演示地址
    private Switch mSwitchUseMockApiButton;
    private EditText mEtCustomMockServerUrl;
    private Button mBtnCustomMockServerUrl;
    private Switch mSwitchMiniProgramPreviewApiButton;
    private Switch mSwichWebViewDebug;

    private EditText mEtPushUrl;
    private Button mBtnPushUrl;
    private LinearLayout mScan;
    private ImageView mBtnBack;
    private TextView mBtnRestart;

    private DebugActivity mContext = this;
    /**
     * Request code that ties the scanner result back to onActivityResult.
     */
    private static int GET_QRCODE = 1;

    /**
     * True only while initView runs after a handler, so programmatic setChecked calls do not write
     * preferences again.
     */
    private boolean updatingCheckBtn;

    private final String KEY = "debug";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
        setContentView(R.layout.layout_debug);
        findView();
        // Must run before setListener, otherwise the initial setChecked calls would reach the
        // handlers and write preferences.
        initView();
        setListener();
        getData();
    }

    @Override
    public void findView() {
        mSwitchBetaApiButton = findViewById(R.id.switch_api_beta);
        mSwitchDemoApiButton = findViewById(R.id.switch_api_demo);
        mSwitchUseMockApiButton = findViewById(R.id.switch_api_mock);
        mEtCustomMockServerUrl = findViewById(R.id.et_custom_mock_url);
        mBtnCustomMockServerUrl = findViewById(R.id.btn_custom_mock_url);
        mSwitchMiniProgramPreviewApiButton = findViewById(R.id.switch_api_wx_preview);
        mSwichWebViewDebug = findViewById(R.id.switch_webview_debug);

        mEtPushUrl = findViewById(R.id.et_push_url);
        mBtnPushUrl = findViewById(R.id.btn_push_url);

        mScan = findViewById(R.id.scan);
        mBtnBack = findViewById(R.id.tv_back);
        mBtnRestart = findViewById(R.id.tv_restart);
    }

    @Override
    public void initView() {
        // Beta and demo both derive from this single value, so at most one of them shows as
        // checked.
        String url = DebugHelper.INSTANCE.getBetaApi();
        mSwitchBetaApiButton.setChecked("http://beta.ticketapp.example/".equals(url));
        mSwitchDemoApiButton.setChecked("http://mpre.ticketapp.example/api/".equals(url));
        mSwitchUseMockApiButton.setChecked(DebugHelper.INSTANCE.isMockApi());
        mSwitchMiniProgramPreviewApiButton.setChecked( DebugHelper.INSTANCE.isMiniProgramPreviewApi());
        mSwichWebViewDebug.setChecked(DebugHelper.INSTANCE.enableWebViewDebugApi());

        // Reset only after every setChecked call, so later taps by the user are handled again.
        updatingCheckBtn = false;

        mEtCustomMockServerUrl.setText(DebugHelper.INSTANCE.getMockApi());
    }

    @Override
    public void setListener() {
        mBtnBack.setOnClickListener(view -> finish());
        mBtnRestart.setOnClickListener(view -> restart());

        mSwitchBetaApiButton.setOnCheckedChangeListener((compoundButton, checked) -> {
            if (updatingCheckBtn) return;
            // Unchecking stores an empty string, which removes the override; the account is logged
            // out after each change of host.
            SPUtils.getInstance().getSp().edit().putString("debug_custom_api", !checked ? "" : "http://beta.ticketapp.example/")
                    .apply();
            // Without the guard, turning beta on while demo was on would make initView uncheck
            // demo, and demo's listener would overwrite the new beta URL with an empty string.
            updatingCheckBtn = true;
            initView();
            AccountService.getInstance().logout();
        });

        mSwitchDemoApiButton.setOnCheckedChangeListener((compoundButton, checked) -> {
            if (updatingCheckBtn) return;
            SPUtils.getInstance().put("debug_custom_api", !checked ? "" : "http://mpre.ticketapp.example/api/");
            updatingCheckBtn = true;
            initView();

            AccountService.getInstance().logout();
        });

        mSwitchMiniProgramPreviewApiButton.setOnCheckedChangeListener((compoundButton, checked) -> {
            if (updatingCheckBtn) return;
            SPUtils.getInstance().put("debug_wx_mini_program_preview_api", !checked ? "" : "debug_wx_mini_program_preview_api");
            updatingCheckBtn = true;
            initView();
        });

        mSwitchUseMockApiButton.setOnCheckedChangeListener((compoundButton, checked) -> {
            if (updatingCheckBtn) return;
            String mockUrl = mEtCustomMockServerUrl.getText().toString().trim();
            if (checked) {
                // Turning mock on normalizes the typed URL, or supplies the default, and shows it
                // in the field before it is saved.
                mockUrl = returnMockUrl(mockUrl);
                mEtCustomMockServerUrl.setText(mockUrl);
            }
            SPUtils.getInstance().put("mock_api", !checked ? "" : mockUrl);
            updatingCheckBtn = true;
            initView();
        });

        mBtnCustomMockServerUrl.setOnClickListener(view -> {
            String mockUrl = returnMockUrl(mEtCustomMockServerUrl.getText().toString().trim());
            mEtCustomMockServerUrl.setText(mockUrl);
            // While the mock switch is off, the URL is only normalized and a toast says it applies
            // once mock is on; nothing is saved.
            if (!mSwitchUseMockApiButton.isChecked()){
                PnToastUtils.showCenterLong("配置将在打开mock开关后生效");
            }else
                SPUtils.getInstance().put("mock_api", mockUrl);
        });

        mBtnPushUrl.setOnClickListener(view -> {
            String url = mEtPushUrl.getText().toString().trim();
            if (TextUtils.isEmpty(url))
                return;
            Log.d(TAG ,url);
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
            // Adds NEW_TASK to the view Intent before it is started.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        });

        mScan.setOnClickListener(view -> {
            ZXingLibrary.initDisplayOpinion(getContext());
            Intent i = new Intent(this, CaptureActivity.class);
            startActivityForResult(i, GET_QRCODE);
        });

        mSwichWebViewDebug.setOnCheckedChangeListener((compoundButton, checked) -> {
            if (updatingCheckBtn) return;
            SPUtils.getInstance().put("debug_webview_switch", !checked ? "" : "debug_webview_switch");
            updatingCheckBtn = true;
            initView();
        });
    }

    @Override
    public BaseTitleBar createDefaultTitleBar() {
        return null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == GET_QRCODE) {
            // A missing Intent or missing extras shows an error toast; result types other than
            // success or failure are ignored.
            Bundle b = data != null ? data.getExtras() : null;
            if (b == null) {
                PnToastUtils.showCenterLong("回传值异常");
                return;
            }
            if (b.getInt("result_type") == CodeUtils.RESULT_SUCCESS) {
                String result = b.getString("result_string");
                NavigationHelper.goTo(getContext() ,result);
            } else if (b.getInt("result_type") == CodeUtils.RESULT_FAILED) {
                PnToastUtils.showCenterLong("解析二维码失败");
            }
        }
    }

    private String returnMockUrl(String url){
        if (TextUtils.isEmpty(url)){
            return "http://yapi.ticketapp.example/mock/12/";
        }
        if (!url.endsWith("/"))
            url = url +"/";
        if (!url.startsWith("http://") && !url.startsWith("https://"))
            url = "http://"+url;
        return url;
    }

    @Override
    public void getData() {

    }

    private void init() {

    }

    private void restart(){
        // After a one second delay, schedules SplashActivity through AlarmManager one second later
        // and then kills the process, so the app comes back about two seconds after the tap.
        new WeakHandler().postDelayed(() -> {
            Intent mStartActivity = new Intent(Utils.getContext(), SplashActivity.class);
            mStartActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            int mPendingIntentId = 0;
            // The PendingIntent is held by AlarmManager, so it still fires after this process is
            // killed; FLAG_ONE_SHOT allows it to be used once.
            PendingIntent mPendingIntent = PendingIntent.getActivity(Utils.getContext(), mPendingIntentId, mStartActivity, PendingIntent.FLAG_ONE_SHOT);
            AlarmManager mgr = (AlarmManager) Utils.getContext().getSystemService(Context.ALARM_SERVICE);
            mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 1000, mPendingIntent);
            android.os.Process.killProcess(android.os.Process.myPid());
        }, 1000);
    }
}
