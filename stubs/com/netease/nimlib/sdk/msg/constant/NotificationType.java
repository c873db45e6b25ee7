// Stand-in for the NetEase NIM IM SDK (com.netease.nimlib.sdk; IM service, not rebuilt, see NIMClient): the kinds of team notifications.
package com.netease.nimlib.sdk.msg.constant;

public enum NotificationType {
    KickMember, LeaveTeam, PassTeamApply
}
