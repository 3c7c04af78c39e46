/*
 * Gson model for a health-concern section: header and subHeader strings plus a list of MstarBanner
 * items read from the "list" key.
 */
package com.obretia.valvirix.base.model;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;
public class MstarHealthConcernCategory {

    @SerializedName("header")
    private String header;
    @SerializedName("subHeader")
    private String subHeader;
    /**
     * Nothing in this class assigns the list beyond this null default, and there is no setter;
     * Gson fills it from "list", and it stays null when that key is absent.
     */
    @SerializedName("list")
    private ArrayList<MstarBanner> healthConcernCategory = null;

    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public ArrayList<MstarBanner> getHealthConcernCategory() {
        return healthConcernCategory;
    }

    public String getSubHeader() {
        return subHeader;
    }

    public void setSubHeader(String subHeader) {
        this.subHeader = subHeader;
    }
}
