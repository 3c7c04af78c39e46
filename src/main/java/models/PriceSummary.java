package models;

import com.google.gson.annotations.SerializedName;

/** A package's price at the pincode. */
public class PriceSummary {

    @SerializedName("price")
    private PriceItem price;

    public PriceItem getPrice() {
        return price;
    }
}
