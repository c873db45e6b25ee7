// Stand-in for the NetEase NIM IM SDK (com.netease.nimlib.sdk; IM service, not rebuilt, see NIMClient): the app's filter of notification
// messages: a message it ignores is not stored.
package com.netease.nimlib.sdk.team.model;

import com.netease.nimlib.sdk.msg.model.IMMessage;

public interface IMMessageFilter {
    boolean shouldIgnore(IMMessage message);
}
