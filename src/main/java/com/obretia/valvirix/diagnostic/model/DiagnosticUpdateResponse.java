/*
 * Wraps a diagnostic update reply: beyond whatever BaseResponse holds, it reads updatedOn and the
 * result object, and exposes that object under payment-named accessors.
 */
package com.obretia.valvirix.diagnostic.model;

import com.obretia.valvirix.base.model.BaseResponse;

import com.google.gson.annotations.SerializedName;

public class DiagnosticUpdateResponse extends BaseResponse {

    @SerializedName("updatedOn")
    private String updatedOn;
    @SerializedName("result")
    private DiagnosticUpdateResult paymentUpdateResult;
    /**
     * This field has no SerializedName and nothing here fills it, so it stays null until
     * setPaymentUpdateType is called; Gson would match it only by its field name.
     */
    private String paymentUpdateType;

    public DiagnosticUpdateResult getPaymentUpdateResult() {
        return paymentUpdateResult;
    }

    public String getPaymentUpdateType() {
        return paymentUpdateType;
    }

    public String getUpdatedOn() {
        return updatedOn;
    }

    public void setPaymentUpdateResult(DiagnosticUpdateResult paymentUpdateResult) {
        this.paymentUpdateResult = paymentUpdateResult;
    }

    public void setPaymentUpdateType(String paymentUpdateType) {
        this.paymentUpdateType = paymentUpdateType;
    }

    public void setUpdatedOn(String updatedOn) {
        this.updatedOn = updatedOn;
    }

}
