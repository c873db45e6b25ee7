/*
 * Describes a delivery option as an integer type code plus a nested set of string details: ID-card
 * flag, pickup address and time, contact phone and a tip. Its getters tolerate nulls. getAddition
 * returns an empty AdditionBean when none was set, and every AdditionBean getter turns a null
 * field into an empty string. Display code can therefore chain calls such as
 * getAddition().getSelfGetAddress() without null checks.
 */
package com.miridor.lib.model;

import com.miridor.lib.base.BaseModel;

import java.io.Serializable;

public class DeliverBean extends BaseModel {
    private int type;
    private AdditionBean addition;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public AdditionBean getAddition() {
        // When addition is null, each call builds a new empty object and does not store it. Values
        // set on that returned object are lost, so use setAddition to attach details.
        return addition == null ? new AdditionBean() : addition;
    }

    public void setAddition(AdditionBean addition) {
        this.addition = addition;
    }

    public static class AdditionBean implements Serializable{
        /**
         * needIdCard : 1
         * selfGetAddress : 人民广场
         * selfGetTime : 19:00
         * deliverTip: '如购票人选择快递，电子票会以邮箱附件的形式发送，请于活动开始前自行打印；若选择自取，到馆后凭二维码取票；若选择电子票，直接通过二维码入场。',
         */
        private String needIdCard;

        private String selfGetAddress;

        private String selfGetTime;

        private String contactPhone;

        private String deliverTip;

        public String getNeedIdCard() {
            // Returns an empty string instead of null, so code that calls methods on the result,
            // such as needIdCard.equals("1") with the sample value, does not throw a
            // NullPointerException.
            return needIdCard == null ? "" : needIdCard;
        }

        public void setNeedIdCard(String needIdCard) {
            this.needIdCard = needIdCard;
        }

        public String getSelfGetAddress() {
            return selfGetAddress == null ? "" : selfGetAddress;
        }

        public void setSelfGetAddress(String selfGetAddress) {
            this.selfGetAddress = selfGetAddress;
        }

        public String getSelfGetTime() {
            return selfGetTime == null ? "" : selfGetTime;
        }

        public void setSelfGetTime(String selfGetTime) {
            this.selfGetTime = selfGetTime;
        }

        public String getContactPhone() {
            return contactPhone == null ? "" : contactPhone;
        }

        public void setContactPhone(String contactPhone) {
            this.contactPhone = contactPhone;
        }

        public String getDeliverTip() {
            return deliverTip == null ? "" : deliverTip;
        }

        public void setDeliverTip(String deliverTip) {
            this.deliverTip = deliverTip;
        }
    }
}
