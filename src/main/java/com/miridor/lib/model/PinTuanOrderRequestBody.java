/*
 * Builds the request body for a group-buy order, and the constructor chosen decides whether a
 * group id goes along with the campaign item and count.
 */
package com.miridor.lib.model;

import java.io.Serializable;

public class PinTuanOrderRequestBody implements Serializable {
    //发起拼团的参数为pinTuanCampaignItemId,并且不带pinTuanId
    //进入拼团的参数为pinTuanId，同时还有pinTuanCampaignItemId
    private Integer pinTuanId;
    private int pinTuanCampaignItemId;
    private int count;

    /**
     * Leaves pinTuanId null, which is the form used without a group id.
     */
    public PinTuanOrderRequestBody(int pinTuanCampaignItemId, int count) {
        this.pinTuanCampaignItemId = pinTuanCampaignItemId;
        this.count = count;
    }

    /**
     * Sets all three values; passing null for pinTuanId gives the same body as the two-argument
     * constructor.
     */
    public PinTuanOrderRequestBody(Integer pinTuanId, int pinTuanCampaignItemId, int count) {
        this.pinTuanId = pinTuanId;
        this.pinTuanCampaignItemId = pinTuanCampaignItemId;
        this.count = count;
    }

    public Integer getPinTuanId() {
        return pinTuanId;
    }

    public void setPinTuanId(Integer pinTuanId) {
        this.pinTuanId = pinTuanId;
    }

    public int getPinTuanCampaignItemId() {
        return pinTuanCampaignItemId;
    }

    public void setPinTuanCampaignItemId(int pinTuanCampaignItemId) {
        this.pinTuanCampaignItemId = pinTuanCampaignItemId;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    @Override
    public String toString() {
        return super.toString();
    }
}
