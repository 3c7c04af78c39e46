/*
 * Maps one scratch card from JSON with Gson. Every displayed field has a setter, so the screen can
 * change a card in place, for example setScratched(true) once the card is revealed. Primitive
 * fields fall back to zero or false when their key is missing: a missing cashbackAmount reads as
 * 0.0 and a missing isScratched reads as unscratched. The coupon code and redemption steps are
 * read-only and null when missing.
 */
package com.obretia.valvirix.base.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** One reward card the user scratches to reveal. */
public class ScratchCard implements Serializable {
    @SerializedName("id")
    private String id;
    @SerializedName("title")
    private String title;
    @SerializedName("description")
    private String description;
    @SerializedName("coverImageUrl")
    private String coverImageUrl;
    /**
     * This is a double, so amounts such as 0.1 are not stored exactly, and any display needs its
     * own rounding.
     */
    @SerializedName("cashbackAmount")
    private double cashbackAmount;
    /**
     * This reads false when the key is missing.
     */
    @SerializedName("showCoverImage")
    private boolean showCoverImage;
    /**
     * The annotation, not the field name, binds the JSON key isScratched, which lets the field be
     * called scratched and keep the usual isScratched/setScratched accessor pair.
     */
    @SerializedName("isScratched")
    private boolean scratched;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getCoverImageUrl() {
        return coverImageUrl;
    }

    public void setCoverImageUrl(String coverImageUrl) {
        this.coverImageUrl = coverImageUrl;
    }

    public double getCashbackAmount() {
        return cashbackAmount;
    }

    public void setCashbackAmount(double cashbackAmount) {
        this.cashbackAmount = cashbackAmount;
    }

    public boolean isShowCoverImage() {
        return showCoverImage;
    }

    public void setShowCoverImage(boolean showCoverImage) {
        this.showCoverImage = showCoverImage;
    }

    public boolean isScratched() {
        return scratched;
    }

    public void setScratched(boolean scratched) {
        this.scratched = scratched;
    }

    @SerializedName("couponCode")
    private String couponCode;
    /**
     * This is null, not empty, when the key is missing, so callers must check it before iterating
     * over the steps.
     */
    @SerializedName("instructions")
    private java.util.List<java.util.Map<String, String>> instructions;

    /** The code the reward gives, for the cart; null when it gives none. */
    public String getCouponCode() {
        return couponCode;
    }

    /** How to redeem the reward: each step's title and its text. */
    public java.util.List<java.util.Map<String, String>> getInstructions() {
        return instructions;
    }
}
