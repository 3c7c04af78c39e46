package response;

import com.google.gson.annotations.SerializedName;

/** A medicine of a prescription: its name, how to take it and for how long. */
public class MedicineItem {

    @SerializedName("name")
    private String name;
    @SerializedName("dosage")
    private String dosage;
    @SerializedName("duration")
    private String duration;
    @SerializedName("instructions")
    private String instructions;

    public String getName() {
        return name;
    }

    public String getDosage() {
        return dosage;
    }

    public String getDuration() {
        return duration;
    }

    public String getInstructions() {
        return instructions;
    }
}
