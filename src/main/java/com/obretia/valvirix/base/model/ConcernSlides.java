package com.obretia.valvirix.base.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** A slide of the home page's concern, diagnosis or top-menu rows: its image, title and link. */
public class ConcernSlides implements Serializable {
    @SerializedName("image")
    private String image;
    @SerializedName("title")
    private String title;
    @SerializedName("linktype")
    private String linktype;
    @SerializedName("url")
    private String url;

    public String getImage() {
        return image;
    }

    public String getTitle() {
        return title;
    }

    public String getLinktype() {
        return linktype;
    }

    public String getUrl() {
        return url;
    }
}
