/*
 * Describes a coupon package offer with an integer total, a title, a message and a url. The total
 * is a stored int and is not computed from anything here.
 */
package com.miridor.lib.model;

import java.io.Serializable;

public class CouponPackageBean implements Serializable {
    private int total;
    private String title;
    private String message;
    private String url;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
