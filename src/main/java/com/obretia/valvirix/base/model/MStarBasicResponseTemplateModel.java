package com.obretia.valvirix.base.model;

import com.google.gson.annotations.SerializedName;

/** The store server's common answer: a status and its result. */
public class MStarBasicResponseTemplateModel {
    @SerializedName("status")
    private String status;
    @SerializedName("result")
    private MstarBasicResponseResultTemplateModel result;

    public String getStatus() {
        return status;
    }

    public MstarBasicResponseResultTemplateModel getResult() {
        return result;
    }

    public void setResult(MstarBasicResponseResultTemplateModel result) {
        this.result = result;
    }

    /** Why the server refused the request (status "fail"). */
    @SerializedName("reason")
    private MStarReasonModel reason;

    public MStarReasonModel getReason() {
        return reason;
    }
}
