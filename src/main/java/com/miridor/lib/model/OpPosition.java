package com.miridor.lib.model;

import com.alibaba.fastjson.JSONObject;
import java.io.Serializable;

/**
 * An operations slot: which template draws it and the data it draws.
 */
public class OpPosition implements Serializable {
    private int templateId;
    private JSONObject data;

    public int getTemplateId() {
        return templateId;
    }

    public void setTemplateId(int templateId) {
        this.templateId = templateId;
    }

    public JSONObject getData() {
        return data;
    }

    public void setData(JSONObject data) {
        this.data = data;
    }
}
