/*
 * One wallet transaction as Gson maps it: customer, order, amount, validity dates, descriptions,
 * type and update stamp. Most fields are read-only; only the new description and the two dates
 * have setters.
 */
package com.caldebex.valvirix.model;

import com.google.gson.annotations.SerializedName;

public class WalletTransactionResult {

    @SerializedName("customerId")
    private String customerId = "";

    @SerializedName("amount")
    private double amount;

    /**
     * Unlike the other text fields, startDate and expiredDate have no initializer, so they are
     * null rather than empty when the JSON lacks them.
     */
    @SerializedName("startDate")
    private String startDate;

    @SerializedName("expiredDate")
    private String expiredDate;

    @SerializedName("orderId")
    private String orderId = "";

    @SerializedName("description")
    private String description = "";

    @SerializedName("descriptionNew")
    private String descriptionNew = "";

    @SerializedName("type")
    private String type = "";

    /**
     * Held as text here, while WalletHistoryResponse stores its own updatedOn as an Integer.
     */
    @SerializedName("updatedOn")
    private String updatedOn = "";

    public double getAmount() {
        return amount;
    }

    public String getCustomerId() {
        return customerId;
    }

    public String getDescription() {
        return description;
    }

    public String getDescriptionNew() {
        return descriptionNew;
    }

    public String getExpiredDate() {
        return expiredDate;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getType() {
        return type;
    }

    public String getUpdatedOn() {
        return updatedOn;
    }

    public void setDescriptionNew(String descriptionNew) {
        this.descriptionNew = descriptionNew;
    }

    public void setExpiredDate(String expiredDate) {
        this.expiredDate = expiredDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }
}
