/*
 * Wraps a coupon code and an int user id around a nested apply-coupon payload, which Gson writes
 * under the key "details".
 */
package com.obretia.valvirix.diagnostic.model.Request;

import com.google.gson.annotations.SerializedName;

public class DiagnosticCouponDetails {
    @SerializedName("coupon")
    private String coupon;
    /**
     * The accessor pair for this field is named after its type, not after its "details" JSON key.
     */
    @SerializedName("details")
    private DiagnosticApplyCouponRequest details;
    /**
     * An int, so a missing or null "userId" leaves it 0.
     */
    @SerializedName("userId")
    private int userId;

    public String getCoupon() {
        return coupon;
    }

    public DiagnosticApplyCouponRequest getDiagnosticApplyCouponRequest() {
        return details;
    }

    public int getUserId() {
        return userId;
    }

    public void setCoupon(String coupon) {
        this.coupon = coupon;
    }

    public void setDiagnosticApplyCouponRequest(DiagnosticApplyCouponRequest diagnosticApplyCouponRequest) {
        this.details = diagnosticApplyCouponRequest;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
