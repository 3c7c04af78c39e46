/*
 * Holds three read-only header texts that Gson maps from the configuration's keys. Each one is
 * null when its key is missing, so the caller has to supply its own label in that case.
 */
package com.obretia.valvirix.base.model;

import com.google.gson.annotations.SerializedName;

/** The configuration's headers of the order review's sections. */
public class SectionHeader {
    @SerializedName("products")
    private String products;
    @SerializedName("deliveryAddress")
    private String deliveryAddress;
    @SerializedName("paymentDetails")
    private String paymentDetails;

    public String getProducts() {
        return products;
    }

    public String getDeliveryAddress() {
        return deliveryAddress;
    }

    public String getPaymentDetails() {
        return paymentDetails;
    }
}
