/*
 * Pairs a comment scheme's name with its description. Both are plain strings and are null until
 * set.
 */
package com.miridor.lib.model;

import java.io.Serializable;

public class CommentSchemeBean implements Serializable {
    private String name;
    private String desc;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
