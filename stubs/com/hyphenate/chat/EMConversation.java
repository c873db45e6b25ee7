// Stand-in for the Hyphenate chat client (see EMClient): one conversation.
package com.hyphenate.chat;

public class EMConversation {
    private final String conversationId;

    EMConversation(String conversationId) {
        this.conversationId = conversationId;
    }

    public String conversationId() {
        return conversationId;
    }
}
