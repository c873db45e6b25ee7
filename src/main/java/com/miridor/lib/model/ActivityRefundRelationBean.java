package com.miridor.lib.model;

import java.io.Serializable;

public class ActivityRefundRelationBean implements Serializable {
    private int bizType;
    private String name;

    public int getBizType() {
        return bizType;
    }

    public void setBizType(int bizType) {
        this.bizType = bizType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
