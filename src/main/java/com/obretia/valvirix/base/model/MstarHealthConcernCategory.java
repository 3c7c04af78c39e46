package com.obretia.valvirix.base.model;

import java.util.ArrayList;

import kd.c_2;

/**
 * The list has no setter, so it stays null unless filled some other way. Check it before
 * iterating.
 */
public class MstarHealthConcernCategory {

    @c_2("header")
    private String header;
    @c_2("subHeader")
    private String subHeader;
    @c_2("list")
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
