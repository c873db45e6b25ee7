/*
 * Holds one tag with a numeric id and a name, plus an int that picks how it is shown, using the
 * constants declared at the end.
 */
package com.miridor.lib.model;

import java.io.Serializable;

/**
 * A tag on a feed item; shown as a plain tag or as its group.
 */
public class TagBean implements Serializable {
    private int id;
    private String name;
    /**
     * Meant to hold TYPE_DEFAULT (0) or TYPE_GROUP (1), but the setter takes any int unchanged. It
     * reads 0 when unset.
     */
    private int itemTypeWrapperCustomType;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getItemTypeWrapperCustomType() {
        return itemTypeWrapperCustomType;
    }

    public void setItemTypeWrapperCustomType(int itemTypeWrapperCustomType) {
        this.itemTypeWrapperCustomType = itemTypeWrapperCustomType;
    }

    public static final int TYPE_DEFAULT = 0;
    public static final int TYPE_GROUP = 1;
}
