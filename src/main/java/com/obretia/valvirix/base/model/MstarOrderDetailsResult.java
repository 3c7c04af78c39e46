/*
 * Carries a whole order as Gson parses it: the top-level id, status, date and amount, the
 * shipments it was split into, the lines that were cancelled, maps of image URLs and the
 * prescription ids. It has only getters, so its values come only from the JSON, and any absent
 * key, lists included, reads as null.
 */
package com.obretia.valvirix.base.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

/** An order's details as the orders server gives them: its shipments, cancelled lines and prescriptions. */
public class MstarOrderDetailsResult implements Serializable {
    @SerializedName("orderId")
    private String orderId;
    @SerializedName("orderStatus")
    private String orderStatus;
    @SerializedName("orderDate")
    private String orderDate;
    /**
     * BigDecimal keeps the amount exact, so totals compare and format without floating-point
     * rounding.
     */
    @SerializedName("orderAmount")
    private BigDecimal orderAmount;
    /**
     * The JSON key is the lower-case "orderdetail", unlike its neighbours; the annotation names
     * the key, so renaming the field does not change parsing.
     */
    @SerializedName("orderdetail")
    private List<MstarOrderDetail> orderdetail;
    @SerializedName("canceledItemsDetails")
    private List<MstarDrugDetail> canceledItemsDetails;
    /**
     * Each map is one JSON object of string keys to string values, and this class fixes no
     * particular keys.
     */
    @SerializedName("drugImageUrlList")
    private List<Map<String, String>> drugImageUrlList;
    /**
     * A list despite the singular name, so one order can hold several prescription ids.
     */
    @SerializedName("rxId")
    private List<String> rxId;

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

    public List<MstarOrderDetail> getOrderdetail() {
        return orderdetail;
    }

    public List<MstarDrugDetail> getCanceledItemsDetails() {
        return canceledItemsDetails;
    }

    public List<Map<String, String>> getDrugImageUrlList() {
        return drugImageUrlList;
    }

    public List<String> getRxId() {
        return rxId;
    }
}
