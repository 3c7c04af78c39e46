package com.obretia.valvirix.base.model;

import com.google.gson.annotations.SerializedName;

/**
 * What the configuration shows one kind of user about the membership: on the product page and on the account page.
 */
public class PrimeUserContent {
    @SerializedName("contentOnPdp")
    private String contentOnPdp;
    @SerializedName("contentOnMyAccount")
    private String contentOnMyAccount;

    public String getContentOnPdp() {
        return contentOnPdp;
    }

    public String getContentOnMyAccount() {
        return contentOnMyAccount;
    }
}
