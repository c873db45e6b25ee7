/*
 * Outer class with no state that only groups three nested Serializable beans: CategoriesBean with
 * its SubCategoryTagsBean list, BottomNavigatorBean wrapping a DiscoveryBean icon, and
 * FqlCreditsBean with a title and description. Each nested bean is a plain holder, and nothing
 * here keeps the category and sub-category select flags in step.
 */
package com.miridor.lib.model;

import java.io.Serializable;
import java.util.List;

/**
 * Parts of the app config the server sends (v1/config): show categories, the bottom navigator,
 * the instalment-credit entry.
 */
public class PnConfig implements Serializable {

    /**
     * A category with a string id, a name, a select flag and sub-category tags.
     */
    public static class CategoriesBean implements Serializable {
        private String id;
        private String name;
        /**
         * Defaults to false; setting it does not touch any tag's own select flag.
         */
        private boolean select;
        private List<SubCategoryTagsBean> subCategoryTags;

        /**
         * Kept because declaring the two-argument constructor removes the implicit no-argument
         * one, which reflective instantiation needs.
         */
        public CategoriesBean() {
        }

        /**
         * Builds a category from id and name only; select stays false and subCategoryTags stays
         * null.
         */
        public CategoriesBean(String id, String name) {
            this.id = id;
            this.name = name;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        public List<SubCategoryTagsBean> getSubCategoryTags() {
            return subCategoryTags;
        }

        public void setSubCategoryTags(List<SubCategoryTagsBean> subCategoryTags) {
            this.subCategoryTags = subCategoryTags;
        }

        /**
         * One tag under a category, with its own select flag that is independent of the parent's.
         */
        public static class SubCategoryTagsBean implements Serializable {
            private String subCategoryId;
            private String name;
            private boolean select;

            public String getSubCategoryId() {
                return subCategoryId;
            }

            public void setSubCategoryId(String subCategoryId) {
                this.subCategoryId = subCategoryId;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public boolean isSelect() {
                return select;
            }

            public void setSelect(boolean select) {
                this.select = select;
            }
        }
    }

    /**
     * Holds only the discovery entry; getDiscovery returns null until set, so reading its icon
     * needs a null check.
     */
    public static class BottomNavigatorBean implements Serializable {
        private DiscoveryBean discovery;

        public DiscoveryBean getDiscovery() {
            return discovery;
        }

        public void setDiscovery(DiscoveryBean discovery) {
            this.discovery = discovery;
        }

        public static class DiscoveryBean implements Serializable {
            private String icon;

            public String getIcon() {
                return icon;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }
        }
    }

    /**
     * Title and description text, both null until set.
     */
    public static class FqlCreditsBean implements Serializable {
        private String title;
        private String desc;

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
