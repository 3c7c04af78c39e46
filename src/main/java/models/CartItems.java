package models;

import com.google.gson.annotations.SerializedName;

/** A test of the diagnostics cart as the coupon dialog lists it. */
public class CartItems {
    @SerializedName("testId")
    private String testId;
    @SerializedName("testName")
    private String testName;

    public CartItems(String testId, String testName) {
        this.testId = testId;
        this.testName = testName;
    }

    public String getTestId() { return testId; }
    public String getTestName() { return testName; }
}
