package models;

import com.google.gson.annotations.SerializedName;

/** A test's price at the pincode, as its page shows it: the price and the discount, as text. */
public class TestPricing {

    @SerializedName("price")
    private String price;
    @SerializedName("discount")
    private String discount;

    public String getPrice() {
        return price;
    }

    public String getDiscount() {
        return discount;
    }
}
