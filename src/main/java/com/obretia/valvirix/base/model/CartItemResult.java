package com.obretia.valvirix.base.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** A cart line the store can't fill: the product, how many were asked for and how many are left. */
public class CartItemResult implements Serializable {
    @SerializedName("product_code")
    private int productCode;
    @SerializedName("product_name")
    private String productName;
    @SerializedName("quantity")
    private int quantity;
    @SerializedName("available_quantity")
    private int availableQuantity;

    public int getProductCode() {
        return productCode;
    }

    public String getProductName() {
        return productName;
    }

    public int getQuantity() {
        return quantity;
    }

    public int getAvailableQuantity() {
        return availableQuantity;
    }
}
