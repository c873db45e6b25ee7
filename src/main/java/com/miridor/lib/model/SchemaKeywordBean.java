/*
 * Serializable pair of strings, a schema and a keyword, with plain getters and setters and no
 * validation of either.
 */
package com.miridor.lib.model;

import java.io.Serializable;

public class SchemaKeywordBean implements Serializable {
    private String schema;
    private String keyword;

    public String getSchema() {
        return schema;
    }

    public void setSchema(String schema) {
        this.schema = schema;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
