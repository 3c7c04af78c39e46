package com.obretia.valvirix.diagnostic.model.Request;

import wd.c_2;

/**
 * Setters only; labId stays 0 until set.
 */
public class PinCodeServiceCheckRequest {
    @c_2("pincode")
    private String pinCode;
    @c_2("labId")
    private int labId;

    public void setLabId(int labId) {
        this.labId = labId;
    }

    public void setPinCode(String pinCode) {
        this.pinCode = pinCode;
    }
}
