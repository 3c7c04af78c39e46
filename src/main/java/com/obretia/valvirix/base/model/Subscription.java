package com.obretia.valvirix.base.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** A lab's subscription offer as a lab answer carries it ("subscription"). */
public class Subscription implements Serializable {

    @SerializedName("message")
    private String message;
    @SerializedName("discount")
    private String discount;

    public String getMessage() {
        return message;
    }

    public String getDiscount() {
        return discount;
    }
}
