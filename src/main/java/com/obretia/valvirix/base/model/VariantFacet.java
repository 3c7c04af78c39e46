package com.obretia.valvirix.base.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** One value of a product's variant (a size, a flavour) and the product that has it. */
public class VariantFacet implements Serializable {
    @SerializedName("value")
    private String value;
    @SerializedName("product_code")
    private int productCode;
    @SerializedName("in_stock")
    private boolean inStock = true;

    public String getValue() {
        return value;
    }

    public int getProductCode() {
        return productCode;
    }

    public boolean isInStock() {
        return inStock;
    }
}
