/*
 * Shows a non-cancelable agreement dialog whose body is an HTML snippet in a web view, with two
 * buttons that report the user's choice. The constructor must run findView first, because
 * setListener and initView use the views it stores. Each button click closes the dialog and then
 * calls the listener, if one is set, with onAgree or onDisagree. Links in the HTML use a custom
 * scheme, and AgreementWebViewClient turns them into in-app navigation.
 */
package com.miridor.account;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.miridor.android.R;
import com.miridor.helpers.NavigationHelper;
import com.miridor.web.BaseWebView;

public class DialogAgreement extends Dialog implements View.OnClickListener {
    /**
     * Holds the web view that renders the agreement HTML; it is set by findView from the inflated
     * layout.
     */
    private BaseWebView mWebView;
    private View mContentView;
    /**
     * mTv1 is the disagree button and mTv2 is the agree button, as bound in findView.
     */
    private TextView mTv1, mTv2;
    /**
     * Stays null until setListener(AgreementListener) is called; while it is null, clicks only
     * close the dialog.
     */
    private AgreementListener listener;

    public DialogAgreement(Context context) {
        super(context);
        findView();
        setListener();
        initView();
    }

    private void findView() {
        // The layout is inflated with no parent, so setContentView in initView attaches it later.
        mContentView = LayoutInflater.from(getContext()).inflate(R.layout.layout_agreement_dialog, null);
        mTv1 = mContentView.findViewById(R.id.tv_disagree);
        mTv2 = mContentView.findViewById(R.id.tv_agree);
        mWebView = mContentView.findViewById(R.id.bw_content);
    }

    private void setListener() {
        mTv1.setOnClickListener(this);
        mTv2.setOnClickListener(this);
    }

    private void initView() {
        // A color of 0 is fully transparent, so the window adds no background of its own behind
        // the inflated layout.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        mWebView.setWebViewClient(new AgreementWebViewClient());
        String content = "<p style=\"text-align: center; font-size: 18px; font-weight: 600; color: #2B2B33;\">" +
                "同意协议" +
                "</p>" +
                "<p style=\"text-align: center; line-height: 1.5; font-size: 16px; color: #666666;\">" +
                "为了保障您的合法权益，请您阅读并同意以下协议" +
                "<a style=\"color: #262626; text-decoration: none;\"href=\"soltebex://web?url=https://m.app-host.example/agreement.html\">" +
                "《注册协议》" +
                "</a>" +
                "<a style=\"color: #262626; text-decoration: none;\"href=\"soltebex://web?url=https://m" +
                ".app-host.example/about/privacy-policy.html\">" +
                "《隐私协议》" +
                "</a>" +
                "</p>";
        mWebView.loadDataWithBaseURL("", content, "text/html", "UTF-8", null);
        setContentView(mContentView);
        // 设置Dialog点击外部或按下返回键时是否可取消，true为可以，false为不可以
        setCancelable(false);
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed before the null check, so a click closes it even when no
        // listener is set.
        dismiss();
        if (listener == null) return;
        switch (v.getId()) {
            // 确认
            case R.id.tv_agree:
                listener.onAgree();
                break;
            case R.id.tv_disagree:
                listener.onDisagree();
                break;
        }

    }

    public interface AgreementListener {
        void onAgree();

        void onDisagree();
    }

    /**
     * Overloads the private setListener(); this one is public and stores the callback used by
     * onClick.
     */
    public void setListener(AgreementListener listener) {
        this.listener = listener;
    }

    private class AgreementWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Links with the soltebex scheme open in-app instead of inside this small WebView.
            if (url.contains("soltebex://web?url=")) {
                // split[1] is the text between the first and second '='. For the links built in
                // initView, that is the whole page URL after "url=".
                String[] split = url.split("=");
                NavigationHelper.goTo(getContext(), split[1]);
                // Returning true stops the web view from trying to load the custom-scheme URL
                // itself.
                return true;
            }
            return super.shouldOverrideUrlLoading(view, url);
        }
    }
}
