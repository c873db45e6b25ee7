/*
 * Holds version name and code, changelog, install URL, type, two optional flags and a tips
 * interval read through fastjson. isAvailable decides whether the record is complete enough to
 * use.
 */
package com.miridor.lib.model;

import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;

public class UpdateInfo {

    /**
     * Each JSONField name fixes the JSON key, so renaming a field or its accessors leaves the key
     * unchanged.
     */
    @JSONField(name = "versionName")
    private String versionName;
    @JSONField(name = "changelog")
    private String changelog;
    @JSONField(name = "versionCode")
    private int versionCode;
    @JSONField(name = "installUrl")
    private String installUrl;
    @JSONField(name = "type")
    private String type;
    /**
     * Boxed Boolean, so these flags are null when the JSON omits them. A caller that unboxes
     * getForceUpdate or getIgnorable then gets a NullPointerException.
     */
    @JSONField(name = "isForceUpdate")
    private Boolean isForceUpdate;
    @JSONField(name = "isIgnorable")
    private Boolean isIgnorable;
    @JSONField(name = "tipsIntervalDays")
    private int tipsIntervalDays;

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public String getChangelog() {
        return changelog;
    }

    public void setChangelog(String changelog) {
        this.changelog = changelog;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getInstallUrl() {
        return installUrl;
    }

    public void setInstallUrl(String installUrl) {
        this.installUrl = installUrl;
    }

    public Boolean getForceUpdate() {
        return isForceUpdate;
    }

    public void setForceUpdate(Boolean forceUpdate) {
        isForceUpdate = forceUpdate;
    }

    public Boolean getIgnorable() {
        return isIgnorable;
    }

    public void setIgnorable(Boolean ignorable) {
        isIgnorable = ignorable;
    }

    public int getTipsIntervalDays() {
        return tipsIntervalDays;
    }

    public void setTipsIntervalDays(int tipsIntervalDays) {
        this.tipsIntervalDays = tipsIntervalDays;
    }

    public boolean isAvailable() {
        // Needs a positive versionCode and a non-empty versionName, changelog and installUrl.
        // type, the flags and tipsIntervalDays are not checked, so a versionCode of 0 gives false
        // whatever else is set.
        return getVersionCode() > 0 && !TextUtils.isEmpty(getVersionName()) && !TextUtils.isEmpty(getChangelog()) && !TextUtils.isEmpty(getInstallUrl());
    }

}
