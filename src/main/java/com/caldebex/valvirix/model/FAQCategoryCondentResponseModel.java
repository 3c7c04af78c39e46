package com.caldebex.valvirix.model;

import com.google.gson.annotations.SerializedName;

/** The answer text of one help (FAQ) category, as the server sends it. */
public class FAQCategoryCondentResponseModel {
    @SerializedName("status")
    private String status;
    @SerializedName("content")
    private String content;

    public String getStatus() {
        return status;
    }

    public String getContent() {
        return content;
    }
}
