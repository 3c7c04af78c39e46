package com.obretia.valvirix.base.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** A product the server added to the cart for a refill order, and how many of it. */
public class MStarAddedProductsResult implements Serializable {
    @SerializedName("product_code")
    private int productCode;
    @SerializedName("quantity")
    private int quantity;

    public int getProductCode() {
        return productCode;
    }

    public int getQuantity() {
        return quantity;
    }
}
