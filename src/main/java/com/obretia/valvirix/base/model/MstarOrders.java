/*
 * Describes one row of the orders list as Gson parses it: the same id, status, date and amount
 * keys as the order details, plus the store kind, sub-order and consultation ids, product ids and
 * an item count. It has only getters, so the object is filled only from JSON.
 */
package com.obretia.valvirix.base.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/** One order in the customer's orders list. */
public class MstarOrders implements Serializable {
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

    /**
     * These fields sit after the getters, but Gson maps them by their annotations, so their place
     * in the class does not matter.
     */
    @SerializedName("verticalType")
    private String verticalType;
    @SerializedName("subOrderId")
    private String subOrderId;
    /**
     * Null unless the JSON carries consultationId.
     */
    @SerializedName("consultationId")
    private String consultationId;
    @SerializedName("itemsList")
    private List<String> itemsList;
    /**
     * A primitive int: a missing itemCount reads as 0, not null, so a zero cannot tell an absent
     * count from a count of zero.
     */
    @SerializedName("itemCount")
    private int itemCount;

    /** Which store the order is from: medicine, diagnostics or consultation. */
    public String getVerticalType() {
        return verticalType;
    }

    public String getSubOrderId() {
        return subOrderId;
    }

    public String getConsultationId() {
        return consultationId;
    }

    /** The ids of the order's products. */
    public List<String> getItemsList() {
        return itemsList;
    }

    public int getItemCount() {
        return itemCount;
    }
}
