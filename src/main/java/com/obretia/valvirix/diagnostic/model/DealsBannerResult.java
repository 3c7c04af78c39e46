/*
 * Gson model of the offers result: the "offers" array is parsed into a list of DealsBanner, next
 * to a title string.
 */
package com.obretia.valvirix.diagnostic.model;

import java.io.Serializable;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class DealsBannerResult implements Serializable {

    /**
     * Null rather than empty when "offers" is missing; callers iterating the list must handle
     * that.
     */
    @SerializedName("offers")
    private List<DealsBanner> dealsBannerList;

    @SerializedName("title")
    private String title;

    public DealsBannerResult() {
    }

    public List<DealsBanner> getDealsBannerList() {
        return dealsBannerList;
    }

    public String getTitle() {
        return title;
    }

    public void setDealsBannerList(List<DealsBanner> dealsBannerList) {
        this.dealsBannerList = dealsBannerList;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
