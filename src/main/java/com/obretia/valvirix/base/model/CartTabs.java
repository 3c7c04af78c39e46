package com.obretia.valvirix.base.model;

import com.google.gson.annotations.SerializedName;

/** The labels of the alternate cart's two tabs: the suggested cart and the current one. */
public class CartTabs {

    @SerializedName("nms_suggested")
    private String nmsSuggested;
    @SerializedName("current")
    private String current;

    public String getNmsSuggested() {
        return nmsSuggested;
    }

    public String getCurrent() {
        return current;
    }
}
