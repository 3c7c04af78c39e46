/*
 * Response envelope that adds to BaseResponse a "result" array parsed directly into a list of
 * DealsBanner, plus an "updatedOn" string.
 */
package com.obretia.valvirix.diagnostic.model;

import com.obretia.valvirix.base.model.BaseResponse;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class DiagRewardResponse extends BaseResponse {

    /**
     * Unlike DealsBannerResponse, here "result" is the array itself rather than an object wrapping
     * "offers".
     */
    @SerializedName("result")
    private List<DealsBanner> rewardList;

    @SerializedName("updatedOn")
    private String updatedOn;

    public DiagRewardResponse() {
    }

    public List<DealsBanner> getRewardList() {
        return rewardList;
    }

    public String getUpdatedOn() {
        return updatedOn;
    }

    public void setRewardList(List<DealsBanner> rewardList) {
        this.rewardList = rewardList;
    }

    public void setUpdatedOn(String updatedOn) {
        this.updatedOn = updatedOn;
    }
}
