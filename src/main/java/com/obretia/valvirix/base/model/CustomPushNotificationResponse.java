/*
 * Holds one received push as plain strings that Gson keys under the same names as the fields, so a
 * list of them can be written to JSON and read back. Every field has a getter and a setter, and
 * nothing is checked or parsed here. The date, the links and the consultation data stay as the
 * text they were set with. A key missing from stored JSON leaves its field null.
 */
package com.obretia.valvirix.base.model;

import com.google.gson.annotations.SerializedName;

/**
 * A received push as the notification list keeps it.
 */
public class CustomPushNotificationResponse {
    @SerializedName("notificationTitle")
    private String notificationTitle;
    @SerializedName("notificationMessage")
    private String notificationMessage;
    /**
     * Kept as text with no format check, so whoever reads it must parse it.
     */
    @SerializedName("date")
    private String date;
    @SerializedName("imgUrl")
    private String imgUrl;
    @SerializedName("identifier")
    private String identifier;
    @SerializedName("actionLink")
    private String actionLink;
    /**
     * This is a string, not a nested object, so any structure inside it must be parsed by whoever
     * reads it.
     */
    @SerializedName("consultationData")
    private String consultationData;
    @SerializedName("userID")
    private String userID;

    public String getNotificationTitle() {
        return notificationTitle;
    }

    public void setNotificationTitle(String notificationTitle) {
        this.notificationTitle = notificationTitle;
    }

    public String getNotificationMessage() {
        return notificationMessage;
    }

    public void setNotificationMessage(String notificationMessage) {
        this.notificationMessage = notificationMessage;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getIdentifier() {
        return identifier;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public String getActionLink() {
        return actionLink;
    }

    public void setActionLink(String actionLink) {
        this.actionLink = actionLink;
    }

    public String getConsultationData() {
        return consultationData;
    }

    public void setConsultationData(String consultationData) {
        this.consultationData = consultationData;
    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }
}
