package model;

import com.google.gson.annotations.SerializedName;
import com.obretia.valvirix.base.model.MStarProductDetails;

/** One product of a month's subscription: the product and how many of it each delivery brings. */
public class ProductItem {
    @SerializedName("product")
    private MStarProductDetails product;
    @SerializedName("quantity")
    private int quantity;

    /** The subscribed order that brings the product (set as the month is read). */
    private transient SubscriptionDetail order;

    public SubscriptionDetail getOrder() {
        return order;
    }

    public void setOrder(SubscriptionDetail order) {
        this.order = order;
    }

    public MStarProductDetails getProduct() {
        return product;
    }

    public int getQuantity() {
        return quantity;
    }
}
