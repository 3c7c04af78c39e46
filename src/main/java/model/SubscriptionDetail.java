/*
 * Groups one subscription order of a month as Gson reads it; each ProductItem in it has a
 * transient order field Gson leaves unset, so that link back to this detail must be made with
 * setOrder after parsing.
 */
package model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** One subscription order of a month: its order, its delivery date and its products. */
public class SubscriptionDetail {
    @SerializedName("issueId")
    private String issueId;
    @SerializedName("primaryOrderId")
    private String primaryOrderId;
    /**
     * Boxed Integer so a missing id stays null; unboxing it into an int then throws
     * NullPointerException.
     */
    @SerializedName("customerId")
    private Integer customerId;
    @SerializedName("deliveryDate")
    private String deliveryDate;
    @SerializedName("orderId")
    private String orderId;
    @SerializedName("products")
    private List<ProductItem> products;

    public String getIssueId() {
        return issueId;
    }

    public String getPrimaryOrderId() {
        return primaryOrderId;
    }

    public Integer getCustomerId() {
        return customerId;
    }

    public String getDeliveryDate() {
        return deliveryDate;
    }

    public String getOrderId() {
        return orderId;
    }

    public List<ProductItem> getProducts() {
        return products;
    }
}
