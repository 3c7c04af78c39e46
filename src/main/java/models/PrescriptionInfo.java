/*
 * Holds the prescription's id and URL from JSON. ConsultationHistory nests it next to its own
 * separate prescription_id.
 */
package models;

import com.google.gson.annotations.SerializedName;

/** The prescription of a consultation. */
public class PrescriptionInfo {

    @SerializedName("id")
    private String id;
    @SerializedName("url")
    private String url;

    public String getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

}
