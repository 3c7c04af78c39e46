package com.obretia.valvirix.base.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** One page of the subscription introduction that the configuration lists. */
public class SubscriptionBannersList implements Serializable {
    @SerializedName("imageUrl")
    private String imageUrl;
    @SerializedName("title")
    private String title;

    public String getImageUrl() {
        return imageUrl;
    }

    public String getTitle() {
        return title;
    }
}
