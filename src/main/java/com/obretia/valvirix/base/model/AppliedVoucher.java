/*
 * Serializable holder that Gson fills from the keys code, description, amount and isApplied; the
 * setters let the app change each value after parsing.
 */
package com.obretia.valvirix.base.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** A voucher (gift or promo code) on the user's account, and what it takes off this order. */
public class AppliedVoucher implements Serializable {
    @SerializedName("code")
    private String code;
    @SerializedName("description")
    private String description;
    /**
     * A missing amount reads as 0.0, since the field is a primitive.
     */
    @SerializedName("amount")
    private double amount;
    /**
     * The field name differs from the JSON key isApplied; the annotation maps them, so renaming
     * the field keeps parsing intact, and a missing key reads as false.
     */
    @SerializedName("isApplied")
    private boolean applied;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public boolean isApplied() {
        return applied;
    }

    public void setApplied(boolean applied) {
        this.applied = applied;
    }
}
