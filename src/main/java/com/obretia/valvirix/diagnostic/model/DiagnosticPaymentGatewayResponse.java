package com.obretia.valvirix.diagnostic.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** What the payment gateway answered for an order's payment ("pg_response" of a payment record). */
public class DiagnosticPaymentGatewayResponse implements Serializable {

    @SerializedName("transactionId")
    private String transactionId;
    @SerializedName("status")
    private String status;

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
