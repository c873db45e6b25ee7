/*
 * Data holder for a ticket table: lists of TicketCategory and TicketAreaBean entries, two icon
 * strings, a full-view flag, a nested discount map and IconTemplateBean records kept by string
 * key. Every accessor stores or returns the field reference itself, so a list or map handed out
 * can be changed by the caller and the change shows through this bean. IconTemplateBean is the
 * only nested type, and it carries icon strings plus an id, add and update times, a type and a
 * status.
 */
package com.miridor.lib.model;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * This class is not Serializable, although its nested IconTemplateBean is.
 */
public class TicketTableBean {
    private List<TicketCategory> ticketCategories;
    private List<TicketAreaBean> areaTickets;
    private String iconChecked;
    private String iconUnable;
    /**
     * A single template kept in its own field; it is not an entry of ticketCategoriesIcon.
     */
    private IconTemplateBean iconUnableTemplate;
    /**
     * A primitive flag, so it reads false unless the input sets it. Under JavaBeans naming its
     * getter isHasFullViewImage maps to the property hasFullViewImage.
     */
    private boolean hasFullViewImage;

    public IconTemplateBean getIconUnableTemplate() {
        return iconUnableTemplate;
    }

    public void setIconUnableTemplate(IconTemplateBean iconUnableTemplate) {
        this.iconUnableTemplate = iconUnableTemplate;
    }

    /**
     * A static nested class, so an instance holds no reference to a TicketTableBean and Java
     * serialization writes the template alone.
     */
    public static class IconTemplateBean implements Serializable {
        /**
         * 是否被选
         */
        private String iconChecked;
        /**
         * 可选状态图标的
         */
        private String iconUnChecked;
        /**
         * 座位样式图标
         */
        private String iconTicketCategory;
        /**
         * A fixed serialVersionUID lets Java deserialization read templates written before
         * compatible changes to this class, instead of failing on a recomputed id.
         */
        private static final long serialVersionUID = -1633155988138509267L;
        private int id;
        /**
         * 创建时间
         */
        private long addTime;
        /**
         * 修改时间
         */
        private long updateTime;
        private int type;
        private int status;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public long getAddTime() {
            return addTime;
        }

        public void setAddTime(long addTime) {
            this.addTime = addTime;
        }

        public long getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(long updateTime) {
            this.updateTime = updateTime;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getIconChecked() {
            return iconChecked;
        }

        public void setIconChecked(String iconChecked) {
            this.iconChecked = iconChecked;
        }

        public String getIconUnChecked() {
            return iconUnChecked;
        }

        public void setIconUnChecked(String iconUnChecked) {
            this.iconUnChecked = iconUnChecked;
        }

        public String getIconTicketCategory() {
            return iconTicketCategory;
        }

        public void setIconTicketCategory(String iconTicketCategory) {
            this.iconTicketCategory = iconTicketCategory;
        }
    }

    /**
     * Two-level map from a string key to a map of string to Double. A get on either level returns
     * null for an absent key, and unboxing that null into a double throws NullPointerException.
     */
    private Map<String, Map<String, Double>> packageDiscount;
    /**
     * Maps a string key to an IconTemplateBean; a key that is not present gives null.
     */
    private Map<String, IconTemplateBean> ticketCategoriesIcon;

    public Map<String, IconTemplateBean> getTicketCategoriesIcon() {
        return ticketCategoriesIcon;
    }

    public void setTicketCategoriesIcon(Map<String, IconTemplateBean> ticketCategoriesIcon) {
        this.ticketCategoriesIcon = ticketCategoriesIcon;
    }

    public boolean isHasFullViewImage() {
        return hasFullViewImage;
    }

    public void setHasFullViewImage(boolean hasFullViewImage) {
        this.hasFullViewImage = hasFullViewImage;
    }

    public List<TicketCategory> getTicketCategories() {
        return ticketCategories;
    }

    public void setTicketCategories(List<TicketCategory> ticketCategories) {
        this.ticketCategories = ticketCategories;
    }

    public List<TicketAreaBean> getAreaTickets() {
        return areaTickets;
    }

    public void setAreaTickets(List<TicketAreaBean> areaTickets) {
        this.areaTickets = areaTickets;
    }

    public String getIconChecked() {
        return iconChecked;
    }

    public void setIconChecked(String iconChecked) {
        this.iconChecked = iconChecked;
    }

    public String getIconUnable() {
        return iconUnable;
    }

    public void setIconUnable(String iconUnable) {
        this.iconUnable = iconUnable;
    }

    public Map<String, Map<String, Double>> getPackageDiscount() {
        return packageDiscount;
    }

    public void setPackageDiscount(Map<String, Map<String, Double>> packageDiscount) {
        this.packageDiscount = packageDiscount;
    }
}
