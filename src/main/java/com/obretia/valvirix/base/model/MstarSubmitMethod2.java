package com.obretia.valvirix.base.model;

import com.google.gson.annotations.SerializedName;

/** The store server's answer to placing an order: the status to show and its message. */
public class MstarSubmitMethod2 {
    @SerializedName("display_status")
    private String display_status;
    @SerializedName("message")
    private String message;

    public String getDisplay_status() {
        return display_status;
    }

    public String getMessage() {
        return message;
    }
}
