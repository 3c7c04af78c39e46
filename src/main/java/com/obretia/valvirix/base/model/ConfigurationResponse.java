package com.obretia.valvirix.base.model;

import com.google.gson.annotations.SerializedName;

/**
 * The app configuration the store's API returns; result may be null.
 */
public class ConfigurationResponse {
    @SerializedName("result")
    private ConfigurationResult result;
    @SerializedName("status")
    private String status;

    public ConfigurationResult getResult() {
        return result;
    }

    public void setResult(ConfigurationResult result) {
        this.result = result;
    }

    public String getStatus() {
        return status;
    }
}
