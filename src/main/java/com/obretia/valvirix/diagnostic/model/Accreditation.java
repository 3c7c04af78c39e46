package com.obretia.valvirix.diagnostic.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One accreditation a lab holds (for example NABL), with its badge.
 */
public class Accreditation implements Serializable {

    @SerializedName("name")
    private String name;
    @SerializedName("logo")
    private String logo;

    public String getName() {
        return name;
    }

    public String getLogo() {
        return logo;
    }
}
