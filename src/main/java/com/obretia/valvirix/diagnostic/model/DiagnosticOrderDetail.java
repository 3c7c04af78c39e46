/*
 * Groups an order's lab with its tests: key "lab" becomes a LabDescription and key "tests" becomes
 * a list of Test, and either is null when its key is missing. Both DiagnosticOrder and
 * DiagnosticOrderTrackResult nest this type under "orderDetails".
 */
package com.obretia.valvirix.diagnostic.model;

import com.google.gson.annotations.SerializedName;
import com.obretia.valvirix.base.model.Test;

import java.io.Serializable;
import java.util.List;

public class DiagnosticOrderDetail implements Serializable {

    @SerializedName("lab")
    private LabDescription labDescription;
    @SerializedName("tests")
    private List<Test> testList;

    public LabDescription getLabDescription() {
        return labDescription;
    }

    public List<Test> getTestList() {
        return testList;
    }

    public void setLabDescription(LabDescription labDescription) {
        this.labDescription = labDescription;
    }

    public void setTestList(List<Test> testList) {
        this.testList = testList;
    }
}
