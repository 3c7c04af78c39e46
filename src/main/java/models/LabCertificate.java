package models;

import com.google.gson.annotations.SerializedName;

/** A lab's accreditation: its name and badge. */
public class LabCertificate {

    @SerializedName("name")
    private String name;
    @SerializedName("image")
    private String image;

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }
}
