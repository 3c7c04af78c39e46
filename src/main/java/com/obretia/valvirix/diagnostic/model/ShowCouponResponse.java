/*
 * Wraps a ShowCouponResult with a service status and an updatedOn value, which Gson fills from
 * "result", "serviceStatus" and "updatedOn".
 */
package com.obretia.valvirix.diagnostic.model;

import models.ServiceStatus;
import com.obretia.valvirix.diagnostic.model.Request.ShowCouponResult;

import com.google.gson.annotations.SerializedName;

public class ShowCouponResponse {

    @SerializedName("result")
    private ShowCouponResult result;
    @SerializedName("serviceStatus")
    private ServiceStatus serviceStatus;
    /**
     * A long here, while TestDetailResponse and TimeSlotResponse hold the same key as a String; a
     * missing key leaves it 0.
     */
    @SerializedName("updatedOn")
    private long updatedOn;

    public ShowCouponResult getResult() {
        return result;
    }

    public ServiceStatus getServiceStatus() {
        return serviceStatus;
    }

    public long getUpdatedOn() {
        return updatedOn;
    }

    public void setResult(ShowCouponResult result) {
        this.result = result;
    }

    public void setServiceStatus(ServiceStatus serviceStatus) {
        this.serviceStatus = serviceStatus;
    }

    public void setUpdatedOn(long updatedOn) {
        this.updatedOn = updatedOn;
    }
}
