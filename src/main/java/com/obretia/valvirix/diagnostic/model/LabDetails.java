/*
 * Holds a lab's summary as plain Strings read from JSON. Its id is a String here, although
 * LabDescription reads id as an int, and nothing converts between the two. OfferBannerResult uses
 * this class for its feature entry.
 */
package com.obretia.valvirix.diagnostic.model;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class LabDetails implements Serializable {

    @SerializedName("id")
    private String id;
    /**
     * Uses the same short_Details key spelling as LabDescription.
     */
    @SerializedName("short_Details")
    private String shortDetails;
    @SerializedName("others")
    private String others;
    @SerializedName("labName")
    private String labName;
    @SerializedName("logo")
    private String logo;
    /**
     * lab_certification and discount are single Strings, unlike the structured accreditation list
     * in LabDescription. A JSON number in discount is kept as its text, so 20 becomes "20".
     */
    @SerializedName("lab_certification")
    private String lab_certification;
    @SerializedName("discount")
    private String discount;
    @SerializedName("rating")
    private String rating;

    public String getDiscount() {
        return discount;
    }

    public String getId() {
        return id;
    }

    public String getLabName() {
        return labName;
    }

    public String getLab_certification() {
        return lab_certification;
    }

    public String getLogo() {
        return logo;
    }

    public String getOthers() {
        return others;
    }

    public String getRating() {
        return rating;
    }

    public String getShortDetails() {
        return shortDetails;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLabName(String labName) {
        this.labName = labName;
    }

    public void setLab_certification(String lab_certification) {
        this.lab_certification = lab_certification;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setOthers(String others) {
        this.others = others;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public void setShortDetails(String shortDetails) {
        this.shortDetails = shortDetails;
    }

}
