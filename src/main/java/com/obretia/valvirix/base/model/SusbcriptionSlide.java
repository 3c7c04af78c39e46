package com.obretia.valvirix.base.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** One slide of the subscription home's banner strip, from the configuration. */
public class SusbcriptionSlide implements Serializable {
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
