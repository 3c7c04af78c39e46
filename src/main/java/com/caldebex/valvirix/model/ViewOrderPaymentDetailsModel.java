package com.caldebex.valvirix.model;

/** One line of an order's payment summary: what it is and its amount, already formatted. */
public class ViewOrderPaymentDetailsModel {
    private final String label;
    private final String amount;

    public ViewOrderPaymentDetailsModel(String label, String amount) {
        this.label = label;
        this.amount = amount;
    }

    public String getLabel() {
        return label;
    }

    public String getAmount() {
        return amount;
    }
}
