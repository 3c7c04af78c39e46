package com.obretia.valvirix.base.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** A booked consultation: its id and what it costs. */
public class BookingResult implements Serializable {

    @SerializedName("id")
    private String id;
    @SerializedName("total_amount")
    private Double totalAmount;

    public String getId() {
        return id;
    }

    public Double getTotalAmount() {
        return totalAmount;
    }
}
