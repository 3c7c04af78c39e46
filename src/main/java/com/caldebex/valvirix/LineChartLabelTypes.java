/*
 * Line chart series kinds, each holding the label text getKeyValue returns; blood pressure has
 * systolic, diastolic and combined entries.
 */
package com.caldebex.valvirix;

public enum LineChartLabelTypes {
    BP_SYSTOLIC("Blood Pressure S"),
    BP_DIASTOLIC("Blood Pressure D"),
    BLOOD_PRESSURE("Blood Pressure"),
    WEIGHT("Weight"),
    PULSE("Pulse");

    private String keyValue;

    LineChartLabelTypes(String keyValue) {
        this.keyValue = keyValue;
    }

    public String getKeyValue() {
        return keyValue;
    }
}
