/*
 * Describes one time slot: start and end times, day and date forms, a time range, an expected
 * time, a slot id and a state, all kept as strings from the JSON. Besides these server fields it
 * carries a checked flag, toggled through setChecked and read through isChecked. Every field is a
 * String or a boolean, so a SlotTime can pass through Java serialization as well as JSON.
 */
package com.obretia.valvirix.diagnostic.model;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class SlotTime implements Serializable {
    /**
     * Times and dates are plain strings, and nothing here parses or validates their format, so any
     * ordering or comparison happens outside this class.
     */
    @SerializedName("startTime")
    private String startTime;
    @SerializedName("endTime")
    private String endTime;
    /**
     * The JSON keys slotDay_short and state_id use snake_case, while the Java fields are camel
     * case.
     */
    @SerializedName("slotDay_short")
    private String slotDayShort;
    @SerializedName("timeRange")
    private String timeRange;
    @SerializedName("expectedTime")
    private String expectedTime;
    @SerializedName("slotDate")
    private String slotDate;
    @SerializedName("slotDayDate")
    private String slotDayDate;
    @SerializedName("slotDay")
    private String slotDay;
    @SerializedName("slotId")
    private String slotId;
    @SerializedName("state")
    private String state;
    @SerializedName("state_id")
    private String stateId;

    private boolean checked;

    public String getEndTime() {
        return endTime;
    }

    public String getExpectedTime() {
        return expectedTime;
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

    public String getSlotId() {
        return slotId;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getState() {
        return state;
    }

    public String getStateId() {
        return stateId;
    }

    public String getTimeRange() {
        return timeRange;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setExpectedTime(String expectedTime) {
        this.expectedTime = expectedTime;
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

    public void setSlotId(String slotId) {
        this.slotId = slotId;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setStateId(String stateId) {
        this.stateId = stateId;
    }

    public void setTimeRange(String timeRange) {
        this.timeRange = timeRange;
    }
}
