/*
 * Holds a sample's display title and its type, read from the JSON keys title and sampleType;
 * absent keys stay null.
 */
package models;

import com.google.gson.annotations.SerializedName;

/** The sample a test or package needs. */
public class SampleInfo {

    @SerializedName("title")
    private String title;
    @SerializedName("sampleType")
    private String sampleType;

    public String getTitle() {
        return title;
    }

    public String getSampleType() {
        return sampleType;
    }
}
