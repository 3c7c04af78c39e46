package com.obretia.valvirix.base.model;

import com.google.gson.annotations.SerializedName;

/** One order status that the orders list can be filtered by: its key and the name shown. */
public class MstarStatusItem {
    @SerializedName("status")
    private String status;
    @SerializedName("displayName")
    private String displayName;

    public MstarStatusItem() {
    }

    public MstarStatusItem(String status, String displayName) {
        this.status = status;
        this.displayName = displayName;
    }

    public String getStatus() {
        return status;
    }

    public String getDisplayName() {
        return displayName;
    }
}
