package com.obretia.valvirix.base.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** The product a delivery estimate was asked for. */
public class DeliveryEstimateProductDetail implements Serializable {

    @SerializedName("productCode")
    private int productCode;
    @SerializedName("quantity")
    private int quantity;

    public int getProductCode() {
        return productCode;
    }

    public int getQuantity() {
        return quantity;
    }

    @SerializedName("expiry_date")
    private String expiryDate;

    /** The expiry date of the stock that would be sent, as yyyy-MM-dd. */
    public String getExpiryDate() {
        return expiryDate;
    }
}
