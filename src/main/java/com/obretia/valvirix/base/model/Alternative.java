package com.obretia.valvirix.base.model;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

/** One line of a cart in the alternate-cart comparison: the product, its quantity and price, and the line it replaces. */
public class Alternative {

    @SerializedName("product_code")
    private int productCode;
    @SerializedName("display_name")
    private String displayName;
    @SerializedName("quantity")
    private int quantity;
    @SerializedName("selling_price")
    private BigDecimal sellingPrice;
    @SerializedName("replaces")
    private String replaces;

    public int getProductCode() {
        return productCode;
    }

    public String getDisplayName() {
        return displayName;
    }

    public int getQuantity() {
        return quantity;
    }

    public BigDecimal getSellingPrice() {
        return sellingPrice;
    }

    /** The name of the cart's product this one stands in for; null where the line is kept. */
    public String getReplaces() {
        return replaces;
    }
}
