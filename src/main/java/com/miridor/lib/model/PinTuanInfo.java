package com.miridor.lib.model;

import java.io.Serializable;

public class PinTuanInfo implements Serializable {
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
}
