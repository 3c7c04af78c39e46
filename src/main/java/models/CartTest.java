/*
 * Holds one cart entry that Gson fills from the JSON keys testId and testName; each stays null
 * when its key is absent.
 */
package models;

import com.google.gson.annotations.SerializedName;

/** One test in the diagnostics cart. */
public class CartTest {

    @SerializedName("testId")
    private String testId;
    @SerializedName("testName")
    private String testName;

    public String getTestId() {
        return testId;
    }

    public String getTestName() {
        return testName;
    }
}
