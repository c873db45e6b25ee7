/*
 * Groups a postage description with two postage amounts. An instance is built empty or through the
 * three-argument constructor.
 */
package com.miridor.model;

import com.miridor.lib.base.BaseModel;

public class PostageBean extends BaseModel {

    private  String postageDesc;
    private double postage;
    private double postageOrigin;

    public PostageBean() {
    }

    /**
     * Arguments go in the order description, postage, then postageOrigin. Swapping the two doubles
     * would compile without error.
     */
    public PostageBean(String desc, double postage, double postageOrigin) {
        this.postageDesc = desc;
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
