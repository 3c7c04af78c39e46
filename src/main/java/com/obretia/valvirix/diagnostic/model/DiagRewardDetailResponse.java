/*
 * Response envelope that adds to BaseResponse a "result" object parsed into DiagRewardDetailResult
 * and an "updatedOn" string.
 */
package com.obretia.valvirix.diagnostic.model;

import com.obretia.valvirix.base.model.BaseResponse;

import com.google.gson.annotations.SerializedName;

public class DiagRewardDetailResponse extends BaseResponse {

    /**
     * This is the same result type DiagHomeCollectionChargesResponse uses; it is null if "result"
     * is absent.
     */
    @SerializedName("result")
    private DiagRewardDetailResult diagRewardDetailResult;

    @SerializedName("updatedOn")
    private String updatedOn;

    public DiagRewardDetailResponse() {
    }

    public DiagRewardDetailResult getDiagRewardDetailResult() {
        return diagRewardDetailResult;
    }

    public String getUpdatedOn() {
        return updatedOn;
    }

    public void setDiagRewardDetailResult(DiagRewardDetailResult diagRewardDetailResult) {
        this.diagRewardDetailResult = diagRewardDetailResult;
    }

    public void setUpdatedOn(String updatedOn) {
        this.updatedOn = updatedOn;
    }
}
