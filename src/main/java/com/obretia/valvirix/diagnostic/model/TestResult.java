/*
 * Holds a result payload of tests, a message, lab results, a price description, an original price
 * and a coupon. Gson fills each field from its annotated key, and plain getters and setters expose
 * them, with nothing derived between the two price objects.
 */
package com.obretia.valvirix.diagnostic.model;

import com.obretia.valvirix.base.model.Test;

import java.io.Serializable;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class TestResult implements Serializable {

    /**
     * Lists are stored by reference, and any field whose key is absent stays null, so iterating
     * without a null check throws NullPointerException.
     */
    @SerializedName("tests")
    private List<Test> tests;
    @SerializedName("message")
    private String message;
    @SerializedName("labs")
    private List<LabResult> labs;
    @SerializedName("priceDescription")
    private PriceDescription priceDescription;
    /**
     * priceDescription and originalPrice are independent objects; this class never compares or
     * combines them.
     */
    @SerializedName("originalPrice")
    private OriginalPrice originalPrice;
    @SerializedName("coupon")
    private DiagnosticCoupon coupon;

    public DiagnosticCoupon getCoupon() {
        return coupon;
    }

    public List<LabResult> getLabs() {
        return labs;
    }

    public String getMessage() {
        return message;
    }

    public OriginalPrice getOriginalPrice() {
        return originalPrice;
    }

    public PriceDescription getPriceDescription() {
        return priceDescription;
    }

    public List<Test> getTests() {
        return tests;
    }

    public void setCoupon(DiagnosticCoupon coupon) {
        this.coupon = coupon;
    }

    public void setLabs(List<LabResult> labs) {
        this.labs = labs;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setOriginalPrice(OriginalPrice originalPrice) {
        this.originalPrice = originalPrice;
    }

    public void setPriceDescription(PriceDescription priceDescription) {
        this.priceDescription = priceDescription;
    }

    public void setTests(List<Test> tests) {
        this.tests = tests;
    }
}
