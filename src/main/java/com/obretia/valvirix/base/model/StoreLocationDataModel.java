package com.obretia.valvirix.base.model;

import com.google.gson.annotations.SerializedName;

/** One store of the store locator: its name, address and coordinates (as the server sends them, text). */
public class StoreLocationDataModel {

    @SerializedName("site_name")
    private String siteName;
    @SerializedName("address")
    private String address;
    @SerializedName("latitude")
    private String latitute;
    @SerializedName("longitude")
    private String longitute;

    public String getSiteName() {
        return siteName;
    }

    public String getAddress() {
        return address;
    }

    public String getLatitute() {
        return latitute;
    }

    public String getLongitute() {
        return longitute;
    }
}
