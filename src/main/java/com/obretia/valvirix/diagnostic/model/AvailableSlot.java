/*
 * Gson model of one day's booking availability: a count of open slots, the date given as several
 * strings, and the list of SlotTime entries for that day. It holds no logic; Gson fills the fields
 * by reflection, and the setters let code build or change an instance.
 */
package com.obretia.valvirix.diagnostic.model;

import java.io.Serializable;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class AvailableSlot implements Serializable {

    /**
     * Stays 0 when the key is missing, so an absent count looks the same as zero free slots.
     */
    @SerializedName("availableSlotsCount")
    private int availableSlotsCount;

    @SerializedName("slotDate")
    private String slotDate;

    @SerializedName("slotDay")
    private String slotDay;

    /**
     * The Java name drops the underscore used in the JSON key.
     */
    @SerializedName("slotDay_short")
    private String slotDayShort;

    @SerializedName("slotDayDate")
    private String slotDayDate;

    /**
     * Parsed from the array under "slotTime"; it is null, not empty, when the key is absent.
     */
    @SerializedName("slotTime")
    private List<SlotTime> slotTimeList;

    public AvailableSlot() {

    }

    public int getAvailableSlotsCount() {
        return availableSlotsCount;
    }

    public String getSlotDate() {
        return slotDate;
    }

    public String getSlotDay() {
        return slotDay;
    }

    public String getSlotDayDate() {
        return slotDayDate;
    }

    public String getSlotDayShort() {
        return slotDayShort;
    }

    public List<SlotTime> getSlotTimeList() {
        return slotTimeList;
    }

    public void setAvailableSlotsCount(int availableSlotsCount) {
        this.availableSlotsCount = availableSlotsCount;
    }

    public void setSlotDate(String slotDate) {
        this.slotDate = slotDate;
    }

    public void setSlotDay(String slotDay) {
        this.slotDay = slotDay;
    }

    public void setSlotDayDate(String slotDayDate) {
        this.slotDayDate = slotDayDate;
    }

    public void setSlotDayShort(String slotDayShort) {
        this.slotDayShort = slotDayShort;
    }

    public void setSlotTimeList(List<SlotTime> slotTimeList) {
        this.slotTimeList = slotTimeList;
    }
}
