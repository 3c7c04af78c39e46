package com.obretia.valvirix.base.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One order of a member's health-record timeline: its id, its kind ("Consultation",
 * "Diagnostic" or a store order), the member it belongs to, and its documents.
 */
public class FNFTimeLineOrdersDetails {
    @SerializedName("order_id")
    private String orderId;
    @SerializedName("order_type")
    private String orderType;
    @SerializedName("member_id")
    private String memberId;
    @SerializedName("order_date")
    private String orderDate;
    @SerializedName("records")
    private List<FNFTimeLineRecordsDetails> records;

    public String getOrderId() {
        return orderId;
    }

    public String getOrderType() {
        return orderType;
    }

    public String getMemberId() {
        return memberId;
    }

    public String getOrderDate() {
        return orderDate;
    }

    public List<FNFTimeLineRecordsDetails> getRecords() {
        return records;
    }
}
