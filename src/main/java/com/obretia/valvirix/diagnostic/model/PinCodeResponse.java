/*
 * Wraps a pin-code check reply: updatedOn plus a PinCodeResult from the result key, added to
 * BaseResponse. A missing result makes getResult return null, so callers check it before reading
 * the service flag.
 */
package com.obretia.valvirix.diagnostic.model;

import com.obretia.valvirix.base.model.BaseResponse;

import com.google.gson.annotations.SerializedName;

public class PinCodeResponse extends BaseResponse {

    @SerializedName("updatedOn")
    private String updatedOn;
    @SerializedName("result")
    private PinCodeResult result;

    public PinCodeResult getResult() {
        return result;
    }

    public String getUpdatedOn() {
        return updatedOn;
    }

    public void setResult(PinCodeResult result) {
        this.result = result;
    }

    public void setUpdatedOn(String updatedOn) {
        this.updatedOn = updatedOn;
    }
}
