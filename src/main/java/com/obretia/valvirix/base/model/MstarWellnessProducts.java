/*
 * Gson model for a wellness products section: header and subHeader strings plus a list of
 * MstarBanner items read from the "list" key.
 */
package com.obretia.valvirix.base.model;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;
public class MstarWellnessProducts {
    @SerializedName("header")
    private String header;
    @SerializedName("subHeader")
    private String subHeader;
    /**
     * There is no setter and the only assignment is this null default, so the list comes from Gson
     * and stays null when "list" is missing.
     */
    @SerializedName("list")
    private ArrayList<MstarBanner> wellnessProducts = null;

    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public String getSubHeader() {
        return subHeader;
    }

    public void setSubHeader(String subHeader) {
        this.subHeader = subHeader;
    }

    public ArrayList<MstarBanner> getWellnessProducts() {
        return wellnessProducts;
    }
}
