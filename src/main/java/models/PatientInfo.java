/*
 * Holds the consultation's patient as Gson reads it from JSON keys, with user_id and whom_for
 * mapped to camelCase fields.
 */
package models;

import com.google.gson.annotations.SerializedName;

/** The patient of a consultation. */
public class PatientInfo {

    /**
     * The user id is boxed and is null when absent. Age is sent as a string and needs parsing
     * before any arithmetic.
     */
    @SerializedName("user_id")
    private Integer userId;
    @SerializedName("name")
    private String name;
    @SerializedName("gender")
    private String gender;
    @SerializedName("age")
    private String age;
    @SerializedName("image")
    private String image;
    @SerializedName("whom_for")
    private String whomFor;

    public Integer getUserId() {
        return userId;
    }

    public String getName() {
        return name;
    }

    public String getGender() {
        return gender;
    }

    public String getAge() {
        return age;
    }

    public String getImage() {
        return image;
    }

    public String getWhomFor() {
        return whomFor;
    }

}
