// Stand-in for the NetEase NIM IM SDK (com.netease.nimlib.sdk; IM service, not rebuilt, see NIMClient): a team notification naming the
// members it concerns.
package com.netease.nimlib.sdk.team.model;

import com.netease.nimlib.sdk.msg.attachment.NotificationAttachment;
import com.netease.nimlib.sdk.msg.constant.NotificationType;

import java.util.ArrayList;
import java.util.List;

public class MemberChangeAttachment extends NotificationAttachment {
    private final ArrayList<String> targets;

    public MemberChangeAttachment(NotificationType type, List<String> targets) {
        super(type);
        this.targets = new ArrayList<>(targets);
    }

    public ArrayList<String> getTargets() {
        return targets;
    }
}
