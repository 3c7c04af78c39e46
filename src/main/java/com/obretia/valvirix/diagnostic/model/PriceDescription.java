/*
 * Holds a price breakdown read from JSON, with every amount, percentage and count as a String,
 * under the same keys that OriginalPrice reads as int. The class only stores values; it does no
 * arithmetic and does not check that they agree.
 */
package com.obretia.valvirix.diagnostic.model;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class PriceDescription implements Serializable {

    /**
     * String fields take both quoted and bare JSON values: 250 arrives as "250" and 12.5 as
     * "12.5", without the failure an int field would raise. Callers that compute with these values
     * must parse them and handle null for absent keys.
     */
    @SerializedName("hc")
    private String hc;
    @SerializedName("offered_price")
    private String offeredPrice;
    @SerializedName("discount_amount")
    private String discountAmount;
    @SerializedName("discount_amount_info")
    private String discountAmountInfo;
    @SerializedName("discount_percent")
    private String discountPercent;
    @SerializedName("discount_percent_info")
    private String discountPercentInfo;
    /**
     * final_price maps to finalPrice here, while OriginalPrice keeps the snake_case field name.
     */
    @SerializedName("final_price")
    private String finalPrice;
    @SerializedName("test_count")
    private String testCount;

    public String getDiscountAmount() {
        return discountAmount;
    }

    public String getDiscountAmountInfo() {
        return discountAmountInfo;
    }

    public String getDiscountPercent() {
        return discountPercent;
    }

    public String getDiscountPercentInfo() {
        return discountPercentInfo;
    }

    public String getFinalPrice() {
        return finalPrice;
    }

    public String getHc() {
        return hc;
    }

    public String getOfferedPrice() {
        return offeredPrice;
    }

    public String getTestCount() {
        return testCount;
    }

    public void setDiscountAmount(String discountAmount) {
        this.discountAmount = discountAmount;
    }

    public void setDiscountAmountInfo(String discountAmountInfo) {
        this.discountAmountInfo = discountAmountInfo;
    }

    public void setDiscountPercent(String discountPercent) {
        this.discountPercent = discountPercent;
    }

    public void setDiscountPercentInfo(String discountPercentInfo) {
        this.discountPercentInfo = discountPercentInfo;
    }

    public void setFinalPrice(String finalPrice) {
        this.finalPrice = finalPrice;
    }

    public void setHc(String hc) {
        this.hc = hc;
    }

    public void setOfferedPrice(String offeredPrice) {
        this.offeredPrice = offeredPrice;
    }

    public void setTestCount(String testCount) {
        this.testCount = testCount;
    }

}
