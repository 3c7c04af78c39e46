package com.obretia.valvirix.base.model;

import kd.c_2;

/**
 * Both status and result may be null, so callers must check them before use.
 */
public class HealthStoreCategoryResponse {
    @c_2("result")
    private HealthStoreCategoryResult result;
    @c_2("status")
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
