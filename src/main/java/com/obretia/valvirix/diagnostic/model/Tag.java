package com.obretia.valvirix.diagnostic.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** One entry of a reward's "info" array: a label and its text. */
public class Tag implements Serializable {

    @SerializedName("title")
    private String title;
    @SerializedName("value")
    private String value;

    public String getTitle() {
        return title;
    }

    public String getValue() {
        return value;
    }
}
