package com.obretia.valvirix.base.model;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

/** One order in the customer's orders list. */
public class MstarOrders {
    @SerializedName("orderId")
    private String orderId;
    @SerializedName("orderStatus")
    private String orderStatus;
    @SerializedName("orderDate")
    private String orderDate;
    @SerializedName("orderAmount")
    private BigDecimal orderAmount;

    public String getOrderId() {
        return orderId;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public String getOrderDate() {
        return orderDate;
    }

    public BigDecimal getOrderAmount() {
        return orderAmount;
    }
}
