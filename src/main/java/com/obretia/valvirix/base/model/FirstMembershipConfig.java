package com.obretia.valvirix.base.model;

import com.google.gson.annotations.SerializedName;

/**
 * The membership texts for users who never had one and for those whose membership expired.
 */
public class FirstMembershipConfig {
    @SerializedName("nonPrimeUser")
    private PrimeUserContent nonPrimeUser;
    @SerializedName("expiredPrimeUser")
    private PrimeUserContent expiredPrimeUser;

    public PrimeUserContent getNonPrimeUser() {
        return nonPrimeUser;
    }

    public PrimeUserContent getExpiredPrimeUser() {
        return expiredPrimeUser;
    }
}
