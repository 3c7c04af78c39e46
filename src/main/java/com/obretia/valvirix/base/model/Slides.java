package com.obretia.valvirix.base.model;

import com.google.gson.annotations.SerializedName;

/** A slide of the alternate cart's sections: a title and its text. */
public class Slides {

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
