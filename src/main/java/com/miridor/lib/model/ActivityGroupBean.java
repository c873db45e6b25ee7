/*
 * Serializable group summary: a string id tid, a name, intro text, an icon string and a myTeam
 * flag. All fields start null or false and are stored as given by the setters.
 */
package com.miridor.lib.model;

import java.io.Serializable;

public class ActivityGroupBean implements Serializable {
    /**
     * tid is a String, unlike the int ids used by most beans in this package.
     */
    private String tid;
    private String groupName;
    private String intro;
    private String icon;
    private boolean myTeam;

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public boolean isMyTeam() {
        return myTeam;
    }

    public void setMyTeam(boolean myTeam) {
        this.myTeam = myTeam;
    }

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }
}
