/*
 * Serializable holder for one ProductBean, an announcement URL string and a list of
 * ActivityEventBean items. It has no logic, and each getter returns the stored reference, which is
 * null if never set.
 */
package com.miridor.lib.model;

import java.io.Serializable;
import java.util.List;

public class SkuDetailBean implements Serializable {

    private ProductBean product;
    private String announcementUrl;
    private List<ActivityEventBean> events;

    public List<ActivityEventBean> getEvents() {
        return events;
    }

    public void setEvents(List<ActivityEventBean> events) {
        this.events = events;
    }

    public String getAnnouncementUrl() {
        return announcementUrl;
    }

    public void setAnnouncementUrl(String announcementUrl) {
        this.announcementUrl = announcementUrl;
    }

    public ProductBean getProduct() {
        return product;
    }

    public void setProduct(ProductBean product) {
        this.product = product;
    }

}
