/*
 * Immutable address record of twelve strings, set only through the constructor. It has getters for
 * every field except address, which is stored but cannot be read back. onlyAddress and
 * currentState are kept apart from the other fields and passed through unchanged.
 */
package com.zalvenex.Pogo;

public class MyOwnAddressPogo {

    private String address_id;
    private String name;
    private String number;
    private String address;
    private String email;
    private String state;
    private String city;
    private String landmark;
    private String pincode;
    private String onlyAddress;
    private String currentState;
    private String colony;

    /**
     * Twelve string arguments in declaration order, from address_id through colony; because they
     * share one type, a misordered call still compiles and silently stores values in the wrong
     * fields.
     */
    public MyOwnAddressPogo(String address_id, String name, String number, String address, String email, String state, String city, String landmark, String pincode, String onlyAddress, String currentState, String colony) {
        this.address_id = address_id;
        this.name = name;
        this.number = number;
        this.address = address;
        this.email = email;
        this.state = state;
        this.city = city;
        this.landmark = landmark;
        this.pincode = pincode;
        this.onlyAddress = onlyAddress;
        this.currentState = currentState;
        this.colony = colony;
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

    public String getEmail() {
        return email;
    }

    public String getState() {
        return state;
    }

    public String getCity() {
        return city;
    }

    public String getLandmark() {
        return landmark;
    }

    public String getPincode() {
        return pincode;
    }

    public String getOnlyAddress() {
        return onlyAddress;
    }

    public String getCurrentState() {
        return currentState;
    }

    public String getColony() {
        return colony;
    }
}
