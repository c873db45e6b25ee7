package com.miridor.lib.model;

/**
 * A show a feed item mentions: the show, with the name it is mentioned by.
 */
public class RelativeActivityBean extends ActivityBean {
    private String properName;

    public String getProperName() {
        return properName;
    }

    public void setProperName(String properName) {
        this.properName = properName;
    }
}
