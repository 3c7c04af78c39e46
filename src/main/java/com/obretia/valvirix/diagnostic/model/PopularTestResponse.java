/*
 * Wraps the popular-tests reply: updatedOn plus a PopularTestResult from the result key, on top of
 * BaseResponse. An absent result makes getPopularTestResult return null.
 */
package com.obretia.valvirix.diagnostic.model;

import com.obretia.valvirix.base.model.BaseResponse;

import com.google.gson.annotations.SerializedName;

public class PopularTestResponse extends BaseResponse {

    @SerializedName("updatedOn")
    private String updatedOn;
    @SerializedName("result")
    private PopularTestResult popularTestResult;

    public PopularTestResult getPopularTestResult() {
        return popularTestResult;
    }

    public String getUpdatedOn() {
        return updatedOn;
    }

    /**
     * Stores the given reference as is, without copying it.
     */
    public void setPopularTestResult(PopularTestResult popularTestResult) {
        this.popularTestResult = popularTestResult;
    }

    public void setUpdatedOn(String updatedOn) {
        this.updatedOn = updatedOn;
    }
}
