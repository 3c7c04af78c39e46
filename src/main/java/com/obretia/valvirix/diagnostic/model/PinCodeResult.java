package com.obretia.valvirix.diagnostic.model;

import java.io.Serializable;

import wd.JsonKey;

public class PinCodeResult implements Serializable {

    /**
     * pinCode is kept as text, exactly as the payload gives it.
     */
    @JsonKey("pinCode")
    private String pinCode;
    /**
     * Defaults to false when never set. The getter is named getService rather than isService.
     */
    @JsonKey("service")
    private boolean service;
    @JsonKey("city")
    private String city;
    @JsonKey("state")
    private String state;
    @JsonKey("message")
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
