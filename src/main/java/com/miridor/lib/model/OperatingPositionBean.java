/*
 * Serializable, typed form of an operations slot: a templateId plus a DataBean with poster, title,
 * subtitle and schema strings. Unlike OpPosition, whose data is a raw JSONObject, this fixes the
 * data fields at compile time.
 */
package com.miridor.lib.model;

import java.io.Serializable;

public class OperatingPositionBean implements Serializable {
    private int templateId;
    private DataBean data;

    public int getTemplateId() {
        return templateId;
    }

    public void setTemplateId(int templateId) {
        this.templateId = templateId;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Nested and Serializable so it serializes with the outer bean; each field is a plain string
     * that stays null when absent.
     */
    public static class DataBean implements Serializable {
        private String poster;
        private String title;
        private String subTitle;
        private String schema;

        public String getPoster() {
            return poster;
        }

        public void setPoster(String poster) {
            this.poster = poster;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public void setSubTitle(String subTitle) {
            this.subTitle = subTitle;
        }

        public String getSchema() {
            return schema;
        }

        public void setSchema(String schema) {
            this.schema = schema;
        }
    }
}
