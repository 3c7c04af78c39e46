package com.obretia.valvirix.diagnostic.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A payment made for a diagnostic order: the "result" of payment creation and an order's
 * "payments".
 */
public class DiagnosticPaymentCreateResult implements Serializable {

    @SerializedName("paymentId")
    private String paymentId;
    @SerializedName("orderId")
    private String orderId;
    @SerializedName("amount")
    private String amount;
    @SerializedName("status")
    private String status;

    public String getPaymentId() {
        return paymentId;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getAmount() {
        return amount;
    }

    public String getStatus() {
        return status;
    }
}
