package com.obretia.valvirix.base.model;

import com.google.gson.annotations.SerializedName;

/** The ids of the dynamic pages that the configuration names (ConfigDetails.dynamicApiPageID). */
public class DynamicApiPageID {

    @SerializedName("healthStore")
    private String healthStore;

    @SerializedName("medicine")
    private String medicine;

    public String getMedicine() {
        return medicine;
    }

    public String getHealthStore() {
        return healthStore;
    }
}
