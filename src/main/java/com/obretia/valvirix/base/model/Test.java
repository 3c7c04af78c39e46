package com.obretia.valvirix.base.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One diagnostic test or package as the diagnostic answers list it ("tests", "packages"). Every
 * value is text and stays null when its key is absent.
 */
public class Test implements Serializable {

    @SerializedName("testId")
    private String testId;
    @SerializedName("testName")
    private String testName;
    /**
     * "TEST" or "PACKAGE".
     */
    @SerializedName("type")
    private String type;
    /**
     * "path" (pathology) or "radio" (radiology).
     */
    @SerializedName("category")
    private String category;
    @SerializedName("url")
    private String url;

    /** The price of the lab the test was chosen at. */
    private PriceInfo priceInfo;

    public PriceInfo getPriceInfo() {
        return priceInfo;
    }

    public void setPriceInfo(PriceInfo priceInfo) {
        this.priceInfo = priceInfo;
    }

    public String getTestId() {
        return testId;
    }

    public String getTestName() {
        return testName;
    }

    public String getType() {
        return type;
    }

    public String getCategory() {
        return category;
    }

    public String getUrl() {
        return url;
    }

    public void setTestId(String testId) {
        this.testId = testId;
    }

    public void setTestName(String testName) {
        this.testName = testName;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
