package com.obretia.valvirix.base.model;

import com.google.gson.annotations.SerializedName;

/** The customer a registration opened, and the session it signed them in with. */
public class MStarRegistrationResult {
    @SerializedName("id")
    private String id;
    @SerializedName("customer_id")
    private long customerId;
    @SerializedName("logan_session_id")
    private String loganSessionId;

    public String getId() {
        return id;
    }

    public long getCustomerId() {
        return customerId;
    }

    public String getLoganSessionId() {
        return loganSessionId;
    }
}
