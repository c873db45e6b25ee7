/*
 * Holds one home floor made of a title, a list of tabs and a list of items. Tabs carry only an id
 * and a name. Items carry an id, name, poster, category name, tag image and a lowest price. No
 * field links an item to a tab, so how the two lists match is left to whoever fills them.
 */
package com.miridor.lib.model;

import java.io.Serializable;
import java.util.List;

/**
 * The picks floor of the home page: tabs, and the first tab's items.
 */
public class HomeChoicenessBean implements Serializable {
    private String title;
    private List<TabsBean> tabs;
    private List<ItemsBean> items;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<TabsBean> getTabs() {
        return tabs;
    }

    public void setTabs(List<TabsBean> tabs) {
        this.tabs = tabs;
    }

    public List<ItemsBean> getItems() {
        return items;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    /**
     * Holds only an id and a name. This class keeps no selected-tab index, so tab selection lives
     * outside it.
     */
    public static class TabsBean implements Serializable {
        private int id;
        private String name;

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
    }

    /**
     * Shares its simple name with HomeActorsBean.ItemsBean in the same package, so refer to it as
     * HomeChoicenessBean.ItemsBean when both are in scope.
     */
    public static class ItemsBean implements Serializable {
        private int id;
        private String name;
        private String poster;
        private String categoryName;
        private String tagImage;
        /**
         * A double with no currency or formatting. It reads 0.0 when unset, which a reader cannot
         * tell apart from a real zero price.
         */
        private double lowPrice;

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

        public String getPoster() {
            return poster;
        }

        public void setPoster(String poster) {
            this.poster = poster;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
        }

        public String getTagImage() {
            return tagImage;
        }

        public void setTagImage(String tagImage) {
            this.tagImage = tagImage;
        }

        public double getLowPrice() {
            return lowPrice;
        }

        public void setLowPrice(double lowPrice) {
            this.lowPrice = lowPrice;
        }
    }
}
