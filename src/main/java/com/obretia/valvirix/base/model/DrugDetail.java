/*
 * Gson reads each medicine from JSON. Only the quantity and the auto-refill flag have setters, so
 * those two can be changed on the object while the code and the name stay as read.
 */
package com.obretia.valvirix.base.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** One medicine of a refill subscription: which product, how many, and whether it refills on its own. */
public class DrugDetail implements Serializable {
    @SerializedName("product_code")
    private int productCode;
    @SerializedName("drug_name")
    private String drugName;
    /**
     * A missing key leaves 0 here, and false for auto_refill.
     */
    @SerializedName("quantity")
    private int quantity;
    @SerializedName("auto_refill")
    private boolean autoRefill;

    public int getProductCode() {
        return productCode;
    }

    public String getDrugName() {
        return drugName;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public boolean isAutoRefill() {
        return autoRefill;
    }

    public void setAutoRefill(boolean autoRefill) {
        this.autoRefill = autoRefill;
    }
}
