/*
 * Wraps the offer-banner reply: updatedOn plus an OfferBannerResult from the result key, on top of
 * BaseResponse. A missing result makes getOfferBannerResult return null.
 */
package com.obretia.valvirix.diagnostic.model;

import com.obretia.valvirix.base.model.BaseResponse;

import com.google.gson.annotations.SerializedName;

public class OfferBannerResponse extends BaseResponse {

    @SerializedName("updatedOn")
    private String updatedOn;
    @SerializedName("result")
    private OfferBannerResult offerBannerResult;


    public OfferBannerResult getOfferBannerResult() {
        return offerBannerResult;
    }

    public String getUpdatedOn() {
        return updatedOn;
    }

    public void setOfferBannerResult(OfferBannerResult offerBannerResult) {
        this.offerBannerResult = offerBannerResult;
    }

    public void setUpdatedOn(String updatedOn) {
        this.updatedOn = updatedOn;
    }
}
