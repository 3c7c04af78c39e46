/*
 * Describes one lab as delivered in JSON: identity numbers, name, logo and text, ratings, payment
 * mode, display order, activity flags, and nested accreditations, addresses, banners and an Extra
 * object. Gson fills each field from its annotated key, and the class only stores values; it
 * computes and checks nothing. The same type serves as a list entry in lab listings and as the
 * single lab inside featured lab details and LabResult.
 */
package com.obretia.valvirix.diagnostic.model;

import com.obretia.valvirix.base.model.MstarBanner;

import java.io.Serializable;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class LabDescription implements Serializable {
    /**
     * Numeric keys map to int, so a missing key reads as 0, and a fractional value such as 3.5
     * makes Gson throw during parsing rather than truncate.
     */
    @SerializedName("id")
    private int id;
    @SerializedName("pid")
    private int pid;
    @SerializedName("accreditation")
    private List<Accreditation> accreditation;
    @SerializedName("labName")
    private String labName;
    @SerializedName("logo")
    private String logo;
    @SerializedName("description")
    private String description;
    @SerializedName("payMode")
    private String payMode;
    @SerializedName("extras")
    private Extra extras;
    /**
     * The JSON key is short_Details, with an underscore and a capital D; a reply that uses
     * shortDetails would leave this field null.
     */
    @SerializedName("short_Details")
    private String shortDetails;
    @SerializedName("slider")
    private boolean slider;
    /**
     * rating and rating_count stay Strings, so a JSON number like 4.5 is stored as the text "4.5"
     * and callers must parse it themselves.
     */
    @SerializedName("rating")
    private String rating;
    @SerializedName("rating_count")
    private String rating_count;
    @SerializedName("order")
    private int order;
    /**
     * isActive() and setActive follow the boolean naming pattern, so the bean property is active
     * while the JSON key stays isActive.
     */
    @SerializedName("isActive")
    private boolean isActive;
    @SerializedName("labAddress")
    private List<LabAddress> labAddressList;
    /**
     * The getter and setter for this field are getcId and setcId, with a lowercase c.
     */
    @SerializedName("cId")
    private int cId;
    @SerializedName("banners")
    private List<MstarBanner> bannerList;

    public List<Accreditation> getAccreditation() {
        return accreditation;
    }

    public List<MstarBanner> getBannerList() {
        return bannerList;
    }

    public String getDescription() {
        return description;
    }

    public Extra getExtras() {
        return extras;
    }

    public int getId() {
        return id;
    }

    public List<LabAddress> getLabAddressList() {
        return labAddressList;
    }

    public String getLabName() {
        return labName;
    }

    public String getLogo() {
        return logo;
    }

    public int getOrder() {
        return order;
    }

    public String getPayMode() {
        return payMode;
    }

    public int getPid() {
        return pid;
    }

    public String getRating() {
        return rating;
    }

    public String getRating_count() {
        return rating_count;
    }

    public String getShortDetails() {
        return shortDetails;
    }

    public int getcId() {
        return cId;
    }

    public boolean isActive() {
        return isActive;
    }

    public boolean isSlider() {
        return slider;
    }

    public void setAccreditation(List<Accreditation> accreditation) {
        this.accreditation = accreditation;
    }

    public void setActive(boolean active) {
        isActive = active;
    }

    public void setBannerList(List<MstarBanner> bannerList) {
        this.bannerList = bannerList;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setExtras(Extra extras) {
        this.extras = extras;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLabAddressList(List<LabAddress> labAddressList) {
        this.labAddressList = labAddressList;
    }

    public void setLabName(String labName) {
        this.labName = labName;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public void setPayMode(String payMode) {
        this.payMode = payMode;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public void setRating_count(String rating_count) {
        this.rating_count = rating_count;
    }

    public void setShortDetails(String shortDetails) {
        this.shortDetails = shortDetails;
    }

    public void setSlider(boolean slider) {
        this.slider = slider;
    }

    public void setcId(int cId) {
        this.cId = cId;
    }

}
