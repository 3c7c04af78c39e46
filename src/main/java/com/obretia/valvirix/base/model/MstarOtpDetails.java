package com.obretia.valvirix.base.model;

import com.google.gson.annotations.SerializedName;

/** An OTP the server sent: the key that the code is checked under. */
public class MstarOtpDetails {
    @SerializedName("random_key")
    private String randomKey;

    public String getRandomKey() {
        return randomKey;
    }
}
