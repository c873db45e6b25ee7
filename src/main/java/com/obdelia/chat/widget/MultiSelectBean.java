/*
 * Holds the label of one option; PlatformSelectAdapter shows it through getName.
 */
package com.obdelia.chat.widget;

/**
 * One option of MultiSelectPopupWindow.
 */
public class MultiSelectBean {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
