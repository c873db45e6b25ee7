/*
 * Answers Flutter account calls over a method channel, reporting login state and the current
 * profile as a JSON string. While the login flow runs, the pending Result is kept in loginResult.
 * It is answered at once when the user is already logged in, or later when an AccountUpdateEvent
 * arrives from EventBus, and in both cases only when the pner cookie is present.
 */
package com.miridor.flutter;

import com.alibaba.fastjson.JSON;
import com.obdelia.azeroth.utils.Utils;
import com.miridor.lib.account.AccountService;
import com.miridor.lib.account.AccountUpdateEvent;
import com.miridor.lib.network.OkHttpUtil;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PNFlutterAccountPlugin extends PNFlutterPlugin {
    /**
     * Holds at most one pending Result. A new assureLogin, login or getCurrentUser call overwrites
     * it, and it is set back to null once answered.
     */
    private MethodChannel.Result loginResult;

    public PNFlutterAccountPlugin() {
        // Registering lets onAccountUpdateEvent receive account updates for as long as this
        // instance is registered.
        EventBus.getDefault().register(this);
    }

    @Override
    public String channelName() {
        return "com.soltebex.flutter/account";
    }

    /**
     * 确保用户已登录，若未登录则触发登录流程
     * @param methodCall
     * @param result
     */
    public void assureLogin(MethodCall methodCall, MethodChannel.Result result) {
        loginResult = result;
        if (AccountService.getInstance().isLogined()) {
            handleAssureLogin();
        } else {
            // The Result stays pending here and is answered from onAccountUpdateEvent once an
            // AccountUpdateEvent arrives.
            AccountService.login(Utils.getContext());
        }
    }

    /**
     * 检查用户是否已登录
     * @param methodCall
     * @param result
     */
    public void isLogin(MethodCall methodCall, MethodChannel.Result result) {
        result.success(AccountService.getInstance().isLogined());
    }

    /**
     * 获取当前登录用户信息
     * @param methodCall
     * @param result
     */
    public void getCurrentUser(MethodCall methodCall, MethodChannel.Result result) {
        loginResult = result;
        if (AccountService.getInstance().isLogined()) {
            // The profile is serialized with fastjson so Dart receives a JSON string, or null when
            // no one is logged in.
            String jsonStr = JSON.toJSONString(AccountService.getInstance().profile());
            loginResult.success(jsonStr);
        } else {
            loginResult.success(null);
        }
        loginResult = null;
    }

    /**
     * 打开登录界面
     * @param methodCall
     * @param result
     */
    public void login(MethodCall methodCall, MethodChannel.Result result) {
        loginResult = result;
        AccountService.login(Utils.getContext());
    }

    @Subscribe
    public void onAccountUpdateEvent(AccountUpdateEvent event) {
        handleAssureLogin();
    }

    /**
     * 处理登录成功后的回调
     */
    private void handleAssureLogin() {
        // Without the pner cookie nothing is answered, and the Result stays pending until a later
        // event.
        if (OkHttpUtil.getCookie("pner") != null) {
            if (loginResult != null) {
                String jsonStr = JSON.toJSONString(AccountService.getInstance().profile());
                loginResult.success(jsonStr);
                loginResult = null;
            }
        }
    }
}
