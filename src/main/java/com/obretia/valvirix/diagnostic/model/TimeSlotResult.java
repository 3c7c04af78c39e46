package com.obretia.valvirix.diagnostic.model;

import java.io.Serializable;
import java.util.List;

import wd.c_2;

public class TimeSlotResult implements Serializable {

    /**
     * Annotated "slotsAvailable". It is null until set, so check it before iterating.
     */
    @c_2("slotsAvailable")
    private List<AvailableSlot> availableSlotList;
    @c_2("message")
    private String message;
    /**
     * Annotated "pincode" in lower case, while TimeSlotRequest uses "pinCode".
     */
    @c_2("pincode")
    private String pinCode;
    /**
     * labId is a String here but an int in the request classes.
     */
    @c_2("labId")
    private String labId;

    public List<AvailableSlot> getAvailableSlotList() {
        return availableSlotList;
    }

    public String getLabId() {
        return labId;
    }

    public String getMessage() {
        return message;
    }

    public String getPinCode() {
        return pinCode;
    }

    public void setAvailableSlotList(List<AvailableSlot> availableSlotList) {
        this.availableSlotList = availableSlotList;
    }

    public void setLabId(String labId) {
        this.labId = labId;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setPinCode(String pinCode) {
        this.pinCode = pinCode;
    }
}
