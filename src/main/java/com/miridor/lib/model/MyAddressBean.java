/*
 * Serializable bean for a user's address data: an int latestId, a receiver name and phone, and a
 * list of AddressBean entries.
 */
package com.miridor.lib.model;

import java.io.Serializable;
import java.util.List;

public class MyAddressBean implements Serializable {
    /**
     * Primitive int, so it reads 0 when never set; nothing here checks that it matches any entry
     * in addresses.
     */
    private int latestId;
    private String receiverName;
    private String receiverPhone;
    private List<AddressBean> addresses;

    public int getLatestId() {
        return latestId;
    }

    public void setLatestId(int latestId) {
        this.latestId = latestId;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
    }

    public String getReceiverPhone() {
        return receiverPhone;
    }

    public void setReceiverPhone(String receiverPhone) {
        this.receiverPhone = receiverPhone;
    }

    public List<AddressBean> getAddresses() {
        return addresses;
    }

    public void setAddresses(List<AddressBean> addresses) {
        this.addresses = addresses;
    }
}
