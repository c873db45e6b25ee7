/*
 * Enum singleton that exposes four debug overrides kept as strings in SPUtils preferences: a beta
 * API address, a mock API address, a mini program preview address and a webview debug switch. Each
 * flag counts as on when its stored string is non-empty. The beta flag is computed once, when the
 * enum constant initializes. The mock, mini program and webview checks re-read their preference on
 * every call.
 */
package com.miridor.lib.helpers;

import android.text.TextUtils;

import com.obdelia.azeroth.utils.SPUtils;

/**
 * 输出debug的变化内容
 */
public enum DebugHelper {
    INSTANCE;

    /**
     * Read once at enum initialization, and isBetaApi returns it without re-reading, so a later
     * change to "debug_custom_api" is not seen until the process restarts.
     */
    private boolean betaApi = !TextUtils.isEmpty(SPUtils.getInstance().getString("debug_custom_api", ""));

    private boolean mockApi = !TextUtils.isEmpty(SPUtils.getInstance().getString("mock_api", ""));

    private boolean miniProgramPreviewApi = !TextUtils.isEmpty(SPUtils.getInstance().getString("debug_wx_mini_program_preview_api", ""));

    private boolean webViewDebug = !TextUtils.isEmpty(SPUtils.getInstance().getString("debug_webview_switch", ""));

    /**
     * betaApi地址
     */
    public String getBetaApi() {
        return SPUtils.getInstance().getString("debug_custom_api", "");
    }

    /**
     * 是否使用的是betaApi
     */
    public boolean isBetaApi() {
        return betaApi;
    }

    /**
     * mockApi地址
     */
    public String getMockApi() {
        return SPUtils.getInstance().getString("mock_api", "");
    }

    /**
     * 是否使用的是mockApi
     */
    public boolean isMockApi() {
        // Refreshes the cached field from the current preference before returning, so a change
        // takes effect on the next call.
        mockApi = !TextUtils.isEmpty(getMockApi());
        return mockApi;
    }

    /**
     * miniProgramApi 地址
     */
    public String getWxMiniProgramPreviewApi() {
        return SPUtils.getInstance().getString("debug_wx_mini_program_preview_api", "");
    }

    /**
     * 是否使用的是 miniProgramApi 地址
     */
    public boolean isMiniProgramPreviewApi() {
        miniProgramPreviewApi = !TextUtils.isEmpty(getWxMiniProgramPreviewApi());
        return miniProgramPreviewApi;
    }

    /**
     * webView 调试用
     */
    private String getWebViewDebugApi() {
        return SPUtils.getInstance().getString("debug_webview_switch", "");
    }

    /**
     * Returns false if reading the preference throws, instead of passing the exception to the
     * caller.
     */
    public boolean enableWebViewDebugApi() {
        try {
            webViewDebug = !TextUtils.isEmpty(getWebViewDebugApi());
            return webViewDebug;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

}
