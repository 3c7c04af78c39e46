package com.obretia.valvirix.base.model;

/**
 * Posted on the event bus when a consultation's payment ends: whether it was paid, and the coupon
 * the user had applied (as JSON), so the consultation screens can restore it.
 */
public class ConsultationEvent {
    private boolean status;
    private String coupon;

    public boolean getStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public String getCoupon() {
        return coupon;
    }

    public void setCoupon(String coupon) {
        this.coupon = coupon;
    }

    /** How the consultation was paid for. */
    @com.google.gson.annotations.SerializedName("payment_mode")
    private String paymentMode;

    public String getPaymentMode() {
        return paymentMode;
    }

    public void setPaymentMode(String paymentMode) {
        this.paymentMode = paymentMode;
    }
}
