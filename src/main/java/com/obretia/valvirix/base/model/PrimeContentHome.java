/*
 * Carries a member card's texts and colours for the home tab, filled by Gson and read through
 * getters only.
 */
package com.obretia.valvirix.base.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** What the home tab shows a member: the card's texts and colours. */
public class PrimeContentHome implements Serializable {
    /**
     * A Boolean object, not a boolean, so an absent key gives null; unboxing getEnabled() straight
     * into a boolean then throws NullPointerException, which comparing with Boolean.TRUE avoids.
     */
    @SerializedName("enabled")
    private Boolean enabled;
    @SerializedName("title")
    private String title;
    /**
     * Colours are kept as the strings sent; nothing in this class checks their format.
     */
    @SerializedName("titleColour")
    private String titleColour;
    @SerializedName("description")
    private String description;
    @SerializedName("ctaText")
    private String ctaText;
    @SerializedName("ctaTextColour")
    private String ctaTextColour;

    public Boolean getEnabled() {
        return enabled;
    }

    public String getTitle() {
        return title;
    }

    public String getTitleColour() {
        return titleColour;
    }

    public String getDescription() {
        return description;
    }

    public String getCtaText() {
        return ctaText;
    }

    public String getCtaTextColour() {
        return ctaTextColour;
    }
}
