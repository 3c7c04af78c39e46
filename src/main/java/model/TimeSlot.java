package model;

import com.google.gson.annotations.SerializedName;

/** A sample collection slot of a day, as the server gives it and the order review reads it back. */
public class TimeSlot {
    @SerializedName("id")
    private String id;
    @SerializedName("date")
    private String date;
    @SerializedName("startTime")
    private String startTime;
    @SerializedName("endTime")
    private String endTime;
    @SerializedName("slotPeriod")
    private String slotPeriod;

    public String getId() {
        return id;
    }

    public String getDate() {
        return date;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getSlotPeriod() {
        return slotPeriod;
    }
}
