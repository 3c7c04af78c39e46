/*
 * Gson payload that changes one cart line, carrying the item id, the quantity and the quote id as
 * Strings under the snake_case keys item_id, qty and quote_id.
 */
package com.caldebex.valvirix.model.request;

import com.google.gson.annotations.SerializedName;

public class UpdateCartItem {

    @SerializedName("item_id")
    private String itemId;

    /**
     * Quantity is a String, so the caller formats the number, and no numeric check happens in this
     * class.
     */
    @SerializedName("qty")
    private String qty;

    @SerializedName("quote_id")
    private String quoteId;

    public String getItemId() {
        return itemId;
    }

    public String getQty() {
        return qty;
    }

    public String getQuoteId() {
        return quoteId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public void setQty(String qty) {
        this.qty = qty;
    }

    public void setQuoteId(String quoteId) {
        this.quoteId = quoteId;
    }

}
