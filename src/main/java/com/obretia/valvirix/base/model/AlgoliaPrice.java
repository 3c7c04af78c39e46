/*
 * Gson fills both prices from the JSON keys mrp and selling_price; there are no setters.
 */
package com.obretia.valvirix.base.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** The prices a search hit carries. */
public class AlgoliaPrice implements Serializable {
    /**
     * A key missing from the JSON leaves its price at 0.0.
     */
    @SerializedName("mrp")
    private double mrp;
    @SerializedName("selling_price")
    private double sellingPrice;

    public double getMrp() {
        return mrp;
    }

    public double getSellingPrice() {
        return sellingPrice;
    }
}
