/*
 * Gson fills twelve Number bounds, a minimum and a maximum for each of six measures, and read-only
 * getters expose them. Number accepts whole or fractional JSON values. A bound whose key is absent
 * stays null, so a caller must check it before calling intValue or doubleValue.
 */
package com.obretia.valvirix.base.model;

import com.google.gson.annotations.SerializedName;

/** The ranges the health record accepts for each measure, as the configuration gives them. */
public class EHRVitalConfigs {
    /**
     * Nothing here checks that a minimum is below its maximum; each value is taken exactly as the
     * JSON gives it.
     */
    @SerializedName("heightMin")
    private Number heightMin;
    @SerializedName("heightMax")
    private Number heightMax;
    @SerializedName("weightMin")
    private Number weightMin;
    @SerializedName("weightMax")
    private Number weightMax;
    @SerializedName("bpSysMin")
    private Number bpSysMin;
    @SerializedName("bpSysMax")
    private Number bpSysMax;
    @SerializedName("bpDiasMin")
    private Number bpDiasMin;
    @SerializedName("bpDiasMax")
    private Number bpDiasMax;
    @SerializedName("pulseMin")
    private Number pulseMin;
    @SerializedName("pulseMax")
    private Number pulseMax;
    @SerializedName("tempMin")
    private Number tempMin;
    @SerializedName("tempMax")
    private Number tempMax;

    public Number getHeightMin() {
        return heightMin;
    }

    public Number getHeightMax() {
        return heightMax;
    }

    public Number getWeightMin() {
        return weightMin;
    }

    public Number getWeightMax() {
        return weightMax;
    }

    public Number getBpSysMin() {
        return bpSysMin;
    }

    public Number getBpSysMax() {
        return bpSysMax;
    }

    public Number getBpDiasMin() {
        return bpDiasMin;
    }

    public Number getBpDiasMax() {
        return bpDiasMax;
    }

    public Number getPulseMin() {
        return pulseMin;
    }

    /**
     * Returns pulseMax, the upper bound for pulse.
     */
    public Number getPulseMaz() {
        return pulseMax;
    }

    public Number getTempMin() {
        return tempMin;
    }

    public Number getTempMax() {
        return tempMax;
    }
}
