// Stand-in for the Hyphenate chat client (see EMClient): the conversations of this session; with no chat
// server none arrive.
package com.hyphenate.chat;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class EMChatManager {
    private final Map<String, EMConversation> conversations = new LinkedHashMap<>();

    public synchronized void loadAllConversations() {
    }

    public synchronized Map<String, EMConversation> getAllConversations() {
        return Collections.unmodifiableMap(new LinkedHashMap<>(conversations));
    }

    synchronized void clear() {
        conversations.clear();
    }
}
