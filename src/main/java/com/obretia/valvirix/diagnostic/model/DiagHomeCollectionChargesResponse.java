/*
 * Response envelope whose "result" object is parsed as DiagRewardDetailResult, the same type
 * DiagRewardDetailResponse uses. Both responses therefore share one mapping for the reward, info,
 * HomeCollection and availability fields, with "updatedOn" beside it.
 */
package com.obretia.valvirix.diagnostic.model;

import com.obretia.valvirix.base.model.BaseResponse;

import com.google.gson.annotations.SerializedName;

public class DiagHomeCollectionChargesResponse extends BaseResponse {

    /**
     * Changing DiagRewardDetailResult also changes how this response is parsed.
     */
    @SerializedName("result")
    private DiagRewardDetailResult diagRewardDetailResult;

    @SerializedName("updatedOn")
    private String updatedOn;

    public DiagHomeCollectionChargesResponse() {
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
