/*
 * Holds the tips for a show page as one list of detail entries, each with a type, a title and a
 * description string. There is no logic here. Values go in and come out only through the setters
 * and getters, and unset fields stay null.
 */
package com.miridor.lib.model;

import java.io.Serializable;
import java.util.List;

/**
 * Tips shown on a show page (ticket or entry rules).
 */
public class ShowTip implements Serializable {
    /**
     * Null until setDetail is called, and getDetail returns the very list that was passed in.
     */
    private List<TipDetailBean> detail;

    public List<TipDetailBean> getDetail() {
        return detail;
    }

    public void setDetail(List<TipDetailBean> detail) {
        this.detail = detail;
    }

    public static class TipDetailBean implements Serializable {
        private String type;
        private String title;
        private String desc;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }
    }
}
