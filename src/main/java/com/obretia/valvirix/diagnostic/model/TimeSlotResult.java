/*
 * Holds the slots returned for a pin code and lab, along with a message, as Gson reads them from
 * the annotated keys.
 */
package com.obretia.valvirix.diagnostic.model;

import java.io.Serializable;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class TimeSlotResult implements Serializable {

    /**
     * The list arrives under "slotsAvailable" and is null, not empty, when that key is missing.
     */
    @SerializedName("slotsAvailable")
    private List<AvailableSlot> availableSlotList;
    @SerializedName("message")
    private String message;
    @SerializedName("pincode")
    private String pinCode;
    /**
     * labId is a String here, while the requests send it as an int.
     */
    @SerializedName("labId")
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
