/*
 * Shows a consent dialog that cannot be cancelled, with an inline HTML notice in a web view and
 * two buttons. Each button reports agree or disagree to a single PrivacyListener. The constructor
 * inflates, wires and fills the view before anyone can show it. Notice links in the custom scheme
 * go to the app's navigation helper instead of loading in the web view.
 */
package com.miridor.main;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.miridor.android.R;
import com.miridor.helpers.NavigationHelper;
import com.miridor.web.BaseWebView;

public class DialogPrivacy extends Dialog implements View.OnClickListener {

    private View mContentView;
    /**
     * Per the ids in findView, mTv1 is the disagree button and mTv2 the agree button.
     */
    private TextView mTv1;
    private TextView mTv2;
    private BaseWebView mWebView;

    private PrivacyListener listener;

    public DialogPrivacy(@NonNull Context context) {
        super(context);
        findView();
        setListener();
        initView();
    }

    private void findView() {
        // Inflated without a parent because the dialog window is not yet attached; setContentView
        // in initView installs it.
        mContentView = LayoutInflater.from(getContext()).inflate(R.layout.layout_privacy_dialog, null);
        mTv1 = mContentView.findViewById(R.id.tv_disagree);
        mTv2 = mContentView.findViewById(R.id.tv_agree);
        mWebView = mContentView.findViewById(R.id.bw_content);
    }

    private void setListener() {
        mTv1.setOnClickListener(this);
        mTv2.setOnClickListener(this);
    }

    private void initView() {
        mWebView.setWebViewClient(new AgreementWebViewClient());
        // Inline HTML with an empty base URL; its anchors carry custom-scheme hrefs that
        // AgreementWebViewClient intercepts.
        mWebView.loadDataWithBaseURL("", "<p style=\"text-align: center; font-size: 18px; font-weight: 900; color: #2B2B33;\">温馨提示</p><p style=\"font-size: 16px; color: #666666;\">欢迎您使用悦票APP，为了更好地保障您的合法权益，您可阅读<a style=\"color: #4B8FEB; text-decoration: none;\"href=\"soltebex://web?url=https://m.ticketing.example/agreement.html\">《用户服务协议》</a>，并同意<a style=\"color: #4B8FEB; text-decoration: none;\"href=\"soltebex://web?url=https://m.ticketing.example/about/privacy-policy.html\">《隐私协议》</a>后，方可使用悦票票务App的票品交易功能。请您仔细阅读协议内容，了解悦票手机、存储、分享、使用、披露、和保护您个人信息隐私的举措。点击同意即代表您已经阅读并同意以上协议，悦票才能继续为您提供完整服务。</p>",
                "text/html",
                "UTF-8",
                null);
        setContentView(mContentView);
        // The back key and outside taps do not close it; only the two buttons do.
        setCancelable(false);
    }

    @Override
    public void onClick(View v) {
        // Dismissing first closes the dialog even with no listener, and it is already gone when
        // onAgree starts another activity.
        dismiss();
        if (listener == null) return;
        int id = v.getId();
        if (id == R.id.tv_agree) {
            listener.onAgree();
        } else if (id == R.id.tv_disagree) {
            listener.onDisagree();
        }
    }

    /**
     * Holds only one listener; a later call replaces the earlier one.
     */
    public void setListener(PrivacyListener listener) {
        this.listener = listener;
    }

    public interface PrivacyListener {

        void onAgree();

        void onDisagree();
    }

    private class AgreementWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Any URL containing the marker is taken over; split[1] is the text between the first
            // and second '=', so a link ending in "web?url=T" yields "T". Returning true stops the
            // web view from loading it itself, while other URLs get the default handling.
            if (url.contains("soltebex://web?url=")) {
                String[] split = url.split("=");
                NavigationHelper.goTo(getContext(), split[1]);
                return true;
            }
            return super.shouldOverrideUrlLoading(view, url);
        }
    }
}
