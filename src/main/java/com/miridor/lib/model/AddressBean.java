/*
 * Serializable delivery address with an int id, a recipient name, a phone, district and address
 * text, and a defaultSelect flag.
 */
package com.miridor.lib.model;

import java.io.Serializable;

/**
 * A delivery address.
 */
public class AddressBean implements Serializable {
    private int id;
    private String name;
    private String phone;
    private String district;
    /**
     * district and address are separate strings; no full address line is composed here.
     */
    private String address;
    /**
     * defaultSelect is held per bean, and nothing here keeps only one address in a set marked as
     * default.
     */
    private boolean defaultSelect;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public boolean isDefaultSelect() {
        return defaultSelect;
    }

    public void setDefaultSelect(boolean defaultSelect) {
        this.defaultSelect = defaultSelect;
    }
}
