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
}
