/*
 * Gson model of one offer or reward entry. It holds display assets (banner, cover, icon, alt text,
 * URL), a code, a discount given either as an amount or as a percent, usage limits, a minimum
 * value, a validity window and several display flags. DealsBannerResult, DiagRewardDetailResult
 * and DiagRewardResponse all use it as their list element, so a change to a field here affects all
 * three payloads. It has no logic beyond getters and setters.
 */
package com.obretia.valvirix.diagnostic.model;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class DealsBanner implements Serializable {

    /**
     * Bound to the "active" key; the isActive() getter reads this field, not the one bound to
     * "isActive".
     */
    @SerializedName("active")
    private boolean active;

    @SerializedName("altText")
    private String altText;

    @SerializedName("banner")
    private String banner;

    @SerializedName("buyNow")
    private boolean buyNow;

    @SerializedName("code")
    private String code;

    @SerializedName("cover")
    private String cover;

    /**
     * Timestamps are kept as raw strings; nothing here parses them.
     */
    @SerializedName("createdAt")
    private String createdAt;

    @SerializedName("description")
    private String description;

    /**
     * Missing numeric keys leave 0, so a zero amount cannot be told apart from an absent one; the
     * same holds for the percent below.
     */
    @SerializedName("discountAmount")
    private int discountAmount;

    @SerializedName("discountPercent")
    private int discountPercent;

    /**
     * Gson reads either "expiry" or "validTill". If both keys appear, the value read last wins,
     * and serialization writes "expiry".
     */
    @SerializedName(value = "expiry", alternate = "validTill")
    private String expiry;

    @SerializedName("icon")
    private String icon;

    @SerializedName("id")
    private int id;

    /**
     * A separate field bound to the "isActive" key, distinct from active above.
     */
    @SerializedName("isActive")
    private boolean isActive;

    /**
     * Both usage limits default to 0 when their keys are absent.
     */
    @SerializedName("maxUses")
    private int maxUses;

    @SerializedName("maxUsesTotal")
    private int maxUsesTotal;

    /**
     * An int, so a fractional value in the JSON does not fit this field.
     */
    @SerializedName("minReqValue")
    private int minReqValue;

    @SerializedName("name")
    private String name;

    @SerializedName("searchString")
    private String searchString;

    @SerializedName("show")
    private boolean show;

    @SerializedName("showBanner")
    private boolean showBanner;

    /**
     * Has no annotation, so Gson binds it under the key "showCongratsMsg"; it is false when
     * absent.
     */
    private boolean showCongratsMsg;

    /**
     * Accepts "start" or "validFrom", with the same rule as expiry: the key read last wins, and
     * "start" is written out.
     */
    @SerializedName(value = "start", alternate = "validFrom")
    private String start;

    @SerializedName("type")
    private String type;

    @SerializedName("updatedAt")
    private String updatedAt;

    @SerializedName("url")
    private String url;

    @SerializedName("userId")
    private int userId;

    /**
     * The JSON key "orderId" maps to diagOrderId, and it is kept as a string, unlike the int id
     * fields.
     */
    @SerializedName("orderId")
    private String diagOrderId;

    public DealsBanner() {

    }

    public String getAltText() {
        return altText;
    }

    public String getBanner() {
        return banner;
    }

    public String getCode() {
        return code;
    }

    public String getCover() {
        return cover;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getDescription() {
        return description;
    }

    public String getDiagOrderId() {
        return diagOrderId;
    }

    public int getDiscountAmount() {
        return discountAmount;
    }

    public int getDiscountPercent() {
        return discountPercent;
    }

    public String getExpiry() {
        return expiry;
    }

    public String getIcon() {
        return icon;
    }

    public int getId() {
        return id;
    }

    public int getMaxUses() {
        return maxUses;
    }

    public int getMaxUsesTotal() {
        return maxUsesTotal;
    }

    public int getMinReqValue() {
        return minReqValue;
    }

    public String getName() {
        return name;
    }

    public String getSearchString() {
        return searchString;
    }

    public String getStart() {
        return start;
    }

    public String getType() {
        return type;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public String getUrl() {
        return url;
    }

    public int getUserId() {
        return userId;
    }

    public boolean isActive() {
        return active;
    }

    public boolean isBuyNow() {
        return buyNow;
    }

    public boolean isShow() {
        return show;
    }

    public boolean isShowBanner() {
        return showBanner;
    }

    public boolean isShowCongratsMsg() {
        return showCongratsMsg;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setAltText(String altText) {
        this.altText = altText;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    public void setBuyNow(boolean buyNow) {
        this.buyNow = buyNow;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDiagOrderId(String diagOrderId) {
        this.diagOrderId = diagOrderId;
    }

    public void setDiscountAmount(int discountAmount) {
        this.discountAmount = discountAmount;
    }

    public void setDiscountPercent(int discountPercent) {
        this.discountPercent = discountPercent;
    }

    public void setExpiry(String expiry) {
        this.expiry = expiry;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMaxUses(int maxUses) {
        this.maxUses = maxUses;
    }

    public void setMaxUsesTotal(int maxUsesTotal) {
        this.maxUsesTotal = maxUsesTotal;
    }

    public void setMinReqValue(int minReqValue) {
        this.minReqValue = minReqValue;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSearchString(String searchString) {
        this.searchString = searchString;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    public void setShowBanner(boolean showBanner) {
        this.showBanner = showBanner;
    }

    public void setShowCongratsMsg(boolean showCongratsMsg) {
        this.showCongratsMsg = showCongratsMsg;
    }

    public void setStart(String start) {
        this.start = start;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
