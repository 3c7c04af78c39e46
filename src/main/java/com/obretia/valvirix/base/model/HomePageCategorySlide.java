/*
 * Gson maps four read-only strings under the same names as the fields. type and url stay plain
 * text, and a missing key leaves its field null. Serializable allows a slide to be written with
 * Java serialization.
 */
package com.obretia.valvirix.base.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** A category tile of the home tab: its title, image and link. */
public class HomePageCategorySlide implements Serializable {
    @SerializedName("title")
    private String title;
    @SerializedName("image")
    private String image;
    @SerializedName("type")
    private String type;
    @SerializedName("url")
    private String url;

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }
}
