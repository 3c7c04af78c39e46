/*
 * Pairs a pin code, keyed "pincode", with an int lab id; both are set-only, and an unset lab id is
 * sent as 0.
 */
package com.obretia.valvirix.diagnostic.model.Request;

import com.google.gson.annotations.SerializedName;

public class PinCodeServiceCheckRequest {
    @SerializedName("pincode")
    private String pinCode;
    @SerializedName("labId")
    private int labId;

    public void setLabId(int labId) {
        this.labId = labId;
    }

    public void setPinCode(String pinCode) {
        this.pinCode = pinCode;
    }
}
