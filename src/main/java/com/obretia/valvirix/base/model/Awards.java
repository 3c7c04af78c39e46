/*
 * Serializable read-only pair that Gson fills from description and year.
 */
package com.obretia.valvirix.base.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** An award of a doctor, and its year. */
public class Awards implements Serializable {

    @SerializedName("description")
    private String description;
    /**
     * The year stays a String, and is null when the key is absent.
     */
    @SerializedName("year")
    private String year;

    public String getDescription() {
        return description;
    }

    public String getYear() {
        return year;
    }
}
