/*
 * Wraps the reply to creating a payment: "result" is decoded as DiagnosticPaymentCreateResult, the
 * same type DiagnosticOrder holds under "payments", and "updatedOn" stays a raw string.
 */
package com.obretia.valvirix.diagnostic.model;

import com.google.gson.annotations.SerializedName;
import com.obretia.valvirix.base.model.BaseResponse;

public class DiagnosticPaymentCreateResponse extends BaseResponse {

    @SerializedName("result")
    private DiagnosticPaymentCreateResult result;
    @SerializedName("updatedOn")
    private String updatedOn;

    public DiagnosticPaymentCreateResult getResult() {
        return result;
    }

    public String getUpdatedOn() {
        return updatedOn;
    }

    public void setResult(DiagnosticPaymentCreateResult result) {
        this.result = result;
    }

    public void setUpdatedOn(String updatedOn) {
        this.updatedOn = updatedOn;
    }
}
