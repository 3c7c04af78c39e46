/*
 * Groups one lab's featured data: its LabDescription plus two lists of Test, one read from tests
 * and one from packages, so packages reuse the same Test type as single tests.
 */
package com.obretia.valvirix.diagnostic.model;

import com.obretia.valvirix.base.model.Test;

import java.io.Serializable;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class FeaturedLabDetailsResult implements Serializable {

    /**
     * A missing key gives null rather than an empty list. The setters store the caller's list
     * reference as is, without copying.
     */
    @SerializedName("tests")
    private List<Test> testList;

    @SerializedName("labDetails")
    private LabDescription labDescription;

    @SerializedName("packages")
    private List<Test> packageList;


    public LabDescription getLabDescription() {
        return labDescription;
    }

    public List<Test> getPackageList() {
        return packageList;
    }

    public List<Test> getTestList() {
        return testList;
    }

    public void setLabDescription(LabDescription labDescription) {
        this.labDescription = labDescription;
    }

    public void setPackageList(List<Test> packageList) {
        this.packageList = packageList;
    }

    public void setTestList(List<Test> testList) {
        this.testList = testList;
    }
}
