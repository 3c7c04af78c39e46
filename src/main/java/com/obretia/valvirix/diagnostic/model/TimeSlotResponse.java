/*
 * Extends BaseResponse with a TimeSlotResult under "result" and an updatedOn string, both set by
 * Gson from the response.
 */
package com.obretia.valvirix.diagnostic.model;

import com.obretia.valvirix.base.model.BaseResponse;

import com.google.gson.annotations.SerializedName;

public class TimeSlotResponse extends BaseResponse {
    @SerializedName("result")
    private TimeSlotResult result;
    /**
     * A String here, unlike the long updatedOn in ShowCouponResponse.
     */
    @SerializedName("updatedOn")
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
