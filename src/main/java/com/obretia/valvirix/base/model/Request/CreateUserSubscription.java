package com.obretia.valvirix.base.model.Request;

import java.io.Serializable;

import wd.c_2;

/**
 * Serializable request body. cartID and recurringCount are primitives, so when never set they hold
 * 0 rather than null, unlike the three String fields.
 */
public class CreateUserSubscription implements Serializable {

    @c_2("cartId")
    private int cartID;

    @c_2("frequency")
    private String frequency;

    @c_2("phonePeVersionCode")
    private String phonePeVersionCode;

    @c_2("recurringCount")
    private int recurringCount;

    @c_2("subscriptionName")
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
