/*
 * Serializable bean pairing performer fields (int ipId, name, avatar, desc, url, star count) with
 * a list of IpCampaign entries, each an icon url plus text; values go in through setters and come
 * back out unchanged, with no logic in between.
 */
package com.miridor.lib.model;

import java.io.Serializable;
import java.util.List;

/**
 * A performer in the home waterfall.
 */
public class HomeWaterfallActorBean implements Serializable {
    private int ipId;
    private String name;
    private String avatar;
    private String desc;
    private String url;
    /**
     * Primitive int, so a missing count reads as 0.
     */
    private int stars;
    /**
     * Stored by reference as given and null when never set, so readers check before iterating.
     */
    private List<IpCampaign> ipCampaigns;

    public int getIpId() {
        return ipId;
    }

    public void setIpId(int ipId) {
        this.ipId = ipId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getStars() {
        return stars;
    }

    public void setStars(int stars) {
        this.stars = stars;
    }

    public List<IpCampaign> getIpCampaigns() {
        return ipCampaigns;
    }

    public void setIpCampaigns(List<IpCampaign> ipCampaigns) {
        this.ipCampaigns = ipCampaigns;
    }

    /**
     * One campaign line: text content and the url of its icon. It must stay Serializable, because
     * serializing the outer bean also writes these list entries.
     */
    public static class IpCampaign implements Serializable {
        private String content;
        private String iconUrl;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public void setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
        }
    }
}
