package com.caldebex.valvirix.model;

import com.google.gson.annotations.SerializedName;

/** The return (boomerang) state of an order: whether it can be returned and the return order, if any. */
public class BoomrangResponse {
    @SerializedName("returnable")
    private boolean returnable;
    @SerializedName("returnOrderId")
    private String returnOrderId;
    @SerializedName("refundOrderId")
    private String refundOrderId;

    public boolean isReturnable() {
        return returnable;
    }

    public String getReturnOrderId() {
        return returnOrderId;
    }

    public String getRefundOrderId() {
        return refundOrderId;
    }
}
