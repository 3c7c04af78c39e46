package com.obretia.valvirix.diagnostic.model.Request;

import java.util.ArrayList;

import wd.c_2;

/**
 * pinCode is annotated in camel case, unlike "pincode" in the other requests.
 */
public class TimeSlotRequest {
    @c_2("pinCode")
    private String pinCode;
    @c_2("category")
    private String category;
    @c_2("labId")
    private int labId;
    /**
     * Accessors for cId are getcId and setcId.
     */
    @c_2("cId")
    private int cId;
    /**
     * Declared as ArrayList rather than List, so callers must pass an ArrayList. The field testids
     * is annotated "testIds".
     */
    @c_2("testIds")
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
