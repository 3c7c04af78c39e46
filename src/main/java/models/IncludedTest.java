package models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** A test a package includes, with the parameters it measures. */
public class IncludedTest {

    @SerializedName("name")
    private String name;
    @SerializedName("parameters")
    private List<String> parameters;

    public String getName() {
        return name;
    }

    public List<String> getParameters() {
        return parameters;
    }
}
