/*
 * Groups the content of one discovery operations block: an integer type code and three lists of
 * Banner, CampaignBean and FeaturedVideoBean. Each list is held by reference as set and may be
 * null. Nothing here ties the type code to which lists are filled.
 */
package com.miridor.lib.model;

import java.io.Serializable;
import java.util.List;

public class DiscoveryOpBean implements Serializable {
    private int type;
    private List<Banner> banners;
    private List<CampaignBean> campaigns;
    private List<FeaturedVideoBean> featuredVideos;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<Banner> getBanners() {
        return banners;
    }

    public void setBanners(List<Banner> banners) {
        this.banners = banners;
    }

    public List<CampaignBean> getCampaigns() {
        return campaigns;
    }

    public void setCampaigns(List<CampaignBean> campaigns) {
        this.campaigns = campaigns;
    }

    public List<FeaturedVideoBean> getFeaturedVideos() {
        return featuredVideos;
    }

    public void setFeaturedVideos(List<FeaturedVideoBean> featuredVideos) {
        this.featuredVideos = featuredVideos;
    }
}
