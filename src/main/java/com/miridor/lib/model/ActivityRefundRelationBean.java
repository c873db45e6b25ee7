/*
 * Serializable pair of a business-type string and a name, both null until set, with plain getters
 * and setters.
 */
package com.miridor.lib.model;

import java.io.Serializable;

public class ActivityRefundRelationBean implements Serializable {
    private String bizType;
    private String name;

    public String getBizType() {
        return bizType;
    }

    public void setBizType(String bizType) {
        this.bizType = bizType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
