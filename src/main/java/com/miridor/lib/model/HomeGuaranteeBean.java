package com.miridor.lib.model;

import java.io.Serializable;
import java.util.List;

public class HomeGuaranteeBean implements Serializable {
    private String title;
    private String schema;
    private List<BenefitIconBean> items;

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

    public List<BenefitIconBean> getItems() {
        return items;
    }

    public void setItems(List<BenefitIconBean> items) {
        this.items = items;
    }
}
