/*
 * Holds one doctor as Gson reads it from JSON; DoctorContainer, DoctorListResponse and
 * ConsultationHistory's appointments all reuse it. The id is boxed, so it is null when absent.
 */
package models;

import com.google.gson.annotations.SerializedName;

/** A doctor (home grid, or an appointment of a consultation). */
public class DoctorItem {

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
