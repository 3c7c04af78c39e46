/*
 * Carries payment-completion data for an order: amounts, the payment gateway response,
 * identifiers, status and payment mode. Most fields use the same snake_case JSON keys as their
 * Java names, and the gateway response is nested under "pg_response".
 */
package com.obretia.valvirix.diagnostic.model.Request;

import com.obretia.valvirix.diagnostic.model.DiagnosticPaymentGatewayResponse;

import com.google.gson.annotations.SerializedName;

public class DiagnosticPaymentCreateRequest {
    @SerializedName("orderId")
    private String orderId;
    /**
     * paid_amount, nmscash_amount and amount are separate doubles; nothing here derives one from
     * another, so each must be set on its own to be sent with a real value.
     */
    @SerializedName("paid_amount")
    private double paid_amount;
    @SerializedName("nmscash_amount")
    private double nmscash_amount;
    /**
     * A primitive boolean, so it is sent as false when never set.
     */
    @SerializedName("nmscash")
    private boolean nmscash;
    @SerializedName("amount")
    private double amount;
    /**
     * Held under a different Java name than its "pg_response" key, and it has a setter but no
     * getter.
     */
    @SerializedName("pg_response")
    private DiagnosticPaymentGatewayResponse paymentGatewayResponse;
    @SerializedName("userId")
    private String userId;
    @SerializedName("paymentId")
    private String paymentId;
    @SerializedName("pg")
    private String pg;
    @SerializedName("status")
    private String status;
    @SerializedName("paymentMode")
    private String paymentMode;

    /**
     * Getters exist only for the two amount fields, the nmscash flag, paymentMode and pg; the
     * other fields can only be written from Java.
     */
    public double getNmscash_amount() {
        return nmscash_amount;
    }

    public double getPaid_amount() {
        return paid_amount;
    }

    public String getPaymentMode() {
        return paymentMode;
    }

    public String getPg() {
        return pg;
    }

    public boolean isNmscash() {
        return nmscash;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setNmscash(boolean nmscash) {
        this.nmscash = nmscash;
    }

    public void setNmscash_amount(double nmscash_amount) {
        this.nmscash_amount = nmscash_amount;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setPaid_amount(double paid_amount) {
        this.paid_amount = paid_amount;
    }

    public void setPaymentGatewayResponse(DiagnosticPaymentGatewayResponse paymentGatewayResponse) {
        this.paymentGatewayResponse = paymentGatewayResponse;
    }

    public void setPaymentId(String paymentId) {
        this.paymentId = paymentId;
    }

    public void setPaymentMode(String paymentMode) {
        this.paymentMode = paymentMode;
    }

    public void setPg(String pg) {
        this.pg = pg;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
