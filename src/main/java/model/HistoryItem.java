/*
 * Gson reads one booking's fields from the listed keys; each is kept as the string or list the
 * server sends, with nothing parsed or checked, and an absent key leaves its field null.
 */
package model;

import com.google.gson.annotations.SerializedName;

/** One diagnostic booking in a family member's booking history. */
public class HistoryItem {

    @SerializedName("orderId")
    private String orderId;
    @SerializedName("labName")
    private String labName;
    @SerializedName("status")
    private String status;
    /**
     * The date stays raw text in whatever format the reply uses.
     */
    @SerializedName("bookingDate")
    private String bookingDate;
    /**
     * The amount is text too, so any sum or comparison must parse it first.
     */
    @SerializedName("amount")
    private String amount;
    /** The tests booked, by name. */
    @SerializedName("tests")
    private java.util.List<String> tests;

    public String getOrderId() {
        return orderId;
    }

    public String getLabName() {
        return labName;
    }

    public String getStatus() {
        return status;
    }

    public String getBookingDate() {
        return bookingDate;
    }

    public String getAmount() {
        return amount;
    }

    public java.util.List<String> getTests() {
        return tests;
    }
}
