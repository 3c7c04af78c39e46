/*
 * Gson maps the server's snake_case keys onto these fields by the annotations. Any key missing
 * from the JSON leaves its field null.
 */
package com.caldebex.valvirix.model;

import com.google.gson.annotations.SerializedName;

/** One support ticket raised for an order, as the orders server lists them. */
public class Message {
    @SerializedName("ticket_id")
    private String ticketId;
    @SerializedName("order_id")
    private String orderId;
    @SerializedName("subject")
    private String subject;
    @SerializedName("status")
    private String status;
    /**
     * Kept as the server's raw text; nothing here parses it.
     */
    @SerializedName("created_at")
    private String createdAt;

    public String getTicketId() {
        return ticketId;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getSubject() {
        return subject;
    }

    public String getStatus() {
        return status;
    }

    public String getCreatedAt() {
        return createdAt;
    }
}
