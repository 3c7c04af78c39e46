/*
 * Read-only holder that Gson fills from four snake_case keys; every value, the date and amount
 * included, stays a String as sent, with no parsing.
 */
package com.obretia.valvirix.base.model;

import com.google.gson.annotations.SerializedName;

/** One archived order: its id, date, amount and the address of its invoice. */
public class ArchiveInvoiceDetails {
    @SerializedName("order_id")
    private String orderId;
    @SerializedName("order_date")
    private String orderDate;
    /**
     * Kept as text, so any sum or sort needs the caller to parse it first.
     */
    @SerializedName("order_amount")
    private String orderAmount;
    @SerializedName("invoice_url")
    private String invoiceUrl;

    public String getOrderId() {
        return orderId;
    }

    public String getOrderDate() {
        return orderDate;
    }

    public String getOrderAmount() {
        return orderAmount;
    }

    public String getInvoiceUrl() {
        return invoiceUrl;
    }
}
