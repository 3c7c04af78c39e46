package com.obretia.valvirix.base.model;

import com.google.gson.annotations.SerializedName;

/**
 * The store logos of the configuration: on the home page and on the inner pages.
 */
public class NmsLogo {
    @SerializedName("logoHomePage")
    private String logoHomePage;
    @SerializedName("logoInnerPages")
    private String logoInnerPages;

    public String getLogoHomePage() {
        return logoHomePage;
    }

    public String getLogoInnerPages() {
        return logoInnerPages;
    }
}
