/*
 * Top-level Gson shape of a wallet history reply: a service status, an integer update stamp and
 * the result payload, each null when its key is absent.
 */
package com.caldebex.valvirix.model;

import models.ServiceStatus;

import com.google.gson.annotations.SerializedName;

public class WalletHistoryResponse {

    @SerializedName("updatedOn")
    private Integer updatedOn;

    @SerializedName("result")
    private WalletHistoryResponseData responseData;

    @SerializedName("serviceStatus")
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
