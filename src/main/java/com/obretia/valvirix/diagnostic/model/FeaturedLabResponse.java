/*
 * Reads a lab listing in which the result key is a JSON array mapped to a List of LabDescription,
 * alongside the updatedOn string. An absent or null result makes getLabList return null, not an
 * empty list.
 */
package com.obretia.valvirix.diagnostic.model;

import com.obretia.valvirix.base.model.BaseResponse;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class FeaturedLabResponse extends BaseResponse {

    @SerializedName("updatedOn")
    private String updatedOn;

    @SerializedName("result")
    private List<LabDescription> labList;

    public List<LabDescription> getLabList() {
        return labList;
    }

    public String getUpdatedOn() {
        return updatedOn;
    }

    public void setLabList(List<LabDescription> labList) {
        this.labList = labList;
    }

    public void setUpdatedOn(String updatedOn) {
        this.updatedOn = updatedOn;
    }
}
