package com.obretia.valvirix.base.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** One offer code a product qualifies for: the code, its title and what it gives. */
public class PromoCodeList implements Serializable {
    @SerializedName("coupon_code")
    private String couponCode;
    @SerializedName("title")
    private String title;
    @SerializedName("description")
    private String description;

    public String getCouponCode() {
        return couponCode;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }
}
