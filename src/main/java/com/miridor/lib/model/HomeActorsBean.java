/*
 * Holds a title and a list of performer items for one home floor. Each item carries an id, a name,
 * an avatar string, a count of activities and a detail schema string. The outer class only stores
 * the title and the list reference as set, and the list may be null.
 */
package com.miridor.lib.model;

import java.io.Serializable;
import java.util.List;

/**
 * The performers floor of the home page.
 */
public class HomeActorsBean implements Serializable {
    private String title;
    private List<ItemsBean> items;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<ItemsBean> getItems() {
        return items;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    /**
     * A static nested class, so items exist without an outer instance. It shares the simple name
     * ItemsBean with HomeChoicenessBean's nested class, so code using both must qualify the name.
     */
    public static class ItemsBean implements Serializable {
        private int id;
        private String name;
        private String avatar;
        /**
         * A stored count, not computed from any list in this class.
         */
        private int activityCount;
        private String actorDetailSchema;

        public String getActorDetailSchema() {
            return actorDetailSchema;
        }

        public void setActorDetailSchema(String actorDetailSchema) {
            this.actorDetailSchema = actorDetailSchema;
        }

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

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public int getActivityCount() {
            return activityCount;
        }

        public void setActivityCount(int activityCount) {
            this.activityCount = activityCount;
        }
    }
}
