package com.obdelia.chat.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.obdelia.chat.been.CardBeen;
import com.obdelia.chat.been.ChatBeen;
import com.obdelia.chat.utils.PictureUtil;
import com.obdelia.chat.utils.UploadFileOperator;

/**
 * The conversation of ChatActivity: the web chat page built by ChatBeen for the peer in the "userId"
 * argument. A show handed over in "goods" (JSON with name, price, poster) goes with it as a link
 * card. Files the page asks for are picked with PictureUtil.
 */
public class ChatFragment extends Fragment {

    private WebView webView;
    private PictureUtil pictureUtil;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        webView = new WebView(inflater.getContext());
        return webView;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        pictureUtil = new PictureUtil(requireActivity(), webView);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                pictureUtil.selectPicture(new UploadFileOperator(null, filePathCallback));
                return true;
            }
        });
        webView.loadUrl(buildChat(getArguments()).toUrl());
    }

    static ChatBeen buildChat(@Nullable Bundle args) {
        ChatBeen chat = new ChatBeen();
        if (args == null) {
            return chat;
        }
        String goods = args.getString("goods");
        if (!TextUtils.isEmpty(goods)) {
            JSONObject show = JSON.parseObject(goods);
            CardBeen card = new CardBeen();
            card.setTitle(show.getString("name") == null ? "" : show.getString("name"));
            card.setPrice(show.getString("price") == null ? "" : show.getString("price"));
            card.setImg(show.getString("poster") == null ? "" : show.getString("poster"));
            chat.setLinkCard(Uri.encode(JSON.toJSONString(card)));
        }
        return chat;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        pictureUtil.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        pictureUtil.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Goes back in the chat page while it has history; ChatActivity closes the screen itself.
     */
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    public void onDestroyView() {
        webView.destroy();
        super.onDestroyView();
    }
}
