package com.obretia.valvirix.base.model;

import com.google.gson.annotations.SerializedName;

/**
 * One page's header text in the configuration.
 */
public class PageHeaderText {
    @SerializedName("header")
    private String header;

    public String getHeader() {
        return header;
    }

    /** The headers of the page's sections (the order review's products, address and payment). */
    @SerializedName("sectionHeader")
    private SectionHeader sectionHeader;

    public SectionHeader getSectionHeader() {
        return sectionHeader;
    }
}
