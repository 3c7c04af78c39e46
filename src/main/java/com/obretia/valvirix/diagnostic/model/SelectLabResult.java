/*
 * Models the response to a lab selection: a list of available labs, a message, a flag and details
 * for missing tests, a missing count and a subscription. Gson fills it from the annotated keys,
 * and each value has a plain getter and setter. It implements Serializable but declares no
 * serialVersionUID, so the JVM derives one from the class structure and any field change alters
 * it.
 */
package com.obretia.valvirix.diagnostic.model;

import com.obretia.valvirix.base.model.Subscription;

import java.io.Serializable;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class SelectLabResult implements Serializable {

    /**
     * The labs arrive under the JSON key "products".
     */
    @SerializedName("products")
    private List<AvailableLab> resultList;
    @SerializedName("message")
    private String message;
    @SerializedName("missingTest")
    private boolean missingTest;
    /**
     * The missing tests arrive as text under "missingTestDetails"; missingCount below is also a
     * String, not a number.
     */
    @SerializedName("missingTestDetails")
    private String unAvailableTest;
    @SerializedName("missingCount")
    private String missingCount;
    @SerializedName("subscription")
    private Subscription subscription;

    public String getMessage() {
        return message;
    }

    public String getMissingCount() {
        return missingCount;
    }

    public List<AvailableLab> getResultList() {
        return resultList;
    }

    public Subscription getSubscription() {
        return subscription;
    }

    public String getUnAvailableTest() {
        return unAvailableTest;
    }

    public boolean isMissingTest() {
        return missingTest;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setMissingCount(String missingCount) {
        this.missingCount = missingCount;
    }

    public void setMissingTest(boolean missingTest) {
        this.missingTest = missingTest;
    }

    public void setResultList(List<AvailableLab> resultList) {
        this.resultList = resultList;
    }

    public void setSubscription(Subscription subscription) {
        this.subscription = subscription;
    }

    public void setUnAvailableTest(String unAvailableTest) {
        this.unAvailableTest = unAvailableTest;
    }
}
