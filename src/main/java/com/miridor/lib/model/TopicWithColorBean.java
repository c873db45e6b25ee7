/*
 * Holds a topic name along with the text color and background color used to draw it.
 */
package com.miridor.lib.model;

import java.io.Serializable;

public class TopicWithColorBean implements Serializable {
    private String name;
    /**
     * Both colors are plain strings. Nothing here parses or checks their format.
     */
    private String textColor;
    private String backgroundColor;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTextColor() {
        return textColor;
    }

    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }
}
