package com.obretia.valvirix.base.model;

import com.google.gson.annotations.SerializedName;

/**
 * The texts of the configuration's "no prescription" popup: two titled blocks, the call-to-order
 * number and the search button's text. The description lists its points separated by "|".
 */
public class PopupContent {
    @SerializedName("title")
    private String title;
    @SerializedName("header")
    private String header;
    @SerializedName("description")
    private String description;
    @SerializedName("CTAText")
    private String ctaText;
    @SerializedName("title2")
    private String title2;
    @SerializedName("description2")
    private String description2;
    @SerializedName("callToOrderNumber")
    private String callToOrderNumber;

    public String getTitle() {
        return title;
    }

    public String getHeader() {
        return header;
    }

    public String getDescription() {
        return description;
    }

    public String getCTAText() {
        return ctaText;
    }

    public String getTitle2() {
        return title2;
    }

    public String getDescription2() {
        return description2;
    }

    public String getCallToOrderNumber() {
        return callToOrderNumber;
    }
}
