/*
 * Holds the content of a card message as plain fields with getters and setters, plus a nested
 * key/value type for its description lines. Both classes implement Serializable, and each has a
 * no-argument constructor.
 */
package com.miridor.chat.nim.attachment;

import java.io.Serializable;
import java.util.List;

/**
 * Content of a show/transfer card message: title, poster, the subject it opens (schema) and
 * key/value description lines.
 */
public class ShowAttachmentBean implements Serializable {
    private String title;
    private String poster;
    private int subjectId;
    private String schema;
    /**
     * Description lines in list order; null until set, since nothing initializes the field.
     */
    private List<DescBean> desc;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPoster() {
        return poster;
    }

    public void setPoster(String poster) {
        this.poster = poster;
    }

    public int getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(int subjectId) {
        this.subjectId = subjectId;
    }

    public String getSchema() {
        return schema;
    }

    public void setSchema(String schema) {
        this.schema = schema;
    }

    public List<DescBean> getDesc() {
        return desc;
    }

    public void setDesc(List<DescBean> desc) {
        this.desc = desc;
    }

    /**
     * One description line. The no-argument constructor leaves key and value null until the
     * setters run; the two-argument one sets both at once.
     */
    public static class DescBean implements Serializable {
        private String key;
        private String value;

        public DescBean() {
        }

        public DescBean(String key, String value) {
            this.key = key;
            this.value = value;
        }

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
