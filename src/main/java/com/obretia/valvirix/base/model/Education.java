/*
 * Gson maps the three strings and only getters read them; year is text that is never parsed, and
 * Serializable lets a degree be written with Java serialization.
 */
package com.obretia.valvirix.base.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** A degree of a doctor: where and when. */
public class Education implements Serializable {

    @SerializedName("degree")
    private String degree;
    @SerializedName("institute")
    private String institute;
    @SerializedName("year")
    private String year;

    public String getDegree() {
        return degree;
    }

    public String getInstitute() {
        return institute;
    }

    public String getYear() {
        return year;
    }
}
