package com.obretia.valvirix.base.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** The alternate cart's generic-versus-branded section: a header and its slides. */
public class GenericVsBranded {

    @SerializedName("header")
    private String header;
    @SerializedName("slides")
    private List<Slides> slidesList;

    public String getHeader() {
        return header;
    }

    public List<Slides> getSlidesList() {
        return slidesList;
    }
}
