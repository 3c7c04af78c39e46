package com.obretia.valvirix.diagnostic.model.Request;

import wd.c_2;

public class DiagnosticCouponDetails {
    @c_2("coupon")
    private String coupon;
    /**
     * Annotated "details", but read and written through getDiagnosticApplyCouponRequest and its
     * setter.
     */
    @c_2("details")
    private DiagnosticApplyCouponRequest details;
    /**
     * userId is an int here, while the other requests hold it as a String.
     */
    @c_2("userId")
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
