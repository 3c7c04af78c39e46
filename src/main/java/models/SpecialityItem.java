package models;

import com.google.gson.annotations.SerializedName;

/** One medical speciality a consultation can be booked for, with its picture. */
public class SpecialityItem {

    @SerializedName("id")
    private int id;
    @SerializedName("name")
    private String name;
    @SerializedName("url")
    private String url;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }
}
