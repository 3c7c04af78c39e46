/*
 * Pairs an updatedOn string with a FeaturedLabDetailsResult read from the result key, on top of
 * what BaseResponse provides. A reply without result makes getLabDetailsResult return null, so
 * callers must check before reading tests or packages.
 */
package com.obretia.valvirix.diagnostic.model;

import com.obretia.valvirix.base.model.BaseResponse;

import com.google.gson.annotations.SerializedName;

public class FeaturedLabDetailsResponse extends BaseResponse {

    @SerializedName("updatedOn")
    private String updatedOn;
    @SerializedName("result")
    private FeaturedLabDetailsResult labDetailsResult;

    public FeaturedLabDetailsResult getLabDetailsResult() {
        return labDetailsResult;
    }

    public String getUpdatedOn() {
        return updatedOn;
    }

    public void setLabDetailsResult(FeaturedLabDetailsResult labDetailsResult) {
        this.labDetailsResult = labDetailsResult;
    }

    public void setUpdatedOn(String updatedOn) {
        this.updatedOn = updatedOn;
    }
}
