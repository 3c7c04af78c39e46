/*
 * Wraps the reply to creating an order. The "result" object is decoded into
 * DiagnosticOrderCreateResult, and "updatedOn" is kept as a raw string, alongside whatever
 * BaseResponse carries.
 */
package com.obretia.valvirix.diagnostic.model;

import com.google.gson.annotations.SerializedName;
import com.obretia.valvirix.base.model.BaseResponse;

public class DiagnosticOrderCreateResponse extends BaseResponse {

    @SerializedName("result")
    private DiagnosticOrderCreateResult orderCreateResult;
    @SerializedName("updatedOn")
    private String updateOn;

    public DiagnosticOrderCreateResult getOrderCreateResult() {
        return orderCreateResult;
    }

    public String getUpdateOn() {
        return updateOn;
    }

    public void setOrderCreateResult(DiagnosticOrderCreateResult orderCreateResult) {
        this.orderCreateResult = orderCreateResult;
    }

    public void setUpdateOn(String updateOn) {
        this.updateOn = updateOn;
    }
}
