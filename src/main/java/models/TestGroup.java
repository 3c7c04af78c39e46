/*
 * Gson reads a group's name and title, and its tests as a map from each test's key to a list of
 * parameter strings; absent keys are left null.
 */
package models;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

/** A named group of tests, each with its parameters. */
public class TestGroup {

    @SerializedName("name")
    private String name;
    @SerializedName("title")
    private String title;
    @SerializedName("tests")
    private Map<String, List<String>> tests;

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public Map<String, List<String>> getTests() {
        return tests;
    }
}
