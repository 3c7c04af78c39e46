package com.obretia.valvirix.base.model;

import java.util.ArrayList;

import kd.c_2;

/**
 * The list has no setter and starts null, so check it before iterating.
 */
public class MstarWellnessProducts {
    @c_2("header")
    private String header;
    @c_2("subHeader")
    private String subHeader;
    @c_2("list")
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
