/*
 * Carries the add-money values Gson reads from the listed keys; the order, amount and token can be
 * replaced through setters, while the customer and diagnostic ids stay as parsed.
 */
package model;

import com.google.gson.annotations.SerializedName;

/** What the add-money screen needs to top up a linked wallet: the order, the amount and the token. */
public class PaytmAddMoneyParam {
    @SerializedName("orderId")
    private String orderId;
    @SerializedName("custId")
    private String custId;
    /**
     * A primitive double, so a missing "amount" reads as 0.0 rather than null.
     */
    @SerializedName("amount")
    private double amount;
    @SerializedName("ssoToken")
    private String ssoToken;
    @SerializedName("diagnosticId")
    private String diagnosticId;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getCustId() {
        return custId;
    }

    public double getAmount() {
        return amount;
    }

    /**
     * Accepts any value, zero or negative included, with no check.
     */
    public void setAmount(double amount) {
        this.amount = amount;
    }

    public String getSsoToken() {
        return ssoToken;
    }

    public void setSsoToken(String ssoToken) {
        this.ssoToken = ssoToken;
    }

    public String getDiagnosticId() {
        return diagnosticId;
    }
}
