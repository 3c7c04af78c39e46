package model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** The days on which a lab can collect the samples of the tests asked for. */
public class DateSlotsResponse {
    @SerializedName("dates")
    private List<DateSlot> dates;

    public List<DateSlot> getDates() {
        return dates;
    }
}
