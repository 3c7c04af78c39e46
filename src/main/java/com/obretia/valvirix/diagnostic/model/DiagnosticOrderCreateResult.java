package com.obretia.valvirix.diagnostic.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** The "result" of an order creation: the new order's id and the amount to pay. */
public class DiagnosticOrderCreateResult implements Serializable {

    @SerializedName("orderId")
    private String orderId;
    @SerializedName("amount")
    private double amount;

    public String getOrderId() {
        return orderId;
    }

    public double getAmount() {
        return amount;
    }
}
