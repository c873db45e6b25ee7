/*
 * Holds a title, a schema string and a list of plain text lines for a home block. The list is
 * stored by reference as set, and nothing here validates the schema string.
 */
package com.miridor.lib.model;

import java.io.Serializable;
import java.util.List;

public class HomeGuaranteeBean implements Serializable {
    private String title;
    private String schema;
    private List<String> items;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSchema() {
        return schema;
    }

    public void setSchema(String schema) {
        this.schema = schema;
    }

    public List<String> getItems() {
        return items;
    }

    public void setItems(List<String> items) {
        this.items = items;
    }
}
