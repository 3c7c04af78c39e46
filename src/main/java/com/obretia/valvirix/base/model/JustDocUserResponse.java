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

    /** The user's data (customer and address), kept with the user; the screens read it as a UserDataResponse. */
    @SerializedName("data")
    private hg.UserDataResponse.Data data;

    /** The user's id on the diagnostics server; the booking is made under it. */
    public String getId() {
        return id;
    }

    public String getToken() {
        return token;
    }
}
