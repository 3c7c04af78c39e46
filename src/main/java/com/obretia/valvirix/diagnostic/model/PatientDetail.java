/*
 * Gson model of the patient an order is for. Its setters let it be filled field by field, and
 * name, age and gender are all plain strings.
 */
package com.obretia.valvirix.diagnostic.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The person a diagnostic order is booked for ("patientDetails"). Age is text, as entered.
 */
public class PatientDetail implements Serializable {

    @SerializedName("name")
    private String name;
    @SerializedName("age")
    private String age;
    @SerializedName("gender")
    private String gender;

    public String getName() {
        return name;
    }

    public String getAge() {
        return age;
    }

    public String getGender() {
        return gender;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Age is stored without checks, so any text, including an empty string, is kept as given.
     */
    public void setAge(String age) {
        this.age = age;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }
}
