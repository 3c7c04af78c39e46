package com.obretia.valvirix.base.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.math.BigDecimal;

/** One medicine line of an order: the product, how many, and its price. */
public class MstarDrugDetail implements Serializable {
    @SerializedName("product_code")
    private int productCode;
    @SerializedName("drug_name")
    private String drugName;
    @SerializedName("quantity")
    private int quantity;
    @SerializedName("price")
    private BigDecimal price;

    public int getProductCode() {
        return productCode;
    }

    public String getDrugName() {
        return drugName;
    }

    public int getQuantity() {
        return quantity;
    }

    public BigDecimal getPrice() {
        return price;
    }
}
