// Stand-in for the Hyphenate chat client (see com.hyphenate.chat.EMClient): hears the messages that arrive.
package com.hyphenate;

import com.hyphenate.chat.EMMessage;

import java.util.List;

public interface EMMessageListener {
    void onMessageReceived(List<EMMessage> messages);
}
