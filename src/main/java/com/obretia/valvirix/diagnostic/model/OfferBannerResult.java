/*
 * Holds the offer-banner payload: a first-order flag, the homeBanners list, and one featured
 * LabDetails read from the feature key.
 */
package com.obretia.valvirix.diagnostic.model;

import com.obretia.valvirix.base.model.MstarBanner;

import java.io.Serializable;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class OfferBannerResult implements Serializable {

    @SerializedName("isFirstOrder")
    private boolean isFirstOrder;
    @SerializedName("homeBanners")
    private List<MstarBanner> mstarBanner;
    @SerializedName("feature")
    private LabDetails lab_details;

    /**
     * Boxes the primitive flag, so it never returns null; a missing isFirstOrder key yields false.
     */
    public Boolean getFirstOrder() {
        return isFirstOrder;
    }

    public LabDetails getLab_details() {
        return lab_details;
    }

    public List<MstarBanner> getMstarBanner() {
        return mstarBanner;
    }

    /**
     * Unboxes its argument, so passing null throws NullPointerException.
     */
    public void setFirstOrder(Boolean firstOrder) {
        isFirstOrder = firstOrder;
    }

    public void setLab_details(LabDetails lab_details) {
        this.lab_details = lab_details;
    }

    public void setMstarBanner(List<MstarBanner> mstarBanner) {
        this.mstarBanner = mstarBanner;
    }
}
