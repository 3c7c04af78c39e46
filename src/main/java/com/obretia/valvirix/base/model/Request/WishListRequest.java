/*
 * Pairs an action string with a product code, which Gson sends as action and product_code.
 */
package com.obretia.valvirix.base.model.Request;

import com.google.gson.annotations.SerializedName;
public class WishListRequest {
    @SerializedName("action")
    String action;
    /**
     * productCode is an int, so an unset request sends 0.
     */
    @SerializedName("product_code")
    int productCode;

    public String getAction() {
        return action;
    }

    public int getProductCode() {
        return productCode;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setProductCode(int productCode) {
        this.productCode = productCode;
    }
}
