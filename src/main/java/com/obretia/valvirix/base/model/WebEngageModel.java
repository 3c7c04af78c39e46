package com.obretia.valvirix.base.model;

import java.io.Serializable;

/** What a consultation's payment reports to WebEngage: the doctor's specialization and the plan's price. */
public class WebEngageModel implements Serializable {
    private String specialization;
    private double amount;

    public String getSpecialization() {
        return specialization;
    }

    public void setSpecialization(String specialization) {
        this.specialization = specialization;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }
}
