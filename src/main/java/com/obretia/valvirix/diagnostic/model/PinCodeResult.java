/*
 * Holds the outcome of a pin-code lookup: the code as a String, a service flag, city, state and a
 * message, each read from its same-named JSON key.
 */
package com.obretia.valvirix.diagnostic.model;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class PinCodeResult implements Serializable {

    /**
     * Kept as a String, so a quoted code keeps its leading zeros, and a bare JSON number is stored
     * as its text.
     */
    @SerializedName("pinCode")
    private String pinCode;
    /**
     * This is a primitive boolean, so a reply without the service key reads as false, the same as
     * an explicit false.
     */
    @SerializedName("service")
    private boolean service;
    @SerializedName("city")
    private String city;
    @SerializedName("state")
    private String state;
    @SerializedName("message")
    private String message;

    public String getCity() {
        return city;
    }

    public String getMessage() {
        return message;
    }

    public String getPinCode() {
        return pinCode;
    }

    public boolean getService() {
        return service;
    }

    public String getState() {
        return state;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setPinCode(String pinCode) {
        this.pinCode = pinCode;
    }

    public void setService(boolean service) {
        this.service = service;
    }

    public void setState(String state) {
        this.state = state;
    }
}
