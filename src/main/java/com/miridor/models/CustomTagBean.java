/*
 * Adds a selection flag and a display scale factor to the inherited tag. The scale starts at 1.0
 * until a caller sets it.
 */
package com.miridor.models;

import com.miridor.lib.model.TagBean;

public class CustomTagBean extends TagBean {
    private boolean customSelected;
    private float scaleMagnification = 1.0F;

    public CustomTagBean() {
    }

    /**
     * Sets id and name through the inherited setters, and the tag starts unselected.
     */
    public CustomTagBean(int id, String name) {
        this.setId(id);
        this.setName(name);
        customSelected = false;
    }

    public CustomTagBean(int id, String name, boolean isSelected) {
        this.setId(id);
        this.setName(name);
        customSelected = isSelected;
    }

    public boolean isCustomSelected() {
        return customSelected;
    }

    public void setCustomSelected(boolean isSelected) {
        customSelected = isSelected;
    }

    public float getScaleMagnification() {
        return scaleMagnification;
    }

    public void setScaleMagnification(float scaleMagnification) {
        this.scaleMagnification = scaleMagnification;
    }
}
