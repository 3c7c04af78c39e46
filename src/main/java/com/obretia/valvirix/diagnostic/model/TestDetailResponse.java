package com.obretia.valvirix.diagnostic.model;

import com.obretia.valvirix.base.model.ServiceStatus;

import java.io.Serializable;

import wd.c_2;

/**
 * Wraps a TestResult with its serviceStatus. It is Serializable, so the result goes along when an
 * instance is serialized.
 */
public class TestDetailResponse implements Serializable {
    @c_2("serviceStatus")
    private ServiceStatus serviceStatus;
    @c_2("result")
    private TestResult result;
    /**
     * A String here, but a long in ShowCouponResponse.
     */
    @c_2("updatedOn")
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
