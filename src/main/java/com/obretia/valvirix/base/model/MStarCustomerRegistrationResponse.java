package com.obretia.valvirix.base.model;

import com.google.gson.annotations.SerializedName;

/** The store server's answer to a registration: a status, the new customer, or why it failed. */
public class MStarCustomerRegistrationResponse {
    @SerializedName("status")
    private String status;
    @SerializedName("result")
    private MStarRegistrationResult result;
    @SerializedName("reason")
    private MStarReasonModel mStarRegistrationReason;

    public String getStatus() {
        return status;
    }

    public MStarRegistrationResult getResult() {
        return result;
    }

    public MStarReasonModel getmStarRegistrationReason() {
        return mStarRegistrationReason;
    }
}
