package com.obretia.valvirix.base.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One offer of the offers page. sectionType starts with the offer's kind: "M" medicine, "D"
 * diagnostics, "C" consultation. An offer with its own offerList opens that list; any other opens
 * its details, whose code is copied when it is a coupon code, or whose deep link is followed.
 */
public class MstarValvirixOffer {
    @SerializedName("id")
    private String id;
    @SerializedName("title")
    private String title;
    @SerializedName("description")
    private String description;
    @SerializedName("url")
    private String url;
    @SerializedName("imageUrl")
    private String imageUrl;
    @SerializedName("couponCode")
    private String couponCode;
    @SerializedName("isCouponCode")
    private boolean couponCodeText;
    @SerializedName("deepLink")
    private String deepLink;
    @SerializedName("sectionType")
    private String sectionType;
    @SerializedName("offerList")
    private List<MstarValvirixOffer> offerList;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getUrl() {
        return url;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getCouponCode() {
        return couponCode;
    }

    public boolean isCouponCodeText() {
        return couponCodeText;
    }

    public String getDeepLink() {
        return deepLink;
    }

    public String getSectionType() {
        return sectionType;
    }

    public List<MstarValvirixOffer> getOfferList() {
        return offerList;
    }
}
