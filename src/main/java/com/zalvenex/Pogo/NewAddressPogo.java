/*
 * Mutable address record filled through setters. name and city have setters but no getters, so
 * only address_id, colony, address and landmark can be read back.
 */
package com.zalvenex.Pogo;

public class NewAddressPogo {

    private String address_id;
    private String name;
    private String city;
    private String colony;
    private String address;
    private String landmark;

    public String getAddress_id() {
        return address_id;
    }

    public void setAddress_id(String address_id) {
        this.address_id = address_id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getColony() {
        return colony;
    }

    public void setColony(String colony) {
        this.colony = colony;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getLandmark() {
        return landmark;
    }

    public void setLandmark(String landmark) {
        this.landmark = landmark;
    }
}
