package model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** One bookable time of a doctor's day, as the slot screens pass it on. */
public class SlotsV2Model implements Serializable {

    @SerializedName("slot_id")
    private String slotId;
    @SerializedName("time")
    private String time;

    public String getSlotId() {
        return slotId;
    }

    public String getTime() {
        return time;
    }
}
