package models;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

/** More about a test: how its sample is collected (the title) and its attributes by name. */
public class TestExtras {

    @SerializedName("title")
    private String title;
    @SerializedName("attributes")
    private Map<String, String> attributes;

    public String getTitle() {
        return title;
    }

    public Map<String, String> getAttributes() {
        return attributes;
    }
}
