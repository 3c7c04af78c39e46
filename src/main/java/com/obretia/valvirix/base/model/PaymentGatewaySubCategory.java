/*
 * One payment option as Gson parses it: its id, its parent category's id, name, image, key, OTP
 * length, wallet amounts and a checked flag. Every field has a getter and a setter, so the payment
 * page can change the amounts and the selection in place after parsing.
 */
package com.obretia.valvirix.base.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** One payment option of a payment category (a wallet, a bank, a card type, cash on delivery). */
public class PaymentGatewaySubCategory implements Serializable {
    @SerializedName("id")
    private int id;
    /**
     * Holds the category's id as a plain int; an absent key reads as 0, the same value an absent
     * category id gives.
     */
    @SerializedName("parentId")
    private int parentId;
    @SerializedName("displayName")
    private String displayName;
    @SerializedName("image")
    private String image;
    @SerializedName("key")
    private String key;
    /**
     * An absent otpLength reads as 0.
     */
    @SerializedName("otpLength")
    private int otpLength;
    /** Cash-back wallets: the balance, what this order may use, and what is already redeemed. */
    @SerializedName("availableBalance")
    private double availableBalance;
    /**
     * Amounts are doubles, not BigDecimal, so sums of them can pick up binary rounding; for
     * example, 0.1 + 0.2 gives 0.30000000000000004.
     */
    @SerializedName("usableAmount")
    private double usableAmount;
    @SerializedName("redeemedAmount")
    private double redeemedAmount;
    /**
     * toRedeemAmount is a field apart from redeemedAmount, and each has its own setter, so
     * changing one leaves the other as it was.
     */
    @SerializedName("toRedeemAmount")
    private double toRedeemAmount;
    /**
     * The JSON key is "isChecked" while the field is named checked, which gives isChecked() and
     * setChecked(); an absent key reads as false.
     */
    @SerializedName("isChecked")
    private boolean checked;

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

    public double getAvailableBalance() {
        return availableBalance;
    }

    public void setAvailableBalance(double availableBalance) {
        this.availableBalance = availableBalance;
    }

    public double getUsableAmount() {
        return usableAmount;
    }

    public void setUsableAmount(double usableAmount) {
        this.usableAmount = usableAmount;
    }

    public double getRedeemedAmount() {
        return redeemedAmount;
    }

    public void setRedeemedAmount(double redeemedAmount) {
        this.redeemedAmount = redeemedAmount;
    }

    public double getToRedeemAmount() {
        return toRedeemAmount;
    }

    public void setToRedeemAmount(double toRedeemAmount) {
        this.toRedeemAmount = toRedeemAmount;
    }

    public boolean isChecked() {
        return checked;
    }

    /**
     * Changes only this object's flag; nothing here unchecks the other options of the same
     * category.
     */
    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public int getOtpLength() {
        return otpLength;
    }

    public void setOtpLength(int otpLength) {
        this.otpLength = otpLength;
    }
}
