package model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** A day of the sample collection slots: its date, its label ("Today", "Mon 3") and its free slots. */
public class DateSlot {
    @SerializedName("date")
    private String date;
    @SerializedName("days")
    private int days;
    @SerializedName("dayLabel")
    private String dayLabel;
    @SerializedName("slots")
    private List<TimeSlot> slots;

    public String getDate() {
        return date;
    }

    public int getDays() {
        return days;
    }

    public String getDayLabel() {
        return dayLabel;
    }

    public List<TimeSlot> getSlots() {
        return slots;
    }
}
