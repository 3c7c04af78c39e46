package model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/** The day a slot is on, with the day's free slots. */
public class DaySlotModel implements Serializable {

    @SerializedName("date")
    private String date;
    @SerializedName("slots")
    private List<SlotsV2Model> slots;

    public String getDate() {
        return date;
    }

    public List<SlotsV2Model> getSlots() {
        return slots;
    }
}
