package model;

import com.google.gson.annotations.SerializedName;

/** A product as the medicine cart holds it: its code, name, the quantity in the cart and its limits. */
public class ProductDetails {

    @SerializedName("product_code")
    private int productCode;
    @SerializedName("display_name")
    private String displayName;
    @SerializedName("quantity")
    private int quantity;
    @SerializedName("min_qty_in_order")
    private int minQtyInOrder;
    @SerializedName("max_qty_in_order")
    private int maxQtyInOrder;
    @SerializedName("available_qty")
    private int availableQty;

    public int getProductCode() {
        return productCode;
    }

    public String getDisplayName() {
        return displayName;
    }

    public int getQuantity() {
        return quantity;
    }

    public int getMinQtyInOrder() {
        return minQtyInOrder;
    }

    public int getMaxQtyInOrder() {
        return maxQtyInOrder;
    }

    public int getAvailableQty() {
        return availableQty;
    }

    /** Whether the product is sold only against a prescription. */
    @SerializedName("rx_required")
    private boolean rxRequired;

    public boolean isRxRequired() {
        return rxRequired;
    }
}
