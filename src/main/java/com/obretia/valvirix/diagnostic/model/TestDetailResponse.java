/*
 * Wraps a TestResult with a service status and an updatedOn string, each read by Gson from the
 * matching key.
 */
package com.obretia.valvirix.diagnostic.model;

import models.ServiceStatus;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class TestDetailResponse implements Serializable {
    @SerializedName("serviceStatus")
    private ServiceStatus serviceStatus;
    /**
     * Null when the response has no "result" key.
     */
    @SerializedName("result")
    private TestResult result;
    /**
     * Kept as a String here, whereas ShowCouponResponse reads updatedOn as a long.
     */
    @SerializedName("updatedOn")
    private String updatedOn;

    public TestResult getResult() {
        return result;
    }

    public ServiceStatus getServiceStatus() {
        return serviceStatus;
    }

    public String getUpdatedOn() {
        return updatedOn;
    }

    public void setResult(TestResult result) {
        this.result = result;
    }

    public void setServiceStatus(ServiceStatus serviceStatus) {
        this.serviceStatus = serviceStatus;
    }

    public void setUpdatedOn(String updatedOn) {
        this.updatedOn = updatedOn;
    }
}
