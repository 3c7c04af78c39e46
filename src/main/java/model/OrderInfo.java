/*
 * Holds the order a payment belongs to as three fixed strings, set once in the constructor and
 * Serializable so it can be passed along with the payment.
 */
package model;

import java.io.Serializable;

/**
 * The order a payment is for: its id, billing category and details.
 */
public class OrderInfo implements Serializable {
    private final String orderId;
    private final String billingCategory;
    private final String orderDetails;

    /**
     * Takes each value as given without checks, so null arguments stay null.
     */
    public OrderInfo(String orderId, String billingCategory, String orderDetails) {
        this.orderId = orderId;
        this.billingCategory = billingCategory;
        this.orderDetails = orderDetails;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getBillingCategory() {
        return billingCategory;
    }

    public String getOrderDetails() {
        return orderDetails;
    }
}
