package com.obdelia.chat.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.obdelia.chat.R;
import com.obdelia.chat.runtimepermissions.PermissionsManager;
import com.hyphenate.easeui.ui.EaseBaseActivity;
import com.hyphenate.util.EasyUtils;
import com.miridor.lib.account.AccountService;
import com.miridor.lib.helpers.DebugHelper;
import com.miridor.lib.network.HttpURL;

public class ChatActivity extends EaseBaseActivity  {

    public static ChatActivity instance;
    /**
     * Target chat id: "kefu_666" for customer-service links, otherwise the chatterId parameter,
     * with a "dev" prefix on the beta API.
     */
    String toChatUsername;
    private ChatFragment chatFragment;
    String autoSendText;
    /**
     * Stays false unless the link carries enable_yx.
     */
    Boolean isEnableYX = false;
    /**
     * 附加给到消息里面的商品信息
     */
    String extraGoods;

    /**
     * Customer-service links need no login check.
     */
    public static void actionStartCustomerService(Context context) {
        HttpURL url = new HttpURL("soltebex://customer_service");
        Intent intent = new Intent(Intent.ACTION_VIEW, url.toUri());
        context.startActivity(intent);
    }

    public static void actionStartCustomerService(Context context, String text) {
        HttpURL url = new HttpURL("soltebex://customer_service");
        Intent intent = new Intent(Intent.ACTION_VIEW, url.toUri());
        intent.putExtra("goods", text);
        context.startActivity(intent);
    }

    /**
     * When not logged in, login is started instead, and the chatter id is not kept.
     */
    public static void actionStartUserConversation(Context context, String chatterId) {
        if (AccountService.getInstance().isLogined()) {
            HttpURL url = new HttpURL("soltebex://chat");
            url.addQueryParam("chatterId", chatterId);
            Intent intent = new Intent(Intent.ACTION_VIEW, url.toUri());
            context.startActivity(intent);
        } else {
            AccountService.login(context);
        }
    }
    /**
     * A null enableYX becomes the string "null", which onCreate's Boolean.valueOf reads as false.
     */
    public static void actionStartUserEnableYX(Context context,String chatterId, Boolean enableYX) {
        if (AccountService.getInstance().isLogined()) {
            HttpURL url = new HttpURL("soltebex://chat");
            url.addQueryParam("enable_yx", String.valueOf(enableYX));
            url.addQueryParam("chatterId", chatterId);
            Intent intent = new Intent(Intent.ACTION_VIEW, url.toUri());
            context.startActivity(intent);
        } else {
            AccountService.login(context);
        }
    }

    public static void actionStartFromTransferTicket(Context context, String chatterId, String message) {
        if (AccountService.getInstance().isLogined()) {
            HttpURL url = new HttpURL("soltebex://chat");
            url.addQueryParam("chatterId", chatterId);
            // onCreate turns introText into the fragment's autoSendText argument.
            url.addQueryParam("introText", message);
            Intent intent = new Intent(Intent.ACTION_VIEW, url.toUri());
            context.startActivity(intent);
        } else {
            AccountService.login(context);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        instance = this;
        // All setup comes from the data Uri. An intent without data finishes the activity.
        Uri intent = getIntent().getData();
        if (intent != null) {
            String host = intent.getHost();
            String enableYX = intent.getQueryParameter("enable_yx");
            if (enableYX != null) {
                // Boolean.valueOf is true only for "true" in any case. For example, "TRUE" gives
                // true and "1" gives false.
                isEnableYX = Boolean.valueOf(enableYX);
            }
            if ("customer_service".equals(host)) {
                // Customer-service links ignore chatterId and introText and read only the goods
                // extra.
                toChatUsername = "kefu_666";
                extraGoods = getIntent().getStringExtra("goods");
            }else {
                toChatUsername = intent.getQueryParameter("chatterId");
                autoSendText = intent.getQueryParameter("introText");
                // 测试环境下, 在用户的id 前加dev
                if (DebugHelper.INSTANCE.isBetaApi() && !toChatUsername.contains("dev") && !toChatUsername.equals("kefu_666")) {
                    // For example, "42" becomes "dev42". An id that contains "dev" anywhere, such
                    // as "abcdev", is left unchanged.
                    toChatUsername = "dev" + toChatUsername;
                }
            }
        } else {
            finish();
        }
        chatFragment = new ChatFragment();
        //传入参数
        Bundle args = new Bundle();
        args.putString("userId", toChatUsername);
        if (!TextUtils.isEmpty(autoSendText)) {
            args.putString("autoSendText", autoSendText);
        }
        if (!TextUtils.isEmpty(extraGoods)) {
            args.putString("goods", extraGoods);
        }
        args.putBoolean("enable_yx",isEnableYX);
        chatFragment.setArguments(args);
        // The same chatFragment reference later receives back, permission and result callbacks.
        getSupportFragmentManager().beginTransaction().add(R.id.container, chatFragment).commit();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        instance = null;
    }


    @Override
    protected void onStop() {
        super.onStop();
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Uri data = intent.getData();
        String newUsername = null;
        if (data != null) {
            // Uses the same host mapping and beta "dev" prefix as onCreate, so it is compared in
            // the same form as toChatUsername.
            newUsername = "customer_service".equals(data.getHost()) ? "kefu_666" : data.getQueryParameter("chatterId");
            if (newUsername != null && DebugHelper.INSTANCE.isBetaApi() && !newUsername.contains("dev") && !newUsername.equals("kefu_666")) {
                newUsername = "dev" + newUsername;
            }
        }

        // If the new link names the same chatter, this screen stays. For example, "dev42" and a
        // beta link with chatterId=42 match. Otherwise, including when there is no data, the
        // screen finishes and is restarted with the new intent.
        if (toChatUsername.equals(newUsername)) {
            super.onNewIntent(intent);
        } else {
            finish();
            startActivity(intent);
        }
    }


    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so the default back handling does not run here.
        chatFragment.onBackPressed();
        // If EasyUtils reports this as a single activity, the home link is also started.
        if (EasyUtils.isSingleActivity(this)) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("soltebex://home")));
        }
    }

    public String getToChatUsername() {
        // This may carry the beta "dev" prefix.
        return toChatUsername;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // PermissionsManager is updated before the same results reach the fragment.
        PermissionsManager.getInstance().notifyPermissionsChange(permissions, grantResults);
        chatFragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        chatFragment.onActivityResult(requestCode, resultCode, data);
    }
}
