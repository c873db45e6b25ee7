// Stand-in for the Hyphenate chat client (see EMClient): one message of a conversation, sent by this session
// or received from its peer.
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;

public class EMMessage {
    public enum Direct { SEND, RECEIVE }

    public enum Status { SUCCESS, FAIL, INPROGRESS, CREATE }

    private final Direct direct;
    private final EMMessageBody body;
    private String from;
    private String to;
    private Status status = Status.CREATE;
    private EMCallBack callback;

    EMMessage(Direct direct, EMMessageBody body, String from, String to) {
        this.direct = direct;
        this.body = body;
        this.from = from;
        this.to = to;
    }

    public static EMMessage createTxtSendMessage(String content, String username) {
        // The sender stays null until EMChatManager's send completes, unlike the Hyphenate client,
        // which fills in the current user when the message is created.
        return new EMMessage(Direct.SEND, new EMTextMessageBody(content), null, username);
    }

    public EMMessageBody getBody() {
        return body;
    }

    public Direct direct() {
        return direct;
    }

    public Status status() {
        return status;
    }

    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }

    public void setMessageStatusCallback(EMCallBack callback) {
        this.callback = callback;
    }

    void sent(String from, boolean ok) {
        this.from = from;
        status = ok ? Status.SUCCESS : Status.FAIL;
        if (callback != null) {
            if (ok) {
                callback.onSuccess();
            } else {
                callback.onError(201, "User is not logged in");
            }
        }
    }
}
