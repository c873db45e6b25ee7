/*
 * Carries the payment choices for an order: keyed tip texts, the huabeiInstallment options and a
 * list of payment type codes, with only the last one defaulting to empty.
 */
package com.miridor.lib.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class OrderPaymentInfo implements Serializable {

    private Map<String, String> paymentTips;
    private List<CommonInstallment> huabeiInstallment;
    private List<Integer> paymentTypes;

    public Map<String, String> getPaymentTips() {
        return paymentTips;
    }

    public void setPaymentTips(Map<String, String> paymentTips) {
        this.paymentTips = paymentTips;
    }

    public List<CommonInstallment> getHuabeiInstallment() {
        return huabeiInstallment;
    }

    public void setHuabeiInstallment(List<CommonInstallment> huabeiInstallment) {
        this.huabeiInstallment = huabeiInstallment;
    }

    /**
     * On null this returns a new empty list that is not stored, so adding to it changes nothing;
     * paymentTips and huabeiInstallment still come back null when unset.
     */
    public List<Integer> getPaymentTypes() {
        if (paymentTypes == null){
            return new ArrayList<>();
        }
        return paymentTypes;
    }

    public void setPaymentTypes(List<Integer> paymentTypes) {
        this.paymentTypes = paymentTypes;
    }
}
