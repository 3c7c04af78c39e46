package com.obretia.valvirix.diagnostic.model;

import com.obretia.valvirix.base.model.BaseResponse;

import wd.c_2;

/**
 * Adds result and a String updatedOn to what BaseResponse already carries.
 */
public class TimeSlotResponse extends BaseResponse {
    @c_2("result")
    private TimeSlotResult result;
    @c_2("updatedOn")
    private String updatedOn;

    public TimeSlotResult getResult() {
        return result;
    }

    public String getUpdatedOn() {
        return updatedOn;
    }

    public void setResult(TimeSlotResult result) {
        this.result = result;
    }

    public void setUpdatedOn(String updatedOn) {
        this.updatedOn = updatedOn;
    }
}
