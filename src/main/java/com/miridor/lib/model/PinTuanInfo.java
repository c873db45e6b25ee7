/*
 * Serializable bean with an int id, a slogan and a tag string, each exposed through a plain getter
 * and setter.
 */
package com.miridor.lib.model;

import java.io.Serializable;

public class PinTuanInfo implements Serializable {
    private String pinTuanTag;
    /**
     * Primitive int, reads 0 when unset.
     */
    private int id;
    private String slogan;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getSlogan() {
        return slogan;
    }

    public void setSlogan(String slogan) {
        this.slogan = slogan;
    }

    public String getPinTuanTag() {
        return pinTuanTag;
    }

    public void setPinTuanTag(String pinTuanTag) {
        this.pinTuanTag = pinTuanTag;
    }
}
