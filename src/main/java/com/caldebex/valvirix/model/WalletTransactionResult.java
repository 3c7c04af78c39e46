package com.caldebex.valvirix.model;

import kd.c_2;

/**
 * One wallet transaction. Dates and updatedOn stay as raw strings and are never parsed here.
 */
public class WalletTransactionResult {

    @c_2("customerId")
    private String customerId = "";

    @c_2("amount")
    private double amount;

    /**
     * startDate and expiredDate have no empty default, unlike the other strings, so they may be
     * null.
     */
    @c_2("startDate")
    private String startDate;

    @c_2("expiredDate")
    private String expiredDate;

    @c_2("orderId")
    private String orderId = "";

    @c_2("description")
    private String description = "";

    @c_2("descriptionNew")
    private String descriptionNew = "";

    @c_2("type")
    private String type = "";

    @c_2("updatedOn")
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

    /**
     * Only descriptionNew and the two dates can be changed after construction.
     */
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
