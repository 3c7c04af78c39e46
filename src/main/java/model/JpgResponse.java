/*
 * Gson maps the gateway's snake_case keys, such as order_id and payment_info, onto these fields.
 */
package model;

import com.google.gson.annotations.SerializedName;

/** The payment gateway's answer on a transaction: whether it was paid, and how. */
public class JpgResponse {
    /**
     * A primitive, so a reply without "success" reads as false, the same as a failed payment.
     */
    @SerializedName("success")
    private boolean success;
    @SerializedName("status")
    private String status;
    @SerializedName("message")
    private String message;
    @SerializedName("order_id")
    private String orderId;
    /**
     * Null when the reply has no payment_info object.
     */
    @SerializedName("payment_info")
    private PaymentMethodInfo paymentInfo;

    public boolean isSuccess() {
        return success;
    }

    public String getStatus() {
        return status;
    }

    public String getOrderId() {
        return orderId;
    }

    public PaymentMethodInfo getPaymentInfo() {
        return paymentInfo;
    }
}
