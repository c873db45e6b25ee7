/*
 * Serializable bean for one product: int id, poster, title, desc and scheme strings, two boxed
 * prices, a list of TopicWithColorBean topics and a tip string. Accessors only store and return
 * values.
 */
package com.miridor.lib.model;

import java.io.Serializable;

/**
 * A product sold with a travel show.
 */
public class ProductBean implements Serializable {
    private int id;
    private String poster;
    private String title;
    private String desc;
    private String scheme;
    /**
     * Boxed Double, so an absent price stays null rather than 0.0; unboxing a null into a double
     * throws NullPointerException, so check before arithmetic.
     */
    private Double originPrice;
    /**
     * Same null rule as originPrice; nothing here checks that it is at most originPrice.
     */
    private Double salePrice;
    /**
     * Written with the full java.util name since List is not imported here; null until set.
     */
    private java.util.List<TopicWithColorBean> topicList;
    private String productTip;

    public Double getOriginPrice() {
        return originPrice;
    }

    public void setOriginPrice(Double originPrice) {
        this.originPrice = originPrice;
    }

    public Double getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(Double salePrice) {
        this.salePrice = salePrice;
    }

    public java.util.List<TopicWithColorBean> getTopicList() {
        return topicList;
    }

    public void setTopicList(java.util.List<TopicWithColorBean> topicList) {
        this.topicList = topicList;
    }

    public String getProductTip() {
        return productTip;
    }

    public void setProductTip(String productTip) {
        this.productTip = productTip;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPoster() {
        return poster;
    }

    public void setPoster(String poster) {
        this.poster = poster;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getScheme() {
        return scheme;
    }

    public void setScheme(String scheme) {
        this.scheme = scheme;
    }
}
