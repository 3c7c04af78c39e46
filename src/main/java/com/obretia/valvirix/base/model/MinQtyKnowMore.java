package com.obretia.valvirix.base.model;

import com.google.gson.annotations.SerializedName;

/**
 * The "know more" text of the configuration's minimum order quantity.
 */
public class MinQtyKnowMore {
    @SerializedName("header")
    private String header;
    @SerializedName("description")
    private String description;

    public String getHeader() {
        return header;
    }

    public String getDescription() {
        return description;
    }
}
