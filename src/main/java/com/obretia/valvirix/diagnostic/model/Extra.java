/*
 * Read-only Gson model of a lab's extras: a home-collection flag and a reportTat string.
 */
package com.obretia.valvirix.diagnostic.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A lab's "extras": what it offers beside the tests.
 */
public class Extra implements Serializable {

    /**
     * A missing key leaves the default false, so an absent key reads as no home collection.
     */
    @SerializedName("homeCollection")
    private boolean homeCollection;
    @SerializedName("reportTat")
    private String reportTat;

    public boolean isHomeCollection() {
        return homeCollection;
    }

    public String getReportTat() {
        return reportTat;
    }
}
