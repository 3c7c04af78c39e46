package com.obretia.valvirix.diagnostic.model;

import com.google.gson.annotations.SerializedName;
import com.obretia.valvirix.base.model.Test;

import java.io.Serializable;
import java.util.List;

/**
 * The "result" of a popular-test answer (PopularTestResponse): the tests most booked at the pin
 * code.
 */
public class PopularTestResult implements Serializable {

    @SerializedName("tests")
    private List<Test> testList;

    public List<Test> getTestList() {
        return testList;
    }
}
