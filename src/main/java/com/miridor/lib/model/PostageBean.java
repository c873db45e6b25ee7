/*
 * Holds a postage amount, an original amount beside it and a description, which can be set all at
 * once or one by one.
 */
package com.miridor.lib.model;

import com.miridor.lib.base.BaseModel;

//订单快递费
public class PostageBean extends BaseModel {
    private String postageDesc;
    /**
     * Amounts are doubles, so values like 0.1 are stored inexactly; compare or sum them with
     * rounding in mind.
     */
    private double postage;
    private double postageOrigin;

    /**
     * Leaves the description null and both amounts at 0.0.
     */
    public PostageBean(){
    }

    public PostageBean(String postageDesc, double postage, double postageOrigin) {
        this.postageDesc = postageDesc;
        this.postage = postage;
        this.postageOrigin = postageOrigin;
    }

    public String getPostageDesc() {
        return postageDesc;
    }

    public void setPostageDesc(String postageDesc) {
        this.postageDesc = postageDesc;
    }

    public double getPostage() {
        return postage;
    }

    public void setPostage(double postage) {
        this.postage = postage;
    }

    public double getPostageOrigin() {
        return postageOrigin;
    }

    public void setPostageOrigin(double postageOrigin) {
        this.postageOrigin = postageOrigin;
    }
}
