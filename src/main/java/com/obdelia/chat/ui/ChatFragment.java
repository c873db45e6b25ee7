/*
 * Builds its view in one of two modes, picked in onCreateView from the userId argument. In web
 * mode the WebView is set up in onViewCreated, loads the URL from buildChat, and sends
 * file-chooser requests, activity results and permission results to PictureUtil. In user mode a
 * list, text box and send button are built in code. The conversation is registered for incoming
 * messages, and every send, send outcome or arrival reloads the whole list. A null webView marks
 * user mode in every later callback.
 */
package com.obdelia.chat.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.hyphenate.EMCallBack;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.obdelia.chat.been.CardBeen;
import com.obdelia.chat.been.ChatBeen;
import com.obdelia.chat.utils.PictureUtil;
import com.obdelia.chat.utils.UploadFileOperator;

import java.util.List;

/**
 * The conversation of ChatActivity with the peer in the "userId" argument. Customer service (kefu_666) is the
 * web chat page built by ChatBeen; a show handed over in "goods" (JSON with name, price, poster) goes with
 * it as a link card, and files the page asks for are picked with PictureUtil. Any other peer is a user:
 * the chat client's conversation with them, a text box and 发送 ("autoSendText" is sent on opening).
 */
public class ChatFragment extends Fragment {

    /**
     * Set only in web mode; onViewCreated, onBackPressed and onDestroyView check it for null.
     */
    private WebView webView;
    private PictureUtil pictureUtil;
    private String peer;
    /**
     * The fields from here to list are set only in user mode.
     */
    private EMConversation conversation;
    private ArrayAdapter<EMMessage> messages;
    private ListView list;
    /**
     * Any arrival, whatever its conversation, redraws this conversation. The post runs the redraw
     * through the list's message queue.
     */
    private final EMMessageListener received = new EMMessageListener() {
        @Override
        public void onMessageReceived(List<EMMessage> arrived) {
            list.post(ChatFragment.this::showMessages);
        }
    };

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A missing argument bundle or userId falls through to web mode, as kefu_666 does.
        peer = getArguments() == null ? null : getArguments().getString("userId");
        if (peer != null && !"kefu_666".equals(peer)) {
            return conversationView(inflater.getContext());
        }
        webView = new WebView(inflater.getContext());
        return webView;
    }

    private View conversationView(Context context) {
        // The true argument has the client create the conversation when none exists, so a peer
        // with no history still gets one.
        conversation = EMClient.getInstance().chatManager().getConversation(peer, EMConversation.EMConversationType.Chat, true);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        list = new ListView(context);
        messages = new ArrayAdapter<EMMessage>(context, android.R.layout.simple_list_item_1) {
            @NonNull
            @Override
            public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
                TextView row = (TextView) super.getView(position, convertView, parent);
                EMMessage message = getItem(position);
                // Each row assumes a text body and appends a failure marker to failed sends. Sent
                // messages align to the end and received ones to the start.
                row.setText(((EMTextMessageBody) message.getBody()).getMessage()
                        + (message.status() == EMMessage.Status.FAIL ? " (发送失败)" : ""));
                row.setGravity(message.direct() == EMMessage.Direct.SEND ? Gravity.END : Gravity.START);
                return row;
            }
        };
        list.setAdapter(messages);
        layout.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        LinearLayout bar = new LinearLayout(context);
        final EditText input = new EditText(context);
        input.setHint("说点什么吧");
        bar.addView(input, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        Button send = new Button(context);
        send.setText("发送");
        send.setOnClickListener(v -> {
            send(input.getText().toString());
            input.setText("");
        });
        bar.addView(send);
        layout.addView(bar);
        // Paired with the removal in onDestroyView.
        EMClient.getInstance().chatManager().addMessageListener(received);
        showMessages();
        // A missing or empty autoSendText sends nothing because send returns early. The bundle is
        // non-null here, since peer was read from it.
        send(getArguments().getString("autoSendText"));
        return layout;
    }

    private void send(String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        EMMessage message = EMMessage.createTxtSendMessage(text, peer);
        // Both outcomes redraw, so the row moves from its pending state to plain text or the
        // failure marker.
        message.setMessageStatusCallback(new EMCallBack() {
            @Override
            public void onSuccess() {
                list.post(ChatFragment.this::showMessages);
            }

            @Override
            public void onError(int code, String error) {
                list.post(ChatFragment.this::showMessages);
            }
        });
        EMClient.getInstance().chatManager().sendMessage(message);
        // The new message shows at once, before the outcome callback.
        showMessages();
    }

    private void showMessages() {
        // Rebuilds from the full conversation instead of appending, then selects the last row to
        // show the newest message.
        messages.clear();
        messages.addAll(conversation.getAllMessages());
        list.setSelection(messages.getCount() - 1);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // User mode has no web page to set up.
        if (webView == null) {
            return;
        }
        pictureUtil = new PictureUtil(requireActivity(), webView);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // Each file request goes to PictureUtil with the page's callback wrapped.
                // Returning true tells WebView that the callback will be answered.
                pictureUtil.selectPicture(new UploadFileOperator(null, filePathCallback));
                return true;
            }
        });
        webView.loadUrl(buildChat(getArguments()).toUrl());
    }

    /**
     * Without arguments or goods, the page opens with no card. A missing name, price or poster
     * becomes an empty string in the card JSON.
     */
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
            chat.setLinkCard(JSON.toJSONString(card));
        }
        return chat;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // pictureUtil exists only in web mode, so user mode ignores these results.
        if (pictureUtil != null) pictureUtil.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (pictureUtil != null) pictureUtil.onRequestPermissionsResult(requestCode, permissions, grantResults);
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
        if (webView != null) {
            webView.destroy();
        }
        // Runs in both modes.
        EMClient.getInstance().chatManager().removeMessageListener(received);
        super.onDestroyView();
    }
}
