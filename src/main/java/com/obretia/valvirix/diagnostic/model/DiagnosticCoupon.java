/*
 * Carries one coupon as Gson reads it through the @SerializedName keys, with plain getters and
 * setters and no checks or computation. Amounts and limits are ints, dates and times stay as
 * unparsed strings, and the active flag is a boolean.
 */
package com.obretia.valvirix.diagnostic.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DiagnosticCoupon implements Serializable {

    @SerializedName("code")
    private String code;
    @SerializedName("createdAt")
    private String createdAt;
    /**
     * Primitive ints default to 0 when their key is missing, so a reply without discountPercent
     * reads the same as a zero percent coupon. Gson fails the whole parse if one of these keys
     * holds non-numeric text.
     */
    @SerializedName("discountPercent")
    private int discountPercent;
    @SerializedName("id")
    private int id;
    /**
     * The JSON key and the field are both "isActive", while the accessors are isActive() and
     * setActive(). Gson writes the field directly, so renaming the accessors does not affect
     * parsing.
     */
    @SerializedName("isActive")
    private boolean isActive;
    @SerializedName("maxDiscount")
    private int maxDiscount;
    /**
     * Unlike the other limits, this one is held as text, so a numeric value in the JSON arrives in
     * its string form and must be parsed before any comparison.
     */
    @SerializedName("maxUses")
    private String maxUses;
    @SerializedName("minReqValue")
    private int minReqValue;
    @SerializedName("name")
    private String name;
    @SerializedName("offeredBy")
    private String offeredBy;
    @SerializedName("type")
    private int type;
    @SerializedName("updatedAt")
    private String updatedAt;
    /**
     * validFrom and validTill keep the raw strings the server sent, and nothing here compares them
     * with the current time.
     */
    @SerializedName("validFrom")
    private String validFrom;
    @SerializedName("validTill")
    private String validTill;

    public String getCode() {
        return code;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public int getDiscountPercent() {
        return discountPercent;
    }

    public int getId() {
        return id;
    }

    public int getMaxDiscount() {
        return maxDiscount;
    }

    public String getMaxUses() {
        return maxUses;
    }

    public int getMinReqValue() {
        return minReqValue;
    }

    public String getName() {
        return name;
    }

    public String getOfferedBy() {
        return offeredBy;
    }

    public int getType() {
        return type;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public String getValidFrom() {
        return validFrom;
    }

    public String getValidTill() {
        return validTill;
    }

    public boolean isActive() {
        return isActive;
    }

    public void setActive(boolean active) {
        isActive = active;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setDiscountPercent(int discountPercent) {
        this.discountPercent = discountPercent;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMaxDiscount(int maxDiscount) {
        this.maxDiscount = maxDiscount;
    }

    public void setMaxUses(String maxUses) {
        this.maxUses = maxUses;
    }

    public void setMinReqValue(int minReqValue) {
        this.minReqValue = minReqValue;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOfferedBy(String offeredBy) {
        this.offeredBy = offeredBy;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setValidFrom(String validFrom) {
        this.validFrom = validFrom;
    }

    public void setValidTill(String validTill) {
        this.validTill = validTill;
    }
}
