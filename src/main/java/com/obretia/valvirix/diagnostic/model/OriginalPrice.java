/*
 * Holds a price breakdown with integer amounts and counts, plus two text fields that go with the
 * discount values. It is the int-typed counterpart of PriceDescription, which reads the same keys
 * as Strings.
 */
package com.obretia.valvirix.diagnostic.model;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class OriginalPrice implements Serializable {

    /**
     * Each numeric field is a primitive int, so an absent key reads as 0 and cannot be told apart
     * from a real zero. A JSON value like 199.5 makes Gson throw instead of rounding, while a
     * numeric string such as "199" is accepted and parsed to 199.
     */
    @SerializedName("hc")
    private int hc;
    @SerializedName("offered_price")
    private int offered_price;
    @SerializedName("test_count")
    private int test_count;
    @SerializedName("discount_percent_info")
    private String discount_percent_info;
    @SerializedName("discount_amount_info")
    private String discount_amount_info;
    @SerializedName("discount_amount")
    private int discount_amount;
    @SerializedName("discount_percent")
    private int discount_percent;
    /**
     * final_price is stored as received; no code here derives it from offered_price,
     * discount_amount or hc, or checks that they agree.
     */
    @SerializedName("final_price")
    private int final_price;

    public int getDiscount_amount() {
        return discount_amount;
    }

    public String getDiscount_amount_info() {
        return discount_amount_info;
    }

    public int getDiscount_percent() {
        return discount_percent;
    }

    public String getDiscount_percent_info() {
        return discount_percent_info;
    }

    public int getFinal_price() {
        return final_price;
    }

    public int getHc() {
        return hc;
    }

    public int getOffered_price() {
        return offered_price;
    }

    public int getTest_count() {
        return test_count;
    }

    public void setDiscount_amount(int discount_amount) {
        this.discount_amount = discount_amount;
    }

    public void setDiscount_amount_info(String discount_amount_info) {
        this.discount_amount_info = discount_amount_info;
    }

    public void setDiscount_percent(int discount_percent) {
        this.discount_percent = discount_percent;
    }

    public void setDiscount_percent_info(String discount_percent_info) {
        this.discount_percent_info = discount_percent_info;
    }

    public void setFinal_price(int final_price) {
        this.final_price = final_price;
    }

    public void setHc(int hc) {
        this.hc = hc;
    }

    public void setOffered_price(int offered_price) {
        this.offered_price = offered_price;
    }

    public void setTest_count(int test_count) {
        this.test_count = test_count;
    }
}
