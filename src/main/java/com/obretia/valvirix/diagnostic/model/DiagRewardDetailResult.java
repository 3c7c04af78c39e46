/*
 * Gson model holding a list of reward entries as DealsBanner, a report string, a list of Tag
 * entries read from "info", a message, an integer HomeCollection value and an availability flag.
 * Two response envelopes share it, so its field mapping serves both.
 */
package com.obretia.valvirix.diagnostic.model;

import java.io.Serializable;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class DiagRewardDetailResult implements Serializable {

    /**
     * Reward entries reuse DealsBanner, with all its key aliases.
     */
    @SerializedName("reward")
    private List<DealsBanner> rewardDetailsList;

    @SerializedName("report")
    private String report;

    /**
     * The JSON key "info" maps to extraList.
     */
    @SerializedName("info")
    private List<Tag> extraList;

    @SerializedName("message")
    private String message;
    /**
     * The capitalised field name matches the JSON key exactly; the setter's lower-case parameter
     * assigns it without using "this". The value is 0 when the key is absent.
     */
    @SerializedName("HomeCollection")
    private int HomeCollection;
    /**
     * False when the key is missing.
     */
    @SerializedName("available")
    private boolean available;

    public DiagRewardDetailResult() {
    }

    public List<Tag> getExtraList() {
        return extraList;
    }

    public int getHomeCollection() {
        return HomeCollection;
    }

    public String getMessage() {
        return message;
    }

    public String getReport() {
        return report;
    }

    public List<DealsBanner> getRewardDetailsList() {
        return rewardDetailsList;
    }

    public boolean isAvailable() {
        return available;
    }

    public void setAvailable(boolean available) {
        this.available = available;
    }

    public void setExtraList(List<Tag> extraList) {
        this.extraList = extraList;
    }

    public void setHomeCollection(int homeCollection) {
        HomeCollection = homeCollection;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setReport(String report) {
        this.report = report;
    }

    public void setRewardDetailsList(List<DealsBanner> rewardDetailsList) {
        this.rewardDetailsList = rewardDetailsList;
    }
}
