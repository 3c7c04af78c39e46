package com.obretia.valvirix.base.model;

import com.google.gson.annotations.SerializedName;

/** The device's messaging token, sent to the diagnostics server for the user's notifications. */
public class SendFcmTokenRequest {

    @SerializedName("email")
    private String email;
    @SerializedName("token")
    private String token;
    @SerializedName("userType")
    private String userType;

    public void setEmail(String email) {
        this.email = email;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }
}
