package com.obretia.valvirix.base.model;

import com.google.gson.annotations.SerializedName;

/** The alternate cart's save-more note: its text (with the placeholder "percentage" and {highlights}) and icon. */
public class SaveMoreSuggestedCart {

    @SerializedName("description")
    private String description;
    @SerializedName("icon_url")
    private String iconUrl;

    public String getDescription() {
        return description;
    }

    public String getIconUrl() {
        return iconUrl;
    }
}
