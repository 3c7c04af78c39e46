package com.obretia.valvirix.base.model;

import com.google.gson.annotations.SerializedName;

/** One choice of a picker: the value sent (id) and the name shown. */
public class CustomSpinnerModel {
    @SerializedName("id")
    private final String itemId;
    @SerializedName("name")
    private final String itemName;

    public CustomSpinnerModel(String itemId, String itemName) {
        this.itemId = itemId;
        this.itemName = itemName;
    }

    public String getItemId() {
        return itemId;
    }

    public String getItemName() {
        return itemName;
    }

    /** The picker shows the name. */
    @Override
    public String toString() {
        return itemName;
    }
}
