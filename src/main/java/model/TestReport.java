package model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import models.TestItem;

/** The lab that does a booking's tests, and the tests. */
public class TestReport {

    @SerializedName("labName")
    private String labName;
    @SerializedName("tests")
    private ArrayList<TestItem> tests;

    public String getLabName() {
        return labName;
    }

    public ArrayList<TestItem> getTests() {
        return tests;
    }
}
