/*
 * Holds the four text pieces of a prescription-upload result, read by Gson from the keys header,
 * sub, text and message; any key missing from the JSON leaves its field null.
 */
package com.obretia.valvirix.diagnostic.model;

import com.google.gson.annotations.SerializedName;

/**
 * The class and its accessors are final, so no subclass can change how these values are read or
 * set.
 */
public final class DiagnosticUploadPrescriptionResult {

    @SerializedName("header")
    private String header;
    @SerializedName("sub")
    private String sub;
    @SerializedName("text")
    private String text;
    @SerializedName("message")
    private String message;

    public final String getHeader() {
        return header;
    }

    public final String getMessage() {
        return message;
    }

    public final String getSub() {
        return sub;
    }

    public final String getText() {
        return text;
    }

    public final void setHeader(String header) {
        this.header = header;
    }

    public final void setMessage(String message) {
        this.message = message;
    }

    public final void setSub(String sub) {
        this.sub = sub;
    }

    public final void setText(String text) {
        this.text = text;
    }

}
