/*
 * Immutable address record of nine strings, set once through the constructor and read through
 * getters. Every field has a getter, and nothing is validated or converted, so a pincode or number
 * keeps whatever text it was given.
 */
package com.zalvenex.Pogo;

public class MyAddressPogo {

    private String address_id;
    private String name;
    private String number;
    private String address;
    private String email;
    private String colony;
    private String landmark;
    private String pincode;
    private String city;

    /**
     * Arguments are assigned in declaration order: address_id, name, number, address, email,
     * colony, landmark, pincode, city. Since all are strings, swapping two arguments compiles
     * without error.
     */
    public MyAddressPogo(String address_id, String name, String number, String address, String email, String colony, String landmark, String pincode, String city) {
        this.address_id = address_id;
        this.name = name;
        this.number = number;
        this.address = address;
        this.email = email;
        this.colony = colony;
        this.landmark = landmark;
        this.pincode = pincode;
        this.city = city;
    }

    public String getAddress_id() {
        return address_id;
    }

    public String getName() {
        return name;
    }

    public String getNumber() {
        return number;
    }

    public String getAddress() {
        return address;
    }

    public String getEmail() {
        return email;
    }

    public String getColony() {
        return colony;
    }

    public String getLandmark() {
        return landmark;
    }

    public String getPincode() {
        return pincode;
    }

    public String getCity() {
        return city;
    }
}
