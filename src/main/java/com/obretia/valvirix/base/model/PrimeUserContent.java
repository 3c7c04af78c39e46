package com.obretia.valvirix.base.model;

import com.google.gson.annotations.SerializedName;

/**
 * What the configuration shows one kind of user about the membership: on the product page and on the account page.
 */
public class PrimeUserContent {
    @SerializedName("contentOnPdp")
    private ContentOnPdp contentOnPdp;
    @SerializedName("contentOnMyAccount")
    private ContentOnMyAccount contentOnMyAccount;

    public ContentOnPdp getContentOnPdp() {
        return contentOnPdp;
    }

    public ContentOnMyAccount getContentOnMyAccount() {
        return contentOnMyAccount;
    }

    /** The membership banner of the account page: whether it shows. */
    public static class ContentOnMyAccount {
        @SerializedName("enabled")
        private boolean enabled;

        public boolean isEnabled() {
            return enabled;
        }
    }

    /** The membership content of the product page: whether it shows. */
    public static class ContentOnPdp {
        @SerializedName("enabled")
        private boolean enabled;

        public boolean isEnabled() {
            return enabled;
        }

        public boolean getEnabled() {
            return enabled;
        }
    }
}
