package com.obretia.valvirix.base.model;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

/** The reason of a refused store-server request: its text, and field errors (field name to message). */
public class MStarReasonModel {
    @SerializedName("reason_eng")
    private String reason_eng;
    @SerializedName("additional_info")
    private Map<String, String> additional_info;

    public String getReason_eng() {
        return reason_eng;
    }

    public Map<String, String> getAdditional_info() {
        return additional_info;
    }
}
