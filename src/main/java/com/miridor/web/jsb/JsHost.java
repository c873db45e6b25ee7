/*
 * Gathers every native capability that a web page's handlers may reach behind one interface. The
 * calls fall into groups: starting and finishing screens, loading pages and running script,
 * registering handlers by method name and passing published actions to subscribers, and title bar
 * and scroll state. Further groups cover domain permission and login, plus user-facing actions
 * such as sharing, image and value pickers, upload and payment. No behaviour is fixed here; each
 * implementing host decides it.
 */
package com.miridor.web.jsb;

import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.miridor.lib.view.ITitleBar;

/**
 * 承载网页的一方（如 WebFragment）：执行 JS、管理 JsHandler 与订阅、标题栏，
 * 以及 JsHandler 请求的各项原生操作。
 */
public interface JsHost {

    Context getContext();

    void startActivity(Intent intent);

    void startActivityForResult(Intent intent, int requestCode);

    void finish();

    void loadUrl(String url);

    void loadJs(String js);

    void post(Runnable runnable);

    JsHandler getJsHandler(String method);

    void putJsHandler(JsHandler handler);

    void subscribe(String action, JsHandler handler);

    void unsubscribe(String action);

    void publish(String action);

    void publish(JSONObject data);

    void resetJsHandler();

    void ga();

    void setBackgroundColor(int color);

    boolean isOnScroll();

    void setOnScroll(boolean onScroll);

    ITitleBar getTitleBarHost();

    void replaceTitleBar(ITitleBar titleBar);

    /**
     * Returns an int for the given URL, and getDomainPermission returns an int too; what the
     * values mean is up to the implementing host.
     */
    int configDomainPermission(String url);

    int getDomainPermission();

    void setUser(String user, String token);

    void assureLogin();

    void setShareInfo(JSONObject info);

    void share(JSONObject json);

    void saveImage(String url);

    void previewImage(String url);

    void setCoupon(String couponJson);

    void showImagePicker();

    void showNumPicker();

    void showPricePicker(long id, String price);

    void showEventCategoryPicker(JSONObject json);

    void upload(JSONObject json);

    void showCmbPayKeyboard(JSONObject json);

    void payOrder(long orderId);
}
