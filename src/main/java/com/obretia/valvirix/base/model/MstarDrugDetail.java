package com.obretia.valvirix.base.model;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

/** One medicine line of an order: the product, how many (as a DrugDetail), and its price. */
public class MstarDrugDetail extends DrugDetail {
    @SerializedName("price")
    private BigDecimal price;

    public BigDecimal getPrice() {
        return price;
    }
}
