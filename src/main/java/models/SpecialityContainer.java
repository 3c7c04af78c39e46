/*
 * Gson fills the section's title and its list of speciality items from the answer's title and
 * specialities keys, and leaves absent keys null.
 */
package models;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/** The specialities section of the consultation home. */
public class SpecialityContainer {

    @SerializedName("title")
    private String title;
    @SerializedName("specialities")
    private List<SpecialityItem> specialities;

    public String getTitle() {
        return title;
    }

    public List<SpecialityItem> getSpecialities() {
        return specialities;
    }

}
