package com.obretia.valvirix.diagnostic.model;

import java.io.Serializable;

import wd.JsonKey;

/**
 * Every amount and count here is text, while OriginalPrice reads the same keys as int. Arithmetic
 * needs parsing first: Integer.parseInt("499") gives 499, but null, empty or non-numeric text
 * throws NumberFormatException.
 */
public class PriceDescription implements Serializable {

    @JsonKey("hc")
    private String hc;
    /**
     * The field names are camel case even though the keys use underscores, so renaming a field
     * leaves its key unchanged.
     */
    @JsonKey("offered_price")
    private String offeredPrice;
    @JsonKey("discount_amount")
    private String discountAmount;
    @JsonKey("discount_amount_info")
    private String discountAmountInfo;
    @JsonKey("discount_percent")
    private String discountPercent;
    @JsonKey("discount_percent_info")
    private String discountPercentInfo;
    @JsonKey("final_price")
    private String finalPrice;
    @JsonKey("test_count")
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
