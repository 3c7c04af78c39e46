package model;

import com.google.gson.annotations.SerializedName;
import com.obretia.valvirix.base.model.MStarProductDetails;

/** One product of a month's subscription: the product and how many of it each delivery brings. */
public class ProductItem {
    @SerializedName("product")
    private MStarProductDetails product;
    @SerializedName("quantity")
    private int quantity;

    public MStarProductDetails getProduct() {
        return product;
    }

    public int getQuantity() {
        return quantity;
    }
}
