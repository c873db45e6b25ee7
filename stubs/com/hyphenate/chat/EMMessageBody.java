// Stand-in for the Hyphenate chat client (see EMClient): the body of a message.
package com.hyphenate.chat;

public abstract class EMMessageBody {
}
