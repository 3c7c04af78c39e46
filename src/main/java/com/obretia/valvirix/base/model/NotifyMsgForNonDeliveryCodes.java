package com.obretia.valvirix.base.model;

import com.google.gson.annotations.SerializedName;

/**
 * The message shown for pin codes the store does not deliver to, and its text colour.
 */
public class NotifyMsgForNonDeliveryCodes {
    @SerializedName("notifyMsg")
    private String notifyMsg;
    @SerializedName("textColour")
    private String textColour;

    public String getNotifyMsg() {
        return notifyMsg;
    }

    public String getTextColour() {
        return textColour;
    }
}
