/*
 * Wraps the lab-selection reply: updatedOn plus a SelectLabResult from the result key, on top of
 * BaseResponse. When result is absent, getSelectLabResult returns null, so callers check it before
 * use.
 */
package com.obretia.valvirix.diagnostic.model;

import com.obretia.valvirix.base.model.BaseResponse;

import com.google.gson.annotations.SerializedName;

public class SelectLabResponse extends BaseResponse {

    @SerializedName("updatedOn")
    private String updatedOn;
    @SerializedName("result")
    private SelectLabResult selectLabResult;

    public SelectLabResult getSelectLabResult() {
        return selectLabResult;
    }

    public String getUpdatedOn() {
        return updatedOn;
    }

    public void setSelectLabResult(SelectLabResult selectLabResult) {
        this.selectLabResult = selectLabResult;
    }

    public void setUpdatedOn(String updatedOn) {
        this.updatedOn = updatedOn;
    }
}
