/*
 * Reads a search reply whose result key is an array of Test items, kept with updatedOn alongside
 * the BaseResponse data. An empty array gives an empty list, while an absent or null result gives
 * null.
 */
package com.obretia.valvirix.diagnostic.model;

import com.obretia.valvirix.base.model.BaseResponse;
import com.obretia.valvirix.base.model.Test;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class SearchDataResponse extends BaseResponse {

    @SerializedName("updatedOn")
    private String updatedOn;
    @SerializedName("result")
    private List<Test> result;

    public List<Test> getResult() {
        return result;
    }

    public String getUpdatedOn() {
        return updatedOn;
    }

    public void setResult(List<Test> result) {
        this.result = result;
    }

    public void setUpdatedOn(String updatedOn) {
        this.updatedOn = updatedOn;
    }
}
