/*
 * Response envelope for the offers request: it keeps BaseResponse's fields and adds a "result"
 * object parsed into DealsBannerResult (a title and the list of offers), plus an "updatedOn"
 * string.
 */
package com.obretia.valvirix.diagnostic.model;

import com.obretia.valvirix.base.model.BaseResponse;

import com.google.gson.annotations.SerializedName;

public class DealsBannerResponse extends BaseResponse {

    /**
     * The JSON key "result" holds an object, not an array; it is null when that key is missing.
     */
    @SerializedName("result")
    private DealsBannerResult dealsBannerResult;

    @SerializedName("updatedOn")
    private String updatedOn;

    public DealsBannerResponse() {
    }

    public DealsBannerResult getDealsBannerResult() {
        return dealsBannerResult;
    }

    public String getUpdatedOn() {
        return updatedOn;
    }

    public void setDealsBannerResult(DealsBannerResult dealsBannerResult) {
        this.dealsBannerResult = dealsBannerResult;
    }

    public void setUpdatedOn(String updatedOn) {
        this.updatedOn = updatedOn;
    }
}
