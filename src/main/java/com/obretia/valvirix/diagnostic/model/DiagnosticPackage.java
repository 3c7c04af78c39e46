/*
 * Pairs a lab and its price with the tests it offers, as decoded by Gson, plus a checked flag kept
 * alongside the parsed data.
 */
package com.obretia.valvirix.diagnostic.model;

import com.google.gson.annotations.SerializedName;
import com.obretia.valvirix.base.model.Test;

import java.io.Serializable;
import java.util.List;

public class DiagnosticPackage implements Serializable {

    private boolean checked;
    @SerializedName("labDescription")
    private LabDescription labDescription;
    @SerializedName("priceDescription")
    private PriceDescription priceDescription;
    /**
     * This is null when "tests" is missing, and the Test type is shared with
     * DiagnosticOrderDetail.
     */
    @SerializedName("tests")
    private List<Test> testList;

    public LabDescription getLabDescription() {
        return labDescription;
    }

    public PriceDescription getPriceDescription() {
        return priceDescription;
    }

    public List<Test> getTestList() {
        return testList;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setLabDescription(LabDescription labDescription) {
        this.labDescription = labDescription;
    }

    public void setPriceDescription(PriceDescription priceDescription) {
        this.priceDescription = priceDescription;
    }

    public void setTestList(List<Test> testList) {
        this.testList = testList;
    }
}
