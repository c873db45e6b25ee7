/*
 * Serializable holder for one refund rule: its id, the records it is linked to, and its detail
 * entries. All are set and read through plain accessors with no validation.
 */
package com.miridor.lib.model;

import java.io.Serializable;
import java.util.List;

public class ActivityRefundRuleBean implements Serializable {
    private int id;

    /**
     * Both lists stay null until set, and the getters return whatever was stored, without an empty
     * fallback.
     */
    private List<ActivityRefundRelationBean> relations;

    private List<ActivityRefundRuleDetailBean> ruleDetails;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public List<ActivityRefundRelationBean> getRelations() {
        return relations;
    }

    public void setRelations(List<ActivityRefundRelationBean> relations) {
        this.relations = relations;
    }

    public List<ActivityRefundRuleDetailBean> getRuleDetails() {
        return ruleDetails;
    }

    public void setRuleDetails(List<ActivityRefundRuleDetailBean> ruleDetails) {
        this.ruleDetails = ruleDetails;
    }
}
