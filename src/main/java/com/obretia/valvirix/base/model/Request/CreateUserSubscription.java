/*
 * Holds the values for creating a user subscription, and Gson's @SerializedName ties each field to
 * a JSON key. Only cartID is renamed, to "cartId". Because it implements Serializable, an instance
 * can also be passed whole through Java serialization.
 */
package com.obretia.valvirix.base.model.Request;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;
public class CreateUserSubscription implements Serializable {

    @SerializedName("cartId")
    private int cartID;

    @SerializedName("frequency")
    private String frequency;

    @SerializedName("phonePeVersionCode")
    private String phonePeVersionCode;

    /**
     * The two int fields, cartID and recurringCount, can never be null, so Gson always writes
     * them; one left unset goes out as 0, and nothing here tells that apart from a real 0.
     */
    @SerializedName("recurringCount")
    private int recurringCount;

    @SerializedName("subscriptionName")
    private String subscriptionName;

    public int getCartID() {
        return cartID;
    }

    public String getFrequency() {
        return frequency;
    }

    public String getPhonePeVersionCode() {
        return phonePeVersionCode;
    }

    public int getRecurringCount() {
        return recurringCount;
    }

    public String getSubscriptionName() {
        return subscriptionName;
    }

    public void setCartID(int cartID) {
        this.cartID = cartID;
    }

    public void setFrequency(String frequency) {
        this.frequency = frequency;
    }

    public void setPhonePeVersionCode(String phonePeVersionCode) {
        this.phonePeVersionCode = phonePeVersionCode;
    }

    public void setRecurringCount(int recurringCount) {
        this.recurringCount = recurringCount;
    }

    public void setSubscriptionName(String subscriptionName) {
        this.subscriptionName = subscriptionName;
    }
}
