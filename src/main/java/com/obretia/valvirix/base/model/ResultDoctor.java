package com.obretia.valvirix.base.model;

import com.google.gson.annotations.SerializedName;

/** A doctor as the doctor list gives it (the chat's doctor when a consultation starts). */
public class ResultDoctor {

    @SerializedName("id")
    private Integer id;
    @SerializedName("name")
    private String name;
    @SerializedName("image")
    private String image;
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

    public String getSpeciality() {
        return speciality;
    }
}
