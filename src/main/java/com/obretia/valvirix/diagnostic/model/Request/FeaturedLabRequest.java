/*
 * Carries one pin code, written under the lowercase key "pincode"; it has a setter only.
 */
package com.obretia.valvirix.diagnostic.model.Request;

import com.google.gson.annotations.SerializedName;

public class FeaturedLabRequest {
    @SerializedName("pincode")
    private String pinCode;

    public void setPinCode(String pinCode) {
        this.pinCode = pinCode;
    }
}
