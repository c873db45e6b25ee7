/*
 * A non-cancelable dialog that shows a rules page in a PnJsBridgeWebView and decides in
 * showIfNeeded whether to appear, based on a stored timestamp. The caller's listener.next() runs
 * in both cases: straight away when the dialog is skipped, or after the user taps mTvKnow, which
 * also records the time. Set the listener before calling showIfNeeded, because with a null
 * listener a skipped dialog does nothing at all. The dialog also acts as the page's JsBridgeHost,
 * so script calls can open routes or finish the top activity.
 */
package com.miridor.business.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.obdelia.azeroth.utils.ActivityUtils;
import com.obdelia.azeroth.utils.SPUtils;
import com.obdelia.azeroth.web.JsBridgeHost;
import com.miridor.android.R;
import com.miridor.helpers.NavigationHelper;
import com.miridor.lib.util.DateUtil;
import com.miridor.web.PnJsBridgeWebView;

public class DialogProxyBuy extends Dialog implements JsBridgeHost {
    private View mContentView;
    private PnJsBridgeWebView mWebView;
    private View mTvKnow;
    private DialogProxyBuyListener listener;

    /**
     * findView must run before initView, because initView uses mContentView, mWebView and mTvKnow,
     * which findView assigns.
     */
    public DialogProxyBuy(Context context) {
        super(context);

        findView();
        initView();
    }

    public void showIfNeeded() {
        // Uses 0L as the default when no time has been stored yet.
        long lastTime = SPUtils.getInstance().getLong("last_proxy_buy_dialog_show_time", 0L);
        // Shown at most once per day; otherwise skip straight to the next step
        if (DateUtil.isSameDay(System.currentTimeMillis(), lastTime)) {
            if (listener != null) listener.next();
        } else {
            show();
        }
    }

    private void findView() {
        // Inflated with no parent, because setContentView in initView installs it as the dialog's
        // content.
        mContentView = LayoutInflater.from(getContext()).inflate(R.layout.layout_proxy_buy_dialog, null);
        mWebView = mContentView.findViewById(R.id.web_view);
        mTvKnow = mContentView.findViewById(R.id.tv_know);
    }

    private void initView() {
        // A transparent window background leaves only the layout's own drawing visible around the
        // content.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mWebView.loadUrl(NavigationHelper.getMSiteUrl("https://m.tickets.example/about/daiqiangRuleWeb.html"));
        setContentView(mContentView);
        // Back presses and outside taps cannot close the dialog, so the mTvKnow tap is the only
        // way the dialog itself writes the timestamp and calls next().
        setCancelable(false);

        mTvKnow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // The time is saved only on this tap, which is what lets showIfNeeded skip the
                // dialog later on the same day.
                SPUtils.getInstance().put("last_proxy_buy_dialog_show_time", System.currentTimeMillis());

                if (listener != null) {
                    listener.next();
                }
            }
        });
        // Routes the page's bridge calls to startActivity, finish and initShare on this dialog.
        mWebView.bindJsBridgeHost(this);
    }

    public void setListener(DialogProxyBuyListener listener) {
        this.listener = listener;
    }

    @Override
    public void startActivity(String s) {
        // Passes the route string from the page to NavigationHelper using the dialog's context.
        NavigationHelper.goTo(getContext(),s);
    }

    @Override
    public void finish() {
        // Finishes whichever activity ActivityUtils reports as on top, which need not be the one
        // that owns this dialog; does nothing if that is null.
        Activity activity = ActivityUtils.getTopActivity();
        if (activity != null){
            activity.finish();
        }
    }

    @Override
    public void initShare(JSONObject share) {

    }

    /**
     * Callback the dialog uses to hand control back to the caller, whether it was skipped or
     * acknowledged.
     */
    public interface DialogProxyBuyListener{
        void next();
    }
}
