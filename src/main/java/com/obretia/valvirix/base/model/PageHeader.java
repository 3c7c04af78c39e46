package com.obretia.valvirix.base.model;

import com.google.gson.annotations.SerializedName;

/**
 * The configuration's headers of the attach-prescription and order review pages.
 */
public class PageHeader {
    @SerializedName("uploadRx")
    private PageHeaderText uploadRx;
    @SerializedName("orderReview")
    private PageHeaderText orderReview;

    public PageHeaderText getUploadRx() {
        return uploadRx;
    }

    public PageHeaderText getOrderReview() {
        return orderReview;
    }

    /** The payment page's header. */
    @SerializedName("payment")
    private PageHeaderText payment;

    public PageHeaderText getPayment() {
        return payment;
    }
}
