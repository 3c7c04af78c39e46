package com.obretia.valvirix.base.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** One month of a member's health-record timeline and its orders. */
public class FNFTimeLineResponse {
    @SerializedName("month")
    private String month;
    @SerializedName("orders")
    private List<FNFTimeLineOrdersDetails> orders;

    public String getMonth() {
        return month;
    }

    public List<FNFTimeLineOrdersDetails> getOrders() {
        return orders;
    }

    public FNFTimeLineResponse() {
    }

    /** A month with only some of its orders (the timeline's filter). */
    public FNFTimeLineResponse(String month, List<FNFTimeLineOrdersDetails> orders) {
        this.month = month;
        this.orders = orders;
    }
}
