/*
 * Describes one step of an order's tracking history: a date, short and long status texts, and an
 * isActive flag, each read by Gson from the key of the same name.
 */
package com.obretia.valvirix.diagnostic.model;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class OrderTrackDetail implements Serializable {

    /**
     * The date is kept as the raw string from JSON; nothing here parses it or orders steps by it.
     */
    @SerializedName("date")
    private String date;
    @SerializedName("shortStatus")
    private String shortStatus;
    @SerializedName("status")
    private String status;
    /**
     * A step whose JSON lacks isActive reads as false.
     */
    @SerializedName("isActive")
    private boolean isActive;


    public String getDate() {
        return date;
    }

    public String getShortStatus() {
        return shortStatus;
    }

    public String getStatus() {
        return status;
    }

    public boolean isActive() {
        return isActive;
    }

    public void setActive(boolean active) {
        isActive = active;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setShortStatus(String shortStatus) {
        this.shortStatus = shortStatus;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
