package com.obretia.valvirix.diagnostic.model;

import com.obretia.valvirix.base.model.ServiceStatus;
import com.obretia.valvirix.diagnostic.model.Request.ShowCouponResult;

import wd.c_2;

/**
 * Not Serializable, unlike TestDetailResponse, which carries a similar serviceStatus.
 */
public class ShowCouponResponse {

    @c_2("result")
    private ShowCouponResult result;
    @c_2("serviceStatus")
    private ServiceStatus serviceStatus;
    /**
     * A long here, while TestDetailResponse and TimeSlotResponse keep updatedOn as a String.
     */
    @c_2("updatedOn")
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
