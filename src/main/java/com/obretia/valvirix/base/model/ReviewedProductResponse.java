package com.obretia.valvirix.base.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** An order's products to rate, and whether their reviews can still be changed. */
public class ReviewedProductResponse {
    @SerializedName("status")
    private String status;
    @SerializedName("editable")
    private boolean editable;
    @SerializedName("result")
    private List<ReviewedProductResult> result;

    public String getStatus() {
        return status;
    }

    public boolean isEditable() {
        return editable;
    }

    public List<ReviewedProductResult> getResult() {
        return result;
    }
}
