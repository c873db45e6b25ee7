/*
 * Holds one venue: its id, name, address, an avatar image string, transportation and parking text,
 * and a latitude and longitude. It is a plain holder with matching getters and setters and no
 * logic.
 */
package com.miridor.lib.model;

import java.io.Serializable;

public class Venue implements Serializable {
    private int id;
    private String name;
    private String address;
    private String avatar;
    /**
     * Transportation and parking are free text, stored as they were set.
     */
    private String transportation;
    private String parking;
    /**
     * Latitude and longitude are primitive doubles that read 0.0 when unset, so a venue without
     * them reports the point 0,0 rather than a missing location.
     */
    private double latitude;
    private double longitude;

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

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getTransportation() {
        return transportation;
    }

    public void setTransportation(String transportation) {
        this.transportation = transportation;
    }

    public String getParking() {
        return parking;
    }

    public void setParking(String parking) {
        this.parking = parking;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
