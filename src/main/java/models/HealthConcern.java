package models;

import com.google.gson.annotations.SerializedName;

/** A health concern that tests and packages are grouped by (diabetes, thyroid, ...). */
public class HealthConcern {

    @SerializedName("id")
    private int id;
    @SerializedName("name")
    private String name;
    @SerializedName("icon")
    private String icon;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }
}
