/*
 * Gson fills this read-only doctor from JSON; there are no setters, so the values change only when
 * the JSON is deserialized again.
 */
package com.obretia.valvirix.base.model;

import com.google.gson.annotations.SerializedName;

/** A doctor as a consultation names it. */
public class DocData {

    /**
     * The boxed Integer and Float stay null when their keys are absent, so id and rating need a
     * null check before they are unboxed.
     */
    @SerializedName("id")
    private Integer id;
    @SerializedName("name")
    private String name;
    @SerializedName("image")
    private String image;
    @SerializedName("rating")
    private Float rating;
    @SerializedName("qualification")
    private String qualification;
    @SerializedName("speciality")
    private String speciality;

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public Float getRating() {
        return rating;
    }

    public String getSpeciality() {
        return speciality;
    }


    public String getQualification() {
        return qualification;
    }
}
