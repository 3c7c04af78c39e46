package com.obretia.valvirix.base.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The store locator's answer for a pincode: the place it belongs to, whether a store serves it,
 * and the stores to show (the nearest ones when none serves it).
 */
public class StoreLocatorResponse {

    @SerializedName("city")
    private String city;
    @SerializedName("state")
    private String state;
    @SerializedName("store_available")
    private boolean storeAvailable;
    @SerializedName("stores")
    private List<StoreLocationDataModel> stores;

    public String getCity() {
        return city;
    }

    public String getState() {
        return state;
    }

    public boolean isStoreAvailable() {
        return storeAvailable;
    }

    public List<StoreLocationDataModel> getStores() {
        return stores;
    }
}
