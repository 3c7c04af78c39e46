package com.obretia.valvirix.base.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** A product of the cart that is out of stock, or short of the quantity asked for. */
public class StockUnAvailabilityProducts implements Serializable {
    @SerializedName("product_code")
    private int productCode;
    @SerializedName("available_quantity")
    private int availableQuantity;

    public int getProductCode() {
        return productCode;
    }

    public int getAvailableQuantity() {
        return availableQuantity;
    }
}
