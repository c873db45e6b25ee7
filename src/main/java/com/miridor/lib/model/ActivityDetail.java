/*
 * Serializable holder of an int type and a description string; type starts at 0 and the
 * description at null until set.
 */
package com.miridor.lib.model;

import java.io.Serializable;

public class ActivityDetail implements Serializable {
    private int type;
    private String detailDesc;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getDetailDesc() {
        return detailDesc;
    }

    public void setDetailDesc(String detailDesc) {
        this.detailDesc = detailDesc;
    }
}
