/*
 * Holds two lists of prescription ids, filled either by Gson or by the constructor.
 */
package com.obretia.valvirix.base.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** The customer's past prescriptions: the ids of those uploaded and of those already digitalized. */
public class GetPastPrescriptionResult {
    @SerializedName("uploadedPrescriptions")
    private List<String> uploadedPrescriptions;
    @SerializedName("digitalizedPrescriptions")
    private List<String> digitalizedPrescriptions;

    /**
     * Gson uses this no-argument constructor, so a key missing from the JSON leaves its list null,
     * not empty.
     */
    public GetPastPrescriptionResult() {
    }

    /**
     * Stores the given lists themselves without copying them, so later changes to those lists show
     * through the getters.
     */
    public GetPastPrescriptionResult(List<String> uploadedPrescriptions, List<String> digitalizedPrescriptions) {
        this.uploadedPrescriptions = uploadedPrescriptions;
        this.digitalizedPrescriptions = digitalizedPrescriptions;
    }

    public List<String> getUploadedPrescriptions() {
        return uploadedPrescriptions;
    }

    public List<String> getDigitalizedPrescriptions() {
        return digitalizedPrescriptions;
    }
}
