package models;

import com.google.gson.annotations.SerializedName;

/** A price: the MRP, the price paid and the discount told. */
public class PriceItem {

    @SerializedName("mrp")
    private Double mrp;
    @SerializedName("finalPrice")
    private Double finalPrice;
    @SerializedName("discountText")
    private String discountText;

    public Double getMrp() {
        return mrp;
    }

    public Double getFinalPrice() {
        return finalPrice;
    }

    public String getDiscountText() {
        return discountText;
    }
}
