/*
 * Receives WeChat SDK callbacks for login, sharing and mini-program launches. It handles the
 * launching intent and finishes straight away. onReq forwards app-extend messages to an in-app
 * scheme screen. onResp passes share and auth results to the listener kept by WXUtils. A
 * successful login is checked against the state saved in the package-named SharedPreferences under
 * "wx_sso_login_state". That state is then cleared, and the auth code is posted on EventBus as an
 * OAuthEvent.
 */
package com.miridor.android.wxapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;
import android.widget.Toast;

import com.obdelia.azeroth.utils.LogUtils;
import com.miridor.sso.wx.OAuthEvent;
import com.miridor.sso.wx.WXUtils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.WXAppExtendObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import org.greenrobot.eventbus.EventBus;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    /**
     * Fetched again on every handleIntent call and used only there.
     */
    private IWXAPI mWXApi;
    private final String TAG = "WXEntryActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No content view is ever set. The screen only routes the intent and then closes.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        handleIntent();
        // Closing right after handling means the callbacks must finish their work without relying
        // on this screen staying visible.
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent();
    }

    /**
     * 根据 Intent中的参数 handle微信登陆/微信分享等各种请求
     */
    private void handleIntent() {
        mWXApi = WXUtils.getWXAPI(this);
        if (null != mWXApi) {
            // Hands the intent to the SDK, which calls back onReq or onResp on this activity.
            mWXApi.handleIntent(getIntent(), this);
        }
    }

    @Override
    public void onReq(BaseReq baseReq) {
        // Only app-extend messages whose extInfo parses to a "soltebex" scheme URI are forwarded.
        // All others are ignored.
        if (baseReq instanceof ShowMessageFromWX.Req) {
            ShowMessageFromWX.Req req = (ShowMessageFromWX.Req) baseReq;
            // Guards the cast below, so messages carrying any other media type are dropped.
            if (req.message == null || !(req.message.mediaObject instanceof WXAppExtendObject)) {
                return;
            }
            WXAppExtendObject obj = (WXAppExtendObject) req.message.mediaObject;
            if (TextUtils.isEmpty(obj.extInfo)) {
                return;
            }
            Uri uri = Uri.parse(obj.extInfo);
            if (!"soltebex".equalsIgnoreCase(uri.getScheme())) {
                return;
            }
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(uri);
            // Limiting the intent to this package keeps the scheme URI from being resolved by
            // another app.
            intent.setPackage(getPackageName());
            startActivity(intent);
        }
    }

    @Override
    public void onResp(BaseResp baseResp) {

        // Without a registered listener the response is ignored entirely, including any auth code.
        if (WXUtils.getWxApiListener() == null) {
            return;
        }

        if (baseResp.getType() == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {
            // Any code other than success or a user cancel counts as an error.
            if (baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
                WXUtils.getWxApiListener().onSucess();
            } else if (baseResp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                WXUtils.getWxApiListener().onCancel();
            } else {
                WXUtils.getWxApiListener().onError();
            }
            // The listener is dropped after any share result, so one registration covers one
            // share.
            WXUtils.unregisterWxApiListener();
        } else if (baseResp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {

            SendAuth.Resp resp = (SendAuth.Resp) baseResp;
            // An empty code is treated as a cancel. The listener stays registered on this path.
            if (TextUtils.isEmpty(resp.code)) {
                Toast.makeText(this, "用户取消", Toast.LENGTH_SHORT).show();
                WXUtils.getWxApiListener().onCancel();
                return;
            }

            SharedPreferences sharedPreferences = getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);
            String savedState = sharedPreferences.getString("wx_sso_login_state", "");

            // The state returned by WeChat must match the value saved when the login began. On a
            // mismatch the listener gets an error and the code is discarded.
            if (!savedState.equals(resp.state)) {
                Toast.makeText(this, "请求不合法", Toast.LENGTH_SHORT).show();
                WXUtils.getWxApiListener().onError();
                return;
            }

            WXUtils.getWxApiListener().onSucess();
            WXUtils.unregisterWxApiListener();
            // Clearing the stored state after a success means it can back only one login.
            removeWXSSOInfo();

            // Subscribers to OAuthEvent receive the code. This activity does not exchange it for a
            // token itself.
            EventBus.getDefault().post(new OAuthEvent(resp.code, 1));
        } else if (baseResp.getType() == ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM) {
            WXLaunchMiniProgram.Resp launchMiniProgramResp = (WXLaunchMiniProgram.Resp) baseResp;
            String extraData = launchMiniProgramResp.extMsg;
            // Mini-program results are only logged and never reach the listener.
            LogUtils.i(TAG, "Resp from Wechat mini program, extraData is " + extraData);
        }

    }

    private void onSsoFail() {

        Uri uri = Uri.parse("soltebex://quick_login");

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(uri);
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);

        startActivity(intent);

        removeWXSSOInfo();

        finish();
    }

    private void removeWXSSOInfo() {

        // Uses the same package-named preferences file that onResp reads the state from. apply()
        // writes in the background.
        SharedPreferences sharedPreferences = getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.remove("wx_sso_login_state");
        editor.apply();
    }


}
