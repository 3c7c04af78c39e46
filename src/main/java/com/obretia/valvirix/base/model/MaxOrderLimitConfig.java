package com.obretia.valvirix.base.model;

import com.google.gson.annotations.SerializedName;

/** The texts of the notice shown when an order passes the maximum order value. */
public class MaxOrderLimitConfig {
    @SerializedName("title")
    private String title;
    @SerializedName("description")
    private String description;
    @SerializedName("ctaText")
    private String ctaText;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getCTAText() {
        return ctaText;
    }
}
