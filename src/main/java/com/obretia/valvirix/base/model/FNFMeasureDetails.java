/*
 * Gson maps a member's measures from snake_case keys into BigDecimal fields, which keep decimals
 * such as 36.6 without binary rounding. Weight, height, blood pressure, pulse and temperature have
 * setters, so they can be set before the object is serialized. BMI, blood sugar and the update
 * time have no setter, so only deserialization fills them. FNFMemberAndMeasureDetails extends this
 * class, so these fields are also written when that subclass is serialized.
 */
package com.obretia.valvirix.base.model;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

/** A family member's last measures in the health record; a measure not taken is null. */
public class FNFMeasureDetails {
    @SerializedName("weight")
    private BigDecimal weight;
    @SerializedName("height")
    private BigDecimal height;
    @SerializedName("bp_systolic")
    private BigDecimal bpSystolic;
    @SerializedName("bp_diastolic")
    private BigDecimal bpDiastolic;
    @SerializedName("pulse")
    private BigDecimal pulse;
    @SerializedName("temperature")
    private BigDecimal temperature;
    @SerializedName("bmi_index")
    private BigDecimal bmiIndex;
    /**
     * Kept as the text the JSON gives; no date parsing happens here.
     */
    @SerializedName("last_update_on")
    private String lastUpdateOn;

    public BigDecimal getWeight() {
        return weight;
    }

    public void setWeight(BigDecimal weight) {
        this.weight = weight;
    }

    public BigDecimal getHeight() {
        return height;
    }

    public void setHeight(BigDecimal height) {
        this.height = height;
    }

    public BigDecimal getBpSystolic() {
        return bpSystolic;
    }

    public void setBpSystolic(BigDecimal bpSystolic) {
        this.bpSystolic = bpSystolic;
    }

    public BigDecimal getBpDiastolic() {
        return bpDiastolic;
    }

    public void setBpDiastolic(BigDecimal bpDiastolic) {
        this.bpDiastolic = bpDiastolic;
    }

    public BigDecimal getPulse() {
        return pulse;
    }

    public void setPulse(BigDecimal pulse) {
        this.pulse = pulse;
    }

    public BigDecimal getTemperature() {
        return temperature;
    }

    public void setTemperature(BigDecimal temperature) {
        this.temperature = temperature;
    }

    public BigDecimal getBmiIndex() {
        return bmiIndex;
    }

    public String getLastUpdateOn() {
        return lastUpdateOn;
    }

    /**
     * Declared after the getters but mapped like the others; it stays null when the key is absent.
     */
    @SerializedName("blood_sugar")
    private BigDecimal bloodSugar;

    public BigDecimal getBloodSugar() {
        return bloodSugar;
    }
}
