/*
 * Serializable bean with the same schema and keyword strings as SchemaKeywordBean, plus a logId
 * string and an int pnLocalRank.
 */
package com.miridor.lib.model;

import java.io.Serializable;

public class SchemaKeywordRankBean implements Serializable {
    private String schema;
    private String keyword;
    private String logId;
    /**
     * Primitive int, 0 until set; nothing here assigns or checks it.
     */
    private int pnLocalRank;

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

    public String getLogId() {
        return logId;
    }

    public void setLogId(String logId) {
        this.logId = logId;
    }

    public int getPnLocalRank() {
        return pnLocalRank;
    }

    public void setPnLocalRank(int pnLocalRank) {
        this.pnLocalRank = pnLocalRank;
    }
}
