// Stand-in for the NetEase NIM IM SDK (com.netease.nimlib.sdk; IM service, not rebuilt, see NIMClient): a team as the logged-in account sees
// it when queried.
package com.netease.nimlib.sdk.team.model;

import com.netease.nimlib.sdk.team.constant.TeamMessageNotifyTypeEnum;

import java.io.Serializable;

/**
 * A class holding fixed constructor values in this stub, whereas the SDK declares Team as an
 * interface filled from its own data.
 */
public class Team implements Serializable {
    private final String id;
    private final String name;
    private final String icon;
    private final String introduce;
    private final int memberCount;
    private final boolean myTeam;
    private final TeamMessageNotifyTypeEnum messageNotifyType;

    public Team(String id, String name, String icon, String introduce, int memberCount, boolean myTeam,
                TeamMessageNotifyTypeEnum messageNotifyType) {
        this.id = id;
        this.name = name;
        this.icon = icon;
        this.introduce = introduce;
        this.memberCount = memberCount;
        this.myTeam = myTeam;
        this.messageNotifyType = messageNotifyType;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public String getIntroduce() {
        return introduce;
    }

    public int getMemberCount() {
        return memberCount;
    }

    public boolean isMyTeam() {
        return myTeam;
    }

    public TeamMessageNotifyTypeEnum getMessageNotifyType() {
        return messageNotifyType;
    }
}
