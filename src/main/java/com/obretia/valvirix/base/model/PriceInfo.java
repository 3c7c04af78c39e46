/*
 * Holds a test's prices as Gson reads them, each kept as a String rather than a number, with
 * setters so code can replace values after parsing. Serializable, so it can be written out whole.
 */
package com.obretia.valvirix.base.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** A test's price at the lab it was chosen at: offered and final price, the discount and the collection charge (hc). */
public class PriceInfo implements Serializable {

    /**
     * The prices are strings as sent, so any sum or comparison must parse them first and deal with
     * a null or non-numeric value there.
     */
    @SerializedName("offered_price")
    private String offeredPrice;
    @SerializedName("final_price")
    private String finalPrice;
    @SerializedName("discount_amount")
    private String discountAmount;
    /**
     * discount_amount_info is a text apart from discount_amount, kept as sent beside it.
     */
    @SerializedName("discount_amount_info")
    private String discountAmountInfo;
    /**
     * Also a String, so the percentage stays in whatever form the JSON sent it.
     */
    @SerializedName("discount_percent")
    private String discountPercent;
    @SerializedName("hc")
    private String hc;

    public String getOfferedPrice() {
        return offeredPrice;
    }

    public void setOfferedPrice(String offeredPrice) {
        this.offeredPrice = offeredPrice;
    }

    public String getFinalPrice() {
        return finalPrice;
    }

    public void setFinalPrice(String finalPrice) {
        this.finalPrice = finalPrice;
    }

    public String getDiscountAmount() {
        return discountAmount;
    }

    public void setDiscountAmount(String discountAmount) {
        this.discountAmount = discountAmount;
    }

    public String getDiscountAmountInfo() {
        return discountAmountInfo;
    }

    public void setDiscountAmountInfo(String discountAmountInfo) {
        this.discountAmountInfo = discountAmountInfo;
    }

    public String getDiscountPercent() {
        return discountPercent;
    }

    public void setDiscountPercent(String discountPercent) {
        this.discountPercent = discountPercent;
    }

    public String getHc() {
        return hc;
    }

    public void setHc(String hc) {
        this.hc = hc;
    }
}
