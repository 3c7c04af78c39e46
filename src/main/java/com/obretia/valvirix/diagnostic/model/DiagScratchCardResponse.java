/*
 * Response envelope that adds to BaseResponse a "result" array of integers and an "updatedOn"
 * string.
 */
package com.obretia.valvirix.diagnostic.model;

import com.obretia.valvirix.base.model.BaseResponse;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class DiagScratchCardResponse extends BaseResponse {
    /**
     * Elements are boxed Integer, so a JSON null inside the array becomes a null element rather
     * than 0.
     */
    @SerializedName("result")
    private List<Integer> scratchCardList;

    @SerializedName("updatedOn")
    private String updatedOn;

    public DiagScratchCardResponse() {
    }

    public List<Integer> getScratchCardList() {
        return scratchCardList;
    }

    public String getUpdatedOn() {
        return updatedOn;
    }

    public void setUpdatedOn(String updatedOn) {
        this.updatedOn = updatedOn;
    }
}
