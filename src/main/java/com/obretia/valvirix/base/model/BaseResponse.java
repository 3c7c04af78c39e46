/*
 * Holds the status and reason strings Gson reads from every response; the setters let code build
 * or change one by hand.
 */
package com.obretia.valvirix.base.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** The status part that every server response carries. */
public class BaseResponse implements Serializable {
    @SerializedName("status")
    private String status;
    /**
     * Null when the server sends no reason.
     */
    @SerializedName("reason")
    private String reason;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }
}
