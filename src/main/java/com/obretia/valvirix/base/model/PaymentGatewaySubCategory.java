package com.obretia.valvirix.base.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** One payment option of a payment category (a wallet, a bank, a card type, cash on delivery). */
public class PaymentGatewaySubCategory implements Serializable {
    @SerializedName("id")
    private int id;
    @SerializedName("parentId")
    private int parentId;
    @SerializedName("displayName")
    private String displayName;
    @SerializedName("image")
    private String image;
    @SerializedName("key")
    private String key;
    @SerializedName("otpLength")
    private int otpLength;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getParentId() {
        return parentId;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public int getOtpLength() {
        return otpLength;
    }

    public void setOtpLength(int otpLength) {
        this.otpLength = otpLength;
    }
}
