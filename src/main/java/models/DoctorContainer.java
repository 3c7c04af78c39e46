/*
 * Pairs the section's title with its list of DoctorItem entries. HomeSectionData holds it under
 * doctor_container, and absent keys stay null.
 */
package models;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/** The doctors section of the consultation home. */
public class DoctorContainer {

    @SerializedName("title")
    private String title;
    @SerializedName("doctors")
    private List<DoctorItem> doctors;

    public String getTitle() {
        return title;
    }

    public List<DoctorItem> getDoctors() {
        return doctors;
    }

}
