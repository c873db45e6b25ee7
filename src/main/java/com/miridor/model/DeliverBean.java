/*
 * Pairs an int type with a nested AdditionBean of four string fields: needIdCard, selfGetAddress,
 * selfGetTime and contactPhone. Both levels are plain getters and setters with no checks, so every
 * value comes back exactly as it was set.
 */
package com.miridor.model;

import com.miridor.lib.base.BaseModel;

import java.io.Serializable;

public class DeliverBean extends BaseModel {
    /**
     * Zero until set; no constants in this class name its values.
     */
    private int type;
    /**
     * Null until setAddition is called, so callers of getAddition must handle null.
     */
    private AdditionBean addition;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public AdditionBean getAddition() {
        return addition;
    }

    public void setAddition(AdditionBean addition) {
        this.addition = addition;
    }

    /**
     * Static, so it holds no reference to an enclosing DeliverBean and can be built on its own; it
     * implements Serializable itself.
     */
    public static class AdditionBean implements Serializable {

        /**
         * Kept as a String rather than a boolean, so its meaning depends on the text that is
         * stored.
         */
        private String needIdCard;
        private String selfGetAddress;
        private String selfGetTime;
        private String contactPhone;

        public String getNeedIdCard() {
            return needIdCard;
        }

        public void setNeedIdCard(String needIdCard) {
            this.needIdCard = needIdCard;
        }

        public String getSelfGetAddress() {
            return selfGetAddress;
        }

        public void setSelfGetAddress(String selfGetAddress) {
            this.selfGetAddress = selfGetAddress;
        }

        public String getSelfGetTime() {
            return selfGetTime;
        }

        public void setSelfGetTime(String selfGetTime) {
            this.selfGetTime = selfGetTime;
        }

        public String getContactPhone() {
            return contactPhone;
        }

        public void setContactPhone(String contactPhone) {
            this.contactPhone = contactPhone;
        }
    }
}
