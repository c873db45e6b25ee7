/*
 * Serializable pair of a boolean flag and a content string. The no-argument constructor leaves
 * them false and null.
 */
package com.miridor.lib.model;

import java.io.Serializable;

public class TicketStockBean implements Serializable {

    /**
     * These fields have no access modifier, so other classes in this package can write them
     * directly and bypass the setters.
     */
    boolean isShowTips;
    String content;

    public TicketStockBean() {
    }

    public TicketStockBean(boolean isShowTips, String content) {
        this.isShowTips = isShowTips;
        this.content = content;
    }

    public boolean isShowTips() {
        return isShowTips;
    }

    public void setShowTips(boolean showTips) {
        isShowTips = showTips;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
