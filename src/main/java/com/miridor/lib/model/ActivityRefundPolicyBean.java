/*
 * Serializable refund policy: free-text content and tips, plus a list of ActivityRefundRuleBean
 * rules kept in the order given.
 */
package com.miridor.lib.model;

import java.io.Serializable;
import java.util.List;

public class ActivityRefundPolicyBean implements Serializable {
    private String content;
    private String tips;
    /**
     * Null until set; the setter keeps the list by reference rather than copying it.
     */
    private List<ActivityRefundRuleBean> refundRuleList;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public List<ActivityRefundRuleBean> getRefundRuleList() {
        return refundRuleList;
    }

    public void setRefundRuleList(List<ActivityRefundRuleBean> refundRuleList) {
        this.refundRuleList = refundRuleList;
    }
}
