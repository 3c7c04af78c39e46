/*
 * Gson model for a health store category reply: a status string and a result holding the category
 * list, each null when its key is absent.
 */
package com.obretia.valvirix.base.model;

import com.google.gson.annotations.SerializedName;
public class HealthStoreCategoryResponse {
    @SerializedName("result")
    private HealthStoreCategoryResult result;
    @SerializedName("status")
    private String status;

    public HealthStoreCategoryResult getResult() {
        return result;
    }

    public void setResult(HealthStoreCategoryResult result) {
        this.result = result;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

}
