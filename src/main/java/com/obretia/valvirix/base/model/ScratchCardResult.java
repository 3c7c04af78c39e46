/*
 * Holds one heading and its list of ScratchCard items as read from JSON, and both can be replaced
 * through setters. Like ScratchCard it implements Serializable, so a result can be serialized
 * together with its cards.
 */
package com.obretia.valvirix.base.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/** The scratch cards an order earned, with the heading shown above them. */
public class ScratchCardResult implements Serializable {
    @SerializedName("scratchCardHeader")
    private String scratchCardHeader;
    /**
     * This is null, not an empty list, when the key is missing, and the getter returns the stored
     * list itself.
     */
    @SerializedName("scratchList")
    private List<ScratchCard> scratchList;

    public String getScratchCardHeader() {
        return scratchCardHeader;
    }

    public void setScratchCardHeader(String scratchCardHeader) {
        this.scratchCardHeader = scratchCardHeader;
    }

    public List<ScratchCard> getScratchList() {
        return scratchList;
    }

    public void setScratchList(List<ScratchCard> scratchList) {
        this.scratchList = scratchList;
    }
}
