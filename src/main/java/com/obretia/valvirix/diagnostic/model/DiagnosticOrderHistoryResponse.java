/*
 * Wraps an order-history reply whose "result" is a JSON array, with each element decoded into a
 * full DiagnosticOrder in array order, while "updatedOn" stays a raw string. A missing result
 * leaves the list null, not empty.
 */
package com.obretia.valvirix.diagnostic.model;

import com.google.gson.annotations.SerializedName;
import com.obretia.valvirix.base.model.BaseResponse;

import java.util.List;

public class DiagnosticOrderHistoryResponse extends BaseResponse {

    @SerializedName("result")
    private List<DiagnosticOrder> orderResultList;
    @SerializedName("updatedOn")
    private String updatedOn;

    public List<DiagnosticOrder> getOrderResultList() {
        return orderResultList;
    }

    public String getUpdatedOn() {
        return updatedOn;
    }

    public void setOrderResultList(List<DiagnosticOrder> orderResultList) {
        this.orderResultList = orderResultList;
    }

    public void setUpdatedOn(String updatedOn) {
        this.updatedOn = updatedOn;
    }
}
