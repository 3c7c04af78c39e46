package com.obretia.valvirix.base.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** One wellness section of the store's home page: its heading and its products. */
public class MstarWellnessSectionDetails {
    @SerializedName("header")
    private String header;
    @SerializedName("productDetails")
    private List<MStarProductDetails> productDetails;

    public String getHeader() {
        return header;
    }

    public List<MStarProductDetails> getProductDetails() {
        return productDetails;
    }
}
