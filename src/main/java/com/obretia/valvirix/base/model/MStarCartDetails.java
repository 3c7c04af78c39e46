package com.obretia.valvirix.base.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The customer's cart; lines may be null or empty.
 */
public class MStarCartDetails {
    @SerializedName("lines")
    private List<Object> lines;

    public List<Object> getLines() {
        return lines;
    }
}
