/*
 * Wraps the reply to a tracking request, whose "result" is a single object decoded as
 * DiagnosticOrder. The tracking steps are therefore reached through
 * getOrderTrackResult().getTrackDetailList(), which needs a null check at each step.
 */
package com.obretia.valvirix.diagnostic.model;

import com.google.gson.annotations.SerializedName;
import com.obretia.valvirix.base.model.BaseResponse;

public class DiagnosticOrderTrackResponse extends BaseResponse {

    @SerializedName("result")
    private DiagnosticOrder orderTrackResult;
    @SerializedName("updatedOn")
    private String updatedOn;

    public DiagnosticOrder getOrderTrackResult() {
        return orderTrackResult;
    }

    public String getUpdatedOn() {
        return updatedOn;
    }

    public void setOrderTrackResult(DiagnosticOrder orderTrackResult) {
        this.orderTrackResult = orderTrackResult;
    }

    public void setUpdatedOn(String updatedOn) {
        this.updatedOn = updatedOn;
    }
}
