/*
 * Gson model of a notice made of a header and a message, plus email and WhatsApp values each
 * paired with its own message text. Every field uses the same name as its JSON key, and the class
 * only stores values.
 */
package com.obretia.valvirix.diagnostic.model;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class BlockDetails implements Serializable {

    @SerializedName("email")
    private String email;

    /**
     * The underscore names follow the JSON keys and carry over into the accessor names.
     */
    @SerializedName("email_msg")
    private String email_msg;

    @SerializedName("header")
    private String header;

    @SerializedName("message")
    private String message;

    @SerializedName("whatsapp")
    private String whatsapp;

    /**
     * Like the other string fields, it is null whenever the key is missing from the JSON.
     */
    @SerializedName("whatsapp_msg")
    private String whatsapp_msg;

    public BlockDetails() {
    }

    public String getEmail() {
        return email;
    }

    public String getEmail_msg() {
        return email_msg;
    }

    public String getHeader() {
        return header;
    }

    public String getMessage() {
        return message;
    }

    public String getWhatsapp() {
        return whatsapp;
    }

    public String getWhatsapp_msg() {
        return whatsapp_msg;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setEmail_msg(String email_msg) {
        this.email_msg = email_msg;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setWhatsapp(String whatsapp) {
        this.whatsapp = whatsapp;
    }

    public void setWhatsapp_msg(String whatsapp_msg) {
        this.whatsapp_msg = whatsapp_msg;
    }
}
