// Stand-in for the Hyphenate chat client (see EMClient): the conversations of this session. A message sent
// while logged in is delivered (status SUCCESS), else it fails as the client's does (201, not logged in); with
// no chat server nothing arrives by itself: stubReceive delivers a peer's message as the server would.
package com.hyphenate.chat;

import android.os.Handler;
import android.os.Looper;

import com.hyphenate.EMMessageListener;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMChatManager {
    private final Map<String, EMConversation> conversations = new LinkedHashMap<>();
    private final List<EMMessageListener> listeners = new CopyOnWriteArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public synchronized void loadAllConversations() {
    }

    public synchronized Map<String, EMConversation> getAllConversations() {
        return Collections.unmodifiableMap(new LinkedHashMap<>(conversations));
    }

    public synchronized EMConversation getConversation(String id, EMConversation.EMConversationType type, boolean createIfNotExists) {
        if (createIfNotExists && !conversations.containsKey(id)) {
            conversations.put(id, new EMConversation(id));
        }
        return conversations.get(id);
    }

    public void sendMessage(final EMMessage message) {
        getConversation(message.getTo(), EMConversation.EMConversationType.Chat, true).add(message);
        final String from = EMClient.getInstance().getCurrentUser();
        handler.post(() -> message.sent(from, from != null));
    }

    public void addMessageListener(EMMessageListener listener) {
        listeners.add(listener);
    }

    public void removeMessageListener(EMMessageListener listener) {
        listeners.remove(listener);
    }

    /** A text message from a peer arrives, as the chat server would deliver it. */
    public void stubReceive(String from, String text) {
        final EMMessage message = new EMMessage(EMMessage.Direct.RECEIVE, new EMTextMessageBody(text), from,
                EMClient.getInstance().getCurrentUser());
        getConversation(from, EMConversation.EMConversationType.Chat, true).add(message);
        handler.post(() -> {
            for (EMMessageListener listener : listeners) {
                listener.onMessageReceived(Collections.singletonList(message));
            }
        });
    }

    synchronized void clear() {
        conversations.clear();
    }
}
