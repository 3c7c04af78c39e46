/*
 * Gson fills the reward's coupon list and its list of product strings from the listed keys; either
 * list is null when its key is absent.
 */
package model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** A scratched reward's details: its coupons and the products it applies to. */
public class RewardDetails {

    @SerializedName("coupons")
    private List<Coupon> coupons;
    @SerializedName("products")
    private List<String> products;

    public List<Coupon> getCoupons() {
        return coupons;
    }

    public List<String> getProducts() {
        return products;
    }

    /** One coupon of the reward. */
    public static class Coupon {
        @SerializedName("title")
        private String title;
        @SerializedName("validity")
        private String validity;
        /**
         * The code is the string as given, null when absent.
         */
        @SerializedName("couponCode")
        private String couponCode;
        /**
         * Validity and expiry are both text as sent; nothing here parses or compares them, so any
         * expiry check must parse them first.
         */
        @SerializedName("expiryDate")
        private String expiryDate;

        public String getTitle() {
            return title;
        }

        public String getValidity() {
            return validity;
        }

        public String getCouponCode() {
            return couponCode;
        }

        public String getExpiryDate() {
            return expiryDate;
        }
    }
}
