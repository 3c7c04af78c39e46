/*
 * Maps one delivery plan from JSON with Gson, with a getter and setter for every field. The
 * savings value is a preformatted string, so it is shown as it was sent and is never computed from
 * the delivery count.
 */
package com.obretia.valvirix.base.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** One delivery plan of a subscription: how many deliveries, its label and what it saves. */
public class SubscriptionDeliver implements Serializable {
    @SerializedName("deliveriesLabel")
    private String deliveriesLabel;
    /**
     * This reads 0 when the key is missing.
     */
    @SerializedName("noOfDelivers")
    private int noOfDelivers;
    /**
     * The field keeps the JSON name isDefault, so its accessors are getIsDefault and setIsDefault
     * rather than a plain isDefault(). It reads false when the key is missing.
     */
    @SerializedName("isDefault")
    private boolean isDefault;
    @SerializedName("savingsAmount")
    private String savingsAmount;

    public String getDeliveriesLabel() {
        return deliveriesLabel;
    }

    public void setDeliveriesLabel(String deliveriesLabel) {
        this.deliveriesLabel = deliveriesLabel;
    }

    public int getNoOfDelivers() {
        return noOfDelivers;
    }

    public void setNoOfDelivers(int noOfDelivers) {
        this.noOfDelivers = noOfDelivers;
    }

    public boolean getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(boolean isDefault) {
        this.isDefault = isDefault;
    }

    public String getSavingsAmount() {
        return savingsAmount;
    }

    public void setSavingsAmount(String savingsAmount) {
        this.savingsAmount = savingsAmount;
    }
}
