/*
 * Extends ShareModel with one extra head image string and its getter and setter.
 */
package com.miridor.lib.model;

import java.io.Serializable;

public class CommonShareInfoBean extends ShareModel implements Serializable {
    private String headImage;

    public String getHeadImage() {
        return headImage;
    }

    public void setHeadImage(String headImage) {
        this.headImage = headImage;
    }
}
