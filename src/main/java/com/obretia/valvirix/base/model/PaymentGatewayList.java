/*
 * A payment category as Gson parses it, with its id, name and nested options; setters let code
 * change it after parsing. Serializable, so it can be written out whole together with its options,
 * which are Serializable too.
 */
package com.obretia.valvirix.base.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/** One payment category of the payment page (wallets, cards, net banking, cash on delivery) and its options. */
public class PaymentGatewayList implements Serializable {
    /**
     * A primitive int: an absent id reads as 0.
     */
    @SerializedName("id")
    private int id;
    @SerializedName("displayName")
    private String displayName;
    /**
     * Null when the key is absent; each option also records its own parentId.
     */
    @SerializedName("subCategory")
    private List<PaymentGatewaySubCategory> subCategory;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public List<PaymentGatewaySubCategory> getSubCategory() {
        return subCategory;
    }

    public void setSubCategory(List<PaymentGatewaySubCategory> subCategory) {
        this.subCategory = subCategory;
    }
}
