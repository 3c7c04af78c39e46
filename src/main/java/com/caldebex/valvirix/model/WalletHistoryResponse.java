package com.caldebex.valvirix.model;

import com.obretia.valvirix.base.model.ServiceStatus;

import kd.c_2;

public class WalletHistoryResponse {

    /**
     * This is a boxed Integer, so it can be null. Each transaction's updatedOn is a String
     * instead.
     */
    @c_2("updatedOn")
    private Integer updatedOn;

    @c_2("result")
    private WalletHistoryResponseData responseData;

    @c_2("serviceStatus")
    private ServiceStatus status;

    public WalletHistoryResponseData getResponseData() {
        return responseData;
    }

    public ServiceStatus getStatus() {
        return status;
    }

    public Integer getUpdatedOn() {
        return updatedOn;
    }
}
