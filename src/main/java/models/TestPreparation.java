package models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** What a test asks of the patient beforehand: a title and its points. */
public class TestPreparation {

    @SerializedName("title")
    private String title;
    @SerializedName("items")
    private List<String> items;

    public String getTitle() {
        return title;
    }

    public List<String> getItems() {
        return items;
    }
}
