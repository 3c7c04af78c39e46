/*
 * Gson model of one lab option: its lab description, its price description and the tests it
 * offers, plus a checked flag that code can set through setChecked.
 */
package com.obretia.valvirix.diagnostic.model;

import com.obretia.valvirix.base.model.Test;

import java.io.Serializable;
import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * Serializable, so an instance can be written with Java serialization, for example into a Bundle.
 */
public class AvailableLab implements Serializable {

    @SerializedName("labDescription")
    private LabDescription labDescription;

    @SerializedName("priceDescription")
    private PriceDescription priceDescription;

    @SerializedName("tests")
    private List<Test> testList;

    /**
     * Has no annotation, so Gson binds it under its own field name "checked"; it is false when
     * that key is absent.
     */
    private boolean checked;

    public AvailableLab() {
    }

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
