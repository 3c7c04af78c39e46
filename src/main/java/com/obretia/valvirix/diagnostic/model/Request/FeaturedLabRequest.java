package com.obretia.valvirix.diagnostic.model.Request;

import wd.c_2;

/**
 * Holds only pinCode, annotated "pincode"; it can be set, not read.
 */
public class FeaturedLabRequest {
    @c_2("pincode")
    private String pinCode;

    public void setPinCode(String pinCode) {
        this.pinCode = pinCode;
    }
}
