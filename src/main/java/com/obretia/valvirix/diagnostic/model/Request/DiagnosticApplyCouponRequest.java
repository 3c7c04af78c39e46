/*
 * Holds the payload for applying a coupon: the chosen tests with a lab description and a price
 * description, each bound by Gson to the JSON key named in its annotation.
 */
package com.obretia.valvirix.diagnostic.model.Request;

import com.obretia.valvirix.base.model.Test;
import com.obretia.valvirix.diagnostic.model.LabDescription;
import com.obretia.valvirix.diagnostic.model.PriceDescription;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class DiagnosticApplyCouponRequest {
    /**
     * A field left unset stays null, and Gson then omits it or writes null depending on whether
     * its serializeNulls setting is on.
     */
    @SerializedName("tests")
    private List<Test> tests;
    @SerializedName("labDescription")
    private LabDescription labDescription;
    @SerializedName("priceDescription")
    private PriceDescription priceDescription;

    public LabDescription getLabDescription() {
        return labDescription;
    }

    public PriceDescription getPriceDescription() {
        return priceDescription;
    }

    public List<Test> getTests() {
        return tests;
    }

    public void setLabDescription(LabDescription labDescription) {
        this.labDescription = labDescription;
    }

    public void setPriceDescription(PriceDescription priceDescription) {
        this.priceDescription = priceDescription;
    }

    public void setTests(List<Test> tests) {
        this.tests = tests;
    }
}
