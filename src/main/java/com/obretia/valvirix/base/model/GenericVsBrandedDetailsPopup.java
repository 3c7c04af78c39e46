package com.obretia.valvirix.base.model;

import com.google.gson.annotations.SerializedName;

/** What the generic-versus-branded info sheet tells: a title and its text. */
public class GenericVsBrandedDetailsPopup {

    @SerializedName("title")
    private String title;
    @SerializedName("description")
    private String description;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }
}
