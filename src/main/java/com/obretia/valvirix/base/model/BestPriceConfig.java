package com.obretia.valvirix.base.model;

import com.google.gson.annotations.SerializedName;

/**
 * Whether the best-price offer shows; null when the server leaves it out.
 */
public class BestPriceConfig {
    @SerializedName("enabledAndroid")
    private Boolean enabledAndroid;

    public Boolean getEnabledAndroid() {
        return enabledAndroid;
    }
}
