/*
 * Gson-mapped payload for sending an email, extending BaseRequest with a subject, OS, sender
 * address, recipients, a type id, an API key and an AttributesSendMail object. Callers fill it
 * through the setters, and the annotated names decide the JSON keys.
 */
package com.caldebex.valvirix.model.request;

import com.caldebex.valvirix.model.AttributesSendMail;
import com.obretia.valvirix.base.model.BaseRequest;

import com.google.gson.annotations.SerializedName;

public class SendEmailRequest extends BaseRequest {

    @SerializedName("Subject")
    private String subject;

    @SerializedName("OS")
    private String os;

    @SerializedName("attributes")
    private AttributesSendMail attribute;

    /**
     * Recipients are stored as one String, not as a collection, so the caller decides how several
     * addresses are joined before they are set here.
     */
    @SerializedName("recipients")
    private String recipients;

    @SerializedName("APIkey")
    private String apiKey;

    @SerializedName("typeid")
    private String typeId;

    @SerializedName("Fromemail")
    private String fromEmail;

    public String getApiKey() {
        return apiKey;
    }

    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    public AttributesSendMail getAttribute() {
        return attribute;
    }

    public void setAttribute(AttributesSendMail attribute) {
        this.attribute = attribute;
    }

    public String getFromEmail() {
        return fromEmail;
    }

    public void setFromEmail(String fromEmail) {
        this.fromEmail = fromEmail;
    }

    public String getOs() {
        return os;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public String getRecipients() {
        return recipients;
    }

    public void setRecipients(String recipients) {
        this.recipients = recipients;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

}
