// Stand-in for the NetEase NIM IM SDK (com.netease.nimlib.sdk; IM service, not rebuilt, see NIMClient): the message service.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.team.model.IMMessageFilter;

import java.util.List;

public interface MsgService {
    String MSG_CHATTING_ACCOUNT_NONE = "none";

    /** Stores the message in its session and tells the recent-contact observers; fails (code 804) for a team the sender is not in. */
    InvocationFuture<Void> sendMessage(IMMessage message, boolean resend);

    /** The messages of a session, oldest first (the stand-in's history query). */
    List<IMMessage> queryMessageListBlock(String sessionId, SessionTypeEnum sessionType);

    void setChattingAccount(String account, SessionTypeEnum sessionType);

    void registerCustomAttachmentParser(MsgAttachmentParser parser);

    void registerIMMessageFilter(IMMessageFilter filter);

    void deleteRecentContact(RecentContact recent);

    List<RecentContact> queryRecentContactsBlock();
}
