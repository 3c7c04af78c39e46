/*
 * Maps one product to rate from JSON with Gson. Only rating and review have setters, so those two
 * values are edited in place on this object. The images list is created when needed and kept, so
 * photos added to it stay with this product.
 */
package com.obretia.valvirix.base.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/** One product of an order to rate: the product, the customer's rating and review, and the photos added to it. */
public class ReviewedProductResult {
    @SerializedName("productCode")
    private int productCode;
    @SerializedName("productName")
    private String productName;
    /**
     * This is a primitive float, so it reads 0 when no rating was sent.
     */
    @SerializedName("rating")
    private float rating;
    @SerializedName("review")
    private String review;
    /**
     * The initializer gives an empty list when the object is constructed, but an explicit JSON
     * null can replace it afterwards, and getImages handles that case.
     */
    @SerializedName("images")
    private List<MStarUploadPrescription> images = new ArrayList<>();

    public int getProductCode() {
        return productCode;
    }

    public String getProductName() {
        return productName;
    }

    public float getRating() {
        return rating;
    }

    public void setRating(float rating) {
        this.rating = rating;
    }

    public String getReview() {
        return review;
    }

    public void setReview(String review) {
        this.review = review;
    }

    public List<MStarUploadPrescription> getImages() {
        // Unlike the profile getters, this stores the new empty list, so later calls return the
        // same list and additions to it are kept.
        if (images == null) {
            images = new ArrayList<>();
        }
        return images;
    }
}
