/*
 * Holds one shipment of an order, filled by Gson from the JSON keys named in the annotations; it
 * has no setters, so its values come only from parsing, and any absent key reads as null.
 */
package com.obretia.valvirix.base.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/** One shipment of an order: its id, status and medicines. */
public class MstarOrderDetail implements Serializable {
    @SerializedName("orderId")
    private String orderId;
    @SerializedName("orderStatus")
    private String orderStatus;
    /**
     * Each line carries its own price, so a shipment's lines can be priced one by one.
     */
    @SerializedName("drugDetails")
    private List<MstarDrugDetail> drugDetails;

    public String getOrderId() {
        return orderId;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public List<MstarDrugDetail> getDrugDetails() {
        return drugDetails;
    }
}
