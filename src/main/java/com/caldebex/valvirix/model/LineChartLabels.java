package com.caldebex.valvirix.model;

import java.math.BigDecimal;

/** One row of a member's measure chart: the measure's name and its last value (null: not taken). */
public class LineChartLabels {
    private final String label;
    private final BigDecimal value;

    public LineChartLabels(String label, BigDecimal value) {
        this.label = label;
        this.value = value;
    }

    public String getLabel() {
        return label;
    }

    public BigDecimal getValue() {
        return value;
    }
}
