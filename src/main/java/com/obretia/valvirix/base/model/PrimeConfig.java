package com.obretia.valvirix.base.model;

import com.google.gson.annotations.SerializedName;

/**
 * The configuration of the membership offer.
 */
public class PrimeConfig {
    @SerializedName("firstMembershipConfig")
    private FirstMembershipConfig firstMembershipConfig;

    public FirstMembershipConfig getFirstMembershipConfig() {
        return firstMembershipConfig;
    }

    // The member plan banner of the home tab.
    @SerializedName("homePageConfig")
    private HomeSectionConfig homePageConfig;

    public HomeSectionConfig getHomePageConfig() {
        return homePageConfig;
    }
}
