package com.obretia.valvirix.diagnostic.model;

import java.io.Serializable;

import wd.c_2;

/**
 * One bookable slot. Every annotated value is a String, so times and dates are neither parsed nor
 * checked here.
 */
public class SlotTime implements Serializable {
    @c_2("startTime")
    private String startTime;
    @c_2("endTime")
    private String endTime;
    /**
     * Annotated "slotDay_short", with an underscore the field name drops.
     */
    @c_2("slotDay_short")
    private String slotDayShort;
    @c_2("timeRange")
    private String timeRange;
    @c_2("expectedTime")
    private String expectedTime;
    @c_2("slotDate")
    private String slotDate;
    @c_2("slotDayDate")
    private String slotDayDate;
    @c_2("slotDay")
    private String slotDay;
    @c_2("slotId")
    private String slotId;
    @c_2("state")
    private String state;
    /**
     * Annotated "state_id", kept apart from the "state" value above.
     */
    @c_2("state_id")
    private String stateId;

    /**
     * The only field without an annotation. It is not transient, so Java serialization still
     * writes it; it is false until set.
     */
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
