/*
 * Describes a time-slot query: pin code, category, lab id, a cId value and test ids. Unlike the
 * other requests, the pin code goes out under the camel-case key "pinCode".
 */
package com.obretia.valvirix.diagnostic.model.Request;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class TimeSlotRequest {
    @SerializedName("pinCode")
    private String pinCode;
    @SerializedName("category")
    private String category;
    @SerializedName("labId")
    private int labId;
    @SerializedName("cId")
    private int cId;
    /**
     * Typed as ArrayList rather than List, so callers must pass an ArrayList; the JSON key is
     * "testIds" although the accessors spell it Testids.
     */
    @SerializedName("testIds")
    private ArrayList<String> testids;

    public String getCategory() {
        return category;
    }

    public ArrayList<String> getTestids() {
        return testids;
    }

    public int getcId() {
        return cId;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setLabId(int labId) {
        this.labId = labId;
    }

    public void setPinCode(String pinCode) {
        this.pinCode = pinCode;
    }

    public void setTestids(ArrayList<String> testids) {
        this.testids = testids;
    }

    public void setcId(int cId) {
        this.cId = cId;
    }
}
