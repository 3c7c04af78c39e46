package com.obretia.valvirix.base.model;

import com.google.gson.annotations.SerializedName;

/** The place a pincode belongs to, as the address server answers it. */
public class GetCityStateFromPinCodeResult {

    @SerializedName("city")
    private String district;
    @SerializedName("state")
    private String state_name;

    public String getDistrict() {
        return district;
    }

    public String getState_name() {
        return state_name;
    }
}
