/*
 * Holds the fields of a consultation push, filled either by Gson from the JSON keys or through its
 * setters. Every field has a setter, but only the id, title and notification type have getters, so
 * source, body, user id and consultation type can be written but not read back through this class.
 */
package com.obretia.valvirix.base.model;

import com.google.gson.annotations.SerializedName;

/**
 * A consultation push as the app passes it on to the consultation screens.
 */
public class NewConsultationNotification {
    @SerializedName("consultationId")
    private String consultationId;
    @SerializedName("title")
    private String title;
    @SerializedName("source")
    private String source;
    @SerializedName("body")
    private String body;
    @SerializedName("userId")
    private String userId;
    /**
     * The JSON key is all lower case, "consultationtype", so a camel-case key in the JSON would
     * not fill it.
     */
    @SerializedName("consultationtype")
    private String consultationtype;
    @SerializedName("notificationType")
    private String notificationType;

    public void setConsultationId(String consultationId) {
        this.consultationId = consultationId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setConsultationtype(String consultationtype) {
        this.consultationtype = consultationtype;
    }

    public void setNotificationType(String notificationType) {
        this.notificationType = notificationType;
    }

    public String getConsultationId() {
        return consultationId;
    }

    public String getNotificationType() {
        return notificationType;
    }
}
