/*
 * Gson fills the banner's four strings and the getters only read them. Serializable lets the
 * banner be passed with Java serialization. linkType and appUrl are kept as text and are not
 * checked or parsed here.
 */
package com.obretia.valvirix.base.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** The home tab's health-store banner: its texts and where a tap leads. */
public class HomeBannerHealthStore implements Serializable {
    @SerializedName("header")
    private String header;
    @SerializedName("subHeader")
    private String subHeader;
    @SerializedName("linkType")
    private String linkType;
    @SerializedName("appUrl")
    private String appUrl;

    public String getHeader() {
        return header;
    }

    public String getSubHeader() {
        return subHeader;
    }

    public String getLinkType() {
        return linkType;
    }

    public String getAppUrl() {
        return appUrl;
    }
}
