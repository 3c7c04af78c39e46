package com.obretia.valvirix.base.model;

import com.google.gson.annotations.SerializedName;

/** One of the customer's past prescriptions: its id, its name, its date and its image. */
public class MstarMyPrescription {
    @SerializedName("rx_id")
    private String rxId;
    @SerializedName("rx_name")
    private String rxName;
    @SerializedName("rx_date")
    private String rxDate;
    @SerializedName("rx_image_url")
    private String rxImageUrl;

    public String getRxId() {
        return rxId;
    }

    public String getRxName() {
        return rxName;
    }

    public String getRxDate() {
        return rxDate;
    }

    public String getRxImageUrl() {
        return rxImageUrl;
    }
}
