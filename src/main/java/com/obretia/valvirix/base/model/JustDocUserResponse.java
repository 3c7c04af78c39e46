package com.obretia.valvirix.base.model;

import com.google.gson.annotations.SerializedName;

/**
 * The consultation service's user, as the preferences keep it; token is null until signed in.
 */
public class JustDocUserResponse {
    @SerializedName("token")
    private String token;

    @SerializedName("id")
    private String id;

    /** The user's id on the diagnostics server; the booking is made under it. */
    public String getId() {
        return id;
    }

    public String getToken() {
        return token;
    }
}
