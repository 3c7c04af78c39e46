package com.obretia.valvirix.base.model;

import com.google.gson.annotations.SerializedName;

/** The store server's answer with the customer's scratch cards. */
public class ScratchCardResponse {
    @SerializedName("status")
    private String status;
    @SerializedName("result")
    private ScratchCardResult result;

    public String getStatus() {
        return status;
    }

    public ScratchCardResult getResult() {
        return result;
    }
}
