/*
 * Serializable holder pairing an installment count with a rate, both read and written through
 * plain getters and setters with no validation or derived values.
 */
package com.miridor.lib.model;

import java.io.Serializable;

public class HuaBeiInstallmentBean implements Serializable{
    private int installmentNum;
    private double installmentRate;

    public int getInstallmentNum() {
        return installmentNum;
    }

    public void setInstallmentNum(int installmentNum) {
        this.installmentNum = installmentNum;
    }

    public double getInstallmentRate() {
        return installmentRate;
    }

    public void setInstallmentRate(double installmentRate) {
        this.installmentRate = installmentRate;
    }
}
