package models;

import com.google.gson.annotations.SerializedName;

/** What a test's report tells, as its page shows it. */
public class ReportInfo {

    @SerializedName("title")
    private String title;
    @SerializedName("value")
    private String value;

    public String getTitle() {
        return title;
    }

    public String getValue() {
        return value;
    }
}
