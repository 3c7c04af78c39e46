package com.obretia.valvirix.base.model;

import com.google.gson.annotations.SerializedName;

/**
 * The configuration's prompt of how much more to add to the cart for free delivery, for members (NFM) and others; its description holds "{amount}".
 */
public class DeliveryChargePrompt {
    @SerializedName("enabledAndroid")
    private Boolean enabledAndroid;
    @SerializedName("nfmAmount")
    private java.math.BigDecimal nfmAmount;
    @SerializedName("nonNFMAmount")
    private java.math.BigDecimal nonNFMAmount;
    @SerializedName("description")
    private String description;

    public Boolean getEnabledAndroid() {
        return enabledAndroid;
    }

    public java.math.BigDecimal getNfmAmount() {
        return nfmAmount;
    }

    public java.math.BigDecimal getNonNFMAmount() {
        return nonNFMAmount;
    }

    public String getDescription() {
        return description;
    }
}
