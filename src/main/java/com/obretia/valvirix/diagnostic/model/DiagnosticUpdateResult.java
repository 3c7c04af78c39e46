package com.obretia.valvirix.diagnostic.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** The "result" of an order or payment update: the order and its status after the update. */
public class DiagnosticUpdateResult implements Serializable {

    @SerializedName("orderId")
    private String orderId;
    @SerializedName("status")
    private String status;

    public String getOrderId() {
        return orderId;
    }

    public String getStatus() {
        return status;
    }
}
