package model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** The day a slot is on. */
public class DaySlotModel implements Serializable {

    @SerializedName("date")
    private String date;

    public String getDate() {
        return date;
    }
}
