package com.obretia.valvirix.base.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** A post a doctor held: the role, the hospital and the years. */
public class Experience implements Serializable {

    @SerializedName("designation")
    private String designation;
    @SerializedName("hospital")
    private String hospital;
    @SerializedName("duration")
    private String duration;

    public String getDesignation() {
        return designation;
    }

    public String getHospital() {
        return hospital;
    }

    public String getDuration() {
        return duration;
    }
}
