package model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The speciality a consultation is asked for, handed from the doctor list to the chat: its code
 * and its name, under the keys the chat's speciality reads.
 */
public class SelectedSpecialityModel implements Serializable {

    @SerializedName("id")
    private String code;
    @SerializedName("name")
    private String speciality;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getSpeciality() {
        return speciality;
    }

    public void setSpeciality(String speciality) {
        this.speciality = speciality;
    }
}
