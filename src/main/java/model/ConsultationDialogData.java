package model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** A message the server answers a booking with instead of booking it (e.g. a slot already taken). */
public class ConsultationDialogData implements Serializable {

    @SerializedName("title")
    private String title;
    @SerializedName("message")
    private String message;

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }
}
