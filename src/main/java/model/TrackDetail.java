package model;

import com.google.gson.annotations.SerializedName;

/** One step of a diagnostic booking's progress: what happened, when, and whether it is done. */
public class TrackDetail {

    @SerializedName("title")
    private String title;
    @SerializedName("date")
    private String date;
    @SerializedName("completed")
    private boolean completed;

    public String getTitle() {
        return title;
    }

    public String getDate() {
        return date;
    }

    public boolean isCompleted() {
        return completed;
    }
}
