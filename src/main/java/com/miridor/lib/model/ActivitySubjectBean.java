/*
 * Serializable subject with an id and a list of floors. Each FloorsBean has a title, a description
 * and a list of ContentsBean, and each ContentsBean pairs an image string with an ActivityBean.
 * Reading a subject means walking subject, then floors, then contents, and every list is null
 * until set.
 */
package com.miridor.lib.model;

import java.io.Serializable;
import java.util.List;

/**
 * A themed list of shows.
 */
public class ActivitySubjectBean implements Serializable {
    private int id;
    private List<FloorsBean> floors;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public List<FloorsBean> getFloors() {
        return floors;
    }

    public void setFloors(List<FloorsBean> floors) {
        this.floors = floors;
    }

    /**
     * Static nested, so it holds no reference to an enclosing subject and can be built and
     * serialized on its own.
     */
    public static class FloorsBean implements Serializable {
        private String title;
        private String desc;
        private List<ContentsBean> contents;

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

        public List<ContentsBean> getContents() {
            return contents;
        }

        public void setContents(List<ContentsBean> contents) {
            this.contents = contents;
        }

        /**
         * One cell of a floor; img and activity are set independently, so either may be null while
         * the other is present.
         */
        public static class ContentsBean implements Serializable {
            private String img;
            private ActivityBean activity;

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public ActivityBean getActivity() {
                return activity;
            }

            public void setActivity(ActivityBean activity) {
                this.activity = activity;
            }
        }
    }

}
